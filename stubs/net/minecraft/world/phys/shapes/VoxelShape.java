// Stand-in for Minecraft.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean empty) {
    public boolean m_83281_() { return empty; }
}
