// Stand-in for Forge.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<?>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public void useOn(Level level, BlockPos pos) {
        // Spawns above the block whatever face was clicked, unlike Minecraft's spawn egg.
        Entity entity = type.get().m_20615_(level);
        entity.m_7678_(pos.x() + 0.5, pos.y() + 1, pos.z() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0);
        level.m_7967_(entity);
    }
}
