// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import java.util.Set;

public class DamageSources {
    private static final DamageType MOB = new DamageType("mob", Set.of());
    private static final DamageType PLAYER = new DamageType("player", Set.of());
    private static final DamageType KILL = new DamageType("genericKill", Set.of(DamageTypeTags.f_268738_));

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(PLAYER, player); }

    /** What /kill deals: it passes through invulnerability. */
    public DamageSource genericKill() { return new DamageSource(KILL, null); }
}
