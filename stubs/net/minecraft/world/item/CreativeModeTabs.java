// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.*;

import java.util.*;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> CONTENTS = new LinkedHashMap<>(Map.of(
            BUILDING_BLOCKS, new ArrayList<>(), f_256731_, new ArrayList<>()));

    private static ResourceKey<CreativeModeTab> key(String name) {
        return new ResourceKey<>(new ResourceLocation(name));
    }
}
