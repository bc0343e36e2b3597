// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import java.util.Set;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", Set.of(), mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource("player", Set.of(), player); }

    public DamageSource genericKill() { return new DamageSource("genericKill", Set.of(DamageTypeTags.f_268738_), null); }
}
