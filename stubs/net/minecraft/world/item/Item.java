// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public Item(Properties properties) {}

    public void useOn(Level level, BlockPos pos) {}

    @Override
    public String toString() {
        return ForgeRegistries.ITEMS.entries().entrySet().stream().filter(e -> e.getValue() == this)
                .map(e -> e.getKey().toString()).findFirst().orElse("unregistered item");
    }

    public static class Properties {
    }
}
