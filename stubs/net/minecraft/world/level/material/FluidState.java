// Stand-in for Minecraft.
package net.minecraft.world.level.material;

/** This stand-in's worlds hold no fluids. */
public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean m_76178_() { return true; }
}
