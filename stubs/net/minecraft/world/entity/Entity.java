// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

import java.util.UUID;

public abstract class Entity {
    public final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    public float f_19859_;
    public int f_19797_;
    public final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private UUID uuid = UUID.randomUUID();
    private Vec3 motion = new Vec3(0, 0, 0);
    private boolean removed;
    protected boolean onGround;
    private final float eyeHeight;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        eyeHeight = m_6431_(Pose.STANDING, type.dimensions);
    }

    protected void m_8097_() {}
    protected float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.height() * 0.85F; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + eyeHeight; }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public int m_146904_() { return Mth.m_14107_(y); }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public float getXRot() { return xRot; }
    public void m_146926_(float pitch) { xRot = pitch; }

    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public Vec3 m_20184_() { return motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public AABB m_20191_() { return boxAt(x, y, z); }

    private AABB boxAt(double x, double y, double z) {
        double half = type.dimensions.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.dimensions.height(), z + half);
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        yRot = yaw;
        f_19859_ = yaw;
        xRot = pitch;
    }

    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Minecraft's base Entity returns false here; subclasses opt in.
     */
    public boolean m_6094_() { return true; }
    public boolean m_142391_() { return true; }
    public DamageSources m_269291_() { return new DamageSources(); }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always NEUTRAL and never muted, where Minecraft skips silent entities and uses the
        // entity's own sound source.
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {}

    public void tick() {
        f_19797_++;
        f_19859_ = yRot;
    }

    /**
     * Moves by the offset, stopped by solid blocks: landing on a floor ends a fall, a wall stops the
     * horizontal part. Each block stepped onto gets its step sound. Returns false when a wall stopped it.
     */
    public boolean move(double dx, double dy, double dz) {
        BlockPos before = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y - 0.2), Mth.m_14107_(z));
        // A blocked horizontal move is dropped whole, where Minecraft slides along each axis and
        // can step up.
        boolean free = level.m_45772_(boxAt(x + dx, y, z + dz));
        if (free) {
            x += dx;
            z += dz;
        }
        onGround = false;
        if (level.m_45772_(boxAt(x, y + dy, z))) {
            y += dy;
        } else if (dy < 0) {
            // Snaps to the top of a full block; Minecraft collides against each block's actual
            // shape.
            y = Math.floor(y + dy) + 1;
            onGround = true;
        }
        if (!level.m_45772_(boxAt(x, y - 0.01, z))) onGround = true;
        BlockPos below = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y - 0.2), Mth.m_14107_(z));
        // Step sound plays on each change of block below, where Minecraft spaces steps by distance
        // walked.
        if (onGround && !below.equals(before)) m_7355_(below, level.m_8055_(below));
        return free;
    }
}
