// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final BlockState AIR = new BlockState("air", false);
    public static final BlockState STONE = new BlockState("stone", true);
}
