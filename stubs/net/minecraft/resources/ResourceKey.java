// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    /**
     * Unlike Minecraft, omits the registry name.
     */
    @Override
    public String toString() { return location.toString(); }
}
