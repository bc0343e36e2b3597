// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Item {
    public Item(Properties properties) {}

    /**
     * The game's useOn takes a UseOnContext and returns a result.
     */
    public void useOn(Level level, BlockPos pos) {}

    public static class Properties {}
}
