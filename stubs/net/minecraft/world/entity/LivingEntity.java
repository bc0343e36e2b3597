// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

import java.util.*;

public abstract class LivingEntity extends Entity {
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    private final AttributeSupplier attributes;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.SUPPLIERS.get(type);
        if (attributes == null) throw new IllegalStateException("Entity " + type + " has no attributes");
        health = getMaxHealth();
    }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.f_22276_); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        // Damage comes straight off health here, with no armor, effects or invulnerability ticks,
        // unlike Minecraft's hurt.
        setHealth(health - amount);
        return true;
    }

    /**
     * A new effect simply replaces one of the same kind; Minecraft merges them and keeps the
     * stronger or longer one.
     */
    public void m_7292_(MobEffectInstance effect) { effects.put(effect.effect, effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        ClipContext clip = new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
        return m_9236_().m_45547_(clip).m_6662_() == HitResult.Type.MISS;
    }

    public boolean m_5803_() { return false; }
    public boolean m_6040_() { return false; }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.f_22278_);
        if (strength <= 0) return;
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        Vec3 old = m_20184_();
        m_20334_(old.f_82479_ / 2 - push.f_82479_, onGround ? Math.min(0.4, old.f_82480_ / 2 + strength) : old.f_82480_,
                old.f_82481_ / 2 - push.f_82481_);
    }

    @Override
    public void tick() {
        super.tick();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        effects.values().removeIf(e -> --e.duration <= 0);
        if (m_6084_()) m_8107_();
    }

    public void m_8107_() {
        Vec3 v = m_20184_();
        move(v.f_82479_, v.f_82480_ - 0.08, v.f_82481_);
        double friction = onGround ? 0.546 : 0.91;
        m_20334_(v.f_82479_ * friction, onGround ? 0 : (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * friction);
    }
}
