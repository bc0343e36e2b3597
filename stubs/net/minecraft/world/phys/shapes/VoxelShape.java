// Stand-in for Minecraft.
package net.minecraft.world.phys.shapes;

/** Either a full block or nothing. */
public record VoxelShape(boolean empty) {
    public boolean m_83281_() { return empty; }
}
