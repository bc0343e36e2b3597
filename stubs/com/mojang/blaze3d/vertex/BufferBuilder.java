// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

/**
 * A stub Vertex Consumer: it keeps no coordinates and only counts vertices.
 */
public class BufferBuilder implements VertexConsumer {
    public int vertices;

    @Override
    public VertexConsumer vertex(float x, float y, float z) { return this; }

    @Override
    public VertexConsumer normal(float x, float y, float z) { return this; }

    /**
     * Only counts; the game's builder also stores the vertex data.
     */
    @Override
    public void m_5752_() { vertices++; }
}
