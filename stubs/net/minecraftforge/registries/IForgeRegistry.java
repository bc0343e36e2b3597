// Stand-in for Forge.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.*;

public interface IForgeRegistry<V> {
    Map<ResourceLocation, V> entries();

    default V getValue(ResourceLocation key) {
        return entries().get(key);
    }

    /**
     * Not in Forge; each call makes its own map.
     */
    static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> map = new LinkedHashMap<>();
        return () -> map;
    }
}
