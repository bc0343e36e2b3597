// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
    VertexConsumer vertex(float x, float y, float z);

    VertexConsumer normal(float x, float y, float z);

    void m_5752_();

    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
        return vertex(v.x, v.y, v.z);
    }

    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return normal(n.x, n.y, n.z);
    }

    /**
     * This and the next three ignore their arguments, where Minecraft's vertex builders write them
     * into the vertex.
     */
    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    default VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    default VertexConsumer m_86008_(int overlay) {
        return this;
    }

    default VertexConsumer m_85969_(int light) {
        return this;
    }
}
