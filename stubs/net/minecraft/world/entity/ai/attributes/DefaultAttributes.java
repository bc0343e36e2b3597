// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;

import java.util.*;

/** The attributes of each living entity type; a type missing here can't be created. */
public class DefaultAttributes {
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.PLAYER, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.1).m_22265_(),
            EntityType.ZOMBIE, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.23).m_22265_()));
}
