// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(String name, boolean solid) {
    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return solid; }
    public VoxelShape m_60812_(Level level, BlockPos pos) { return new VoxelShape(!solid); }
}
