// Stand-in for Minecraft.
package net.minecraft.world.phys;

public record HitResult(Type type) {
    public enum Type {
        MISS, BLOCK
    }

    public Type m_6662_() { return type; }
}
