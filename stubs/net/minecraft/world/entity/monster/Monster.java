// Stand-in for Minecraft.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_33035_() {
        AttributeSupplier.Builder builder = new AttributeSupplier.Builder();
        for (var a : new net.minecraft.world.entity.ai.attributes.Attribute[] {Attributes.f_22276_, Attributes.f_22277_,
                Attributes.f_22278_, Attributes.f_22279_, Attributes.f_22281_}) {
            // Follow range keeps its default of 32; the game's monster builder sets it to 16.
            builder.m_22268_(a, a.defaultValue());
        }
        return builder;
    }
}
