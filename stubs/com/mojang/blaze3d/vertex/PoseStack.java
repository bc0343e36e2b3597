// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_85836_() {
        Pose last = m_85850_();
        poses.push(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() { poses.pop(); }
    public Pose m_85850_() { return poses.peek(); }
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }

    public void m_252781_(Quaternionf rotation) {
        m_85850_().pose.rotate(rotation);
        m_85850_().normal.rotate(rotation);
    }

    public void scale(float x, float y, float z) {
        m_85850_().pose.scale(x, y, z);
        // Normals get only the factors' signs; Minecraft scales the normal matrix by the inverse
        // factors when the three differ.
        m_85850_().normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() { return pose; }
        public Matrix3f m_252943_() { return normal; }
    }
}
