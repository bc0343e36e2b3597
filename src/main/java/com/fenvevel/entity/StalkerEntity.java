/*
 * Runs a server-side stalking monster that fixes on one player, tracked by UUID, and follows one
 * of five behaviours until it attacks or removes itself. Each server AI step advances a removal
 * countdown, resolves the target, updates a gaze counter, plays a proximity heartbeat and then
 * hands off to the handler for the current mode. The mode and a charging flag live in synced
 * entity data, so the client model can pose from them. Ordinary damage is refused; a player's hit
 * can trigger an attack instead.
 */
package com.fenvevel.entity;

import com.fenvevel.horror.StalkerSpawner;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class StalkerEntity extends Monster {

    public enum Mode {
        STALK, WATCH, ATTACK, SLEEP_VISIT, BEHIND;

        public static Mode byId(int id) {
            Mode[] v = values();
            // Out-of-range ids are clamped rather than rejected, so 7 maps to BEHIND and -1 to
            // STALK. Ids are ordinals, so reordering the constants changes what a stored id means.
            return v[Mth.m_14045_(id, 0, v.length - 1)];
        }
    }

    /**
     * Mode ordinal synced to clients; the model reads it to tilt the head in WATCH.
     */
    private static final EntityDataAccessor<Integer> DATA_MODE =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135028_);
    /** True while the entity is charging toward its victim (drives its anim/aggro). */
    private static final EntityDataAccessor<Boolean> DATA_CHARGING =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135035_);

    private static final float HIT_DAMAGE = 8.0F; // ~4 hearts

    @Nullable
    private UUID targetId;

    /**
     * Consecutive ticks without a valid target; more than 100 removes the entity.
     */
    private int lostTicks;
    private int stareTicks;            // how long the target has been looking at us
    private int lifeTicks;
    /**
     * Ticks until the next heartbeat; it starts at 0, so the first tick within range plays one.
     */
    private int heartbeatCd;
    private int vanishIn;              // ticks until removal in a finisher
    private int attackWindup;          // ticks before the charge begins (ATTACK mode)
    private int chargeTicks;
    /**
     * Consecutive charge ticks with a finished path while still more than 3 blocks from the
     * target.
     */
    private int stuckTicks;
    private boolean hit;               // the strike has landed this spawn
    // BEHIND mode
    private boolean noticed;
    // SLEEP_VISIT mode
    private boolean sawSleep;

    /**
     * Range at which STALK stops closing in, rolled once per entity.
     */
    private double stalkDistance;

    public StalkerEntity(EntityType<? extends StalkerEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
        // nextDouble is in [0, 1), so the range falls in [9, 16) blocks.
        this.stalkDistance = 9.0 + f_19796_.m_188500_() * 7.0;
        // Never despawns naturally.
        m_21530_();
    }

    /**
     * Max health 100, movement speed 0.45, follow range 128, attack damage HIT_DAMAGE and full
     * knockback resistance, on top of the monster defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22281_, HIT_DAMAGE)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8097_() {
        // Defaults are registered after the parent's entries; a new spawn starts in STALK, not
        // charging, until initMode or startAttack changes that.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MODE, Mode.STALK.ordinal());
        this.f_19804_.m_135372_(DATA_CHARGING, false);
    }

    // ---- Accessors ----

    public Mode getMode() {
        return Mode.byId(this.f_19804_.m_135370_(DATA_MODE));
    }

    public void setMode(Mode mode) {
        this.f_19804_.m_135381_(DATA_MODE, mode.ordinal());
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(DATA_CHARGING);
    }

    private void setCharging(boolean charging) {
        this.f_19804_.m_135381_(DATA_CHARGING, charging);
        // Also sets the mob's aggressive flag to match.
        this.m_21561_(charging);
    }

    public void setTargetPlayer(Player player) {
        this.targetId = player.m_20148_();
    }

    @Nullable
    public UUID getTargetId() {
        return targetId;
    }

    /**
     * The target is stored first, so faceTarget below can use it. ATTACK gets a 40–69 tick windup.
     * SLEEP_VISIT records whether the player is already asleep, which decides whether waking up
     * removes it at once.
     */
    public void initMode(Mode mode, Player target) {
        setTargetPlayer(target);
        setMode(mode);
        switch (mode) {
            case ATTACK -> attackWindup = 40 + f_19796_.m_188503_(30);
            case SLEEP_VISIT -> sawSleep = target.m_5803_();
            default -> {
            }
        }
        faceTarget(target);
    }

    /** Begins the attack: a stare for {@code windupTicks}, then the charge. */
    public void startAttack(int windupTicks) {
        setMode(Mode.ATTACK);
        // Clamped to at least 1, so the windup branch runs once and its decrement to 0 starts the
        // charge. Clearing vanishIn cancels any pending removal, such as the one BEHIND sets after
        // being noticed.
        attackWindup = Math.max(1, windupTicks);
        vanishIn = 0;
        chargeTicks = 0;
        hit = false;
        setCharging(false);
    }

    // ---- Rendering / balance quirks ----

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is fixed at 2.85 blocks above the feet in every pose, which also places the
        // eye point used by the gaze checks.
        return 2.85F;
    }

    /** Punching it feeds its aggro but never hurts it. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only damage tagged as bypassing invulnerability takes the normal path; everything else
        // returns false and deals nothing.
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return super.m_6469_(source, amount);
        }
        // On the server, a hit caused by a player moves a calm mode (STALK, WATCH or BEHIND) into
        // a short 6-tick windup; ATTACK and SLEEP_VISIT carry on unchanged.
        if (!this.m_9236_().f_46443_ && source.m_7639_() instanceof Player) {
            Mode mode = getMode();
            if (mode == Mode.STALK || mode == Mode.WATCH || mode == Mode.BEHIND) {
                startAttack(6);
            }
        }
        return false;
    }

    /**
     * Fixed answers to base-class queries that never depend on state.
     */
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_6040_() { return true; }
    @Override public boolean m_6785_(double distSqr) { return false; }
    @Override protected boolean m_8028_() { return false; }
    @Override public boolean m_142391_() { return false; }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Silent walk; footsteps only while charging.
        if (getMode() == Mode.ATTACK && isCharging()) {
            this.m_5496_(SoundEvents.f_215773_, 0.9F, 0.7F);
        }
    }

    // ---- Behaviour ----

    @Override
    public void m_8107_() {
        // The parent step runs first; behaviour then runs only on the server, so clients just see
        // the synced mode, flag and position.
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            serverTick();
        }
    }

    @Nullable
    private Player resolveTarget() {
        if (targetId == null) {
            // With no stored id, the nearest player within 128 blocks is adopted and kept for
            // later ticks. If there is none, null is returned and the next tick searches again.
            Player near = this.m_9236_().m_45930_(this, 128.0D);
            if (near != null) {
                targetId = near.m_20148_();
            }
            return near;
        }
        // The lookup covers this level only, so a player who has left or is in another dimension
        // resolves to null and counts as lost.
        return this.m_9236_().m_46003_(targetId);
    }

    private void serverTick() {
        lifeTicks++;

        // Finisher countdown: remove once it runs out.
        if (vanishIn > 0) {
            // Counts down only while positive. The 30 set by hitTarget removes the entity on the
            // 30th tick after, skipping the rest of that tick.
            vanishIn--;
            if (vanishIn == 0) {
                this.m_146870_();
                return;
            }
        }

        Player target = resolveTarget();
        // A dead, spectating or missing target stops movement. Any tick with a valid target resets
        // lostTicks, so only 101 bad ticks in a row remove the entity.
        if (target == null || !target.m_6084_() || target.m_5833_()) {
            this.m_21573_().m_26573_();
            lostTicks++;
            if (lostTicks > 100) {
                this.m_146870_();
            }
            return;
        }
        lostTicks = 0;

        double dist = this.m_20270_(target);
        if (dist > 220.0) {
            this.m_146870_();
            return;
        }

        boolean looked = isLookedAtBy(target);
        // Only real eye contact counts as being seen.
        if (looked) {
            // Gaze builds and decays by one per tick with a floor of 0: 20 ticks of eye contact
            // and then 5 ticks away leave 15.
            stareTicks++;
        } else if (stareTicks > 0) {
            stareTicks--;
        }

        // Runs before mode handling in every mode, including SLEEP_VISIT.
        heartbeat(target, dist);

        Mode mode = getMode();
        switch (mode) {
            case STALK -> tickStalk(target, dist, looked);
            case WATCH -> tickWatch(target, dist, looked);
            case ATTACK -> tickAttack(target, dist);
            case BEHIND -> tickBehind(target, looked);
            case SLEEP_VISIT -> tickSleepVisit(target);
        }
    }

    private void tickStalk(Player t, double dist, boolean seen) {
        if (seen) {
            // Frozen while it has your eye contact. Stare long enough and it reacts.
            this.m_21573_().m_26573_();
            faceTarget(t);
            // The threshold is 15 ticks within 10 blocks and 70 beyond. Returning here also skips
            // the random attack and the lifetime check while it is being watched.
            if (stareTicks > (dist < 10.0 ? 15 : 70)) {
                staredTooLong();
            }
            return;
        }
        // Close in until it's at stalking range.
        if (dist > stalkDistance) {
            this.m_21573_().m_5624_(t, 0.7D);
        } else {
            this.m_21573_().m_26573_();
            faceTarget(t);
        }
        // Rarely switch to an attack.
        if (lifeTicks > 600 && dist < 40.0 && f_19796_.m_188503_(1200) == 0) {
            startAttack(25);
            return;
        }
        // 20*60*4 is 4800 ticks, four minutes at 20 ticks a second.
        if (lifeTicks > 20 * 60 * 4) { // give up after a long, fruitless stalk
            this.m_146870_();
        }
    }

    private void tickWatch(Player t, double dist, boolean seen) {
        this.m_21573_().m_26573_();
        faceTarget(t);
        // A stare over 60 ticks takes priority. Below that, a player closer than 12 blocks
        // triggers the 40/60 attack-or-vanish roll even while looking at it.
        if (seen && stareTicks > 60) {
            staredTooLong();
        } else if (dist < 12.0) {
            // Too close: attack or vanish.
            if (f_19796_.m_188501_() < 0.4F) {
                startAttack(12);
            } else {
                this.m_146870_();
            }
        } else if (lifeTicks > 20 * 60 * 3 && !seen) {
            this.m_146870_();
        }
    }

    private void tickBehind(Player t, boolean seen) {
        this.m_21573_().m_26573_();
        faceTarget(t);
        // Noticing happens once; after that it only waits for its vanish countdown, unless it has
        // already switched to ATTACK.
        if (!noticed) {
            Vec3 look = t.m_20252_(1.0F).m_82541_();
            Vec3 toMe = new Vec3(this.m_20185_() - t.m_20185_(), this.m_20188_() - t.m_20188_(),
                    this.m_20189_() - t.m_20189_()).m_82541_();
            // This cone is wider than eye contact: a dot product above 0.45 (about 63° off the
            // look direction) plus line of sight counts as in view.
            boolean inView = seen || (look.m_82526_(toMe) > 0.45 && t.m_142582_(this));
            if (inView) {
                noticed = true;
                // Mostly vanish a few ticks later; sometimes attack.
                if (f_19796_.m_188501_() < 0.2F) {
                    startAttack(6);
                } else {
                    // Removal comes 6 to 15 ticks later, through the countdown in serverTick.
                    vanishIn = 6 + f_19796_.m_188503_(10);
                }
            }
        }
        // 400 ticks (20 seconds) at most, noticed or not.
        if (lifeTicks > 20 * 20) {
            this.m_146870_();
        }
    }

    private void tickSleepVisit(Player t) {
        this.m_21573_().m_26573_();
        faceTarget(t);
        // It leaves only after seeing the player asleep and then awake. A player who stays awake
        // throughout makes it leave after 600 ticks instead.
        if (t.m_5803_()) {
            sawSleep = true;
        } else if (sawSleep) {
            this.m_146870_(); // player woke up — it slinks away, no attack
        } else if (lifeTicks > 600) {
            this.m_146870_();
        }
    }

    private void tickAttack(Player t, double dist) {
        // After the strike it only tracks the player until the countdown set in hitTarget removes
        // it.
        if (hit) {
            // The strike landed: hold still until it vanishes.
            this.m_21573_().m_26573_();
            faceTarget(t);
            return;
        }
        // Windup: stand still and stare before charging.
        if (attackWindup > 0) {
            this.m_21573_().m_26573_();
            faceTarget(t);
            attackWindup--;
            if (attackWindup == 0) {
                beginCharge(t);
            }
            return;
        }

        // Makes sure a charge is running once the windup is over.
        if (!isCharging()) {
            beginCharge(t);
        }
        chargeTicks++;
        if (chargeTicks > 500) { // never reached the target — give up
            this.m_146870_();
            return;
        }

        // Re-path toward the target every 4 ticks or when the path ends.
        if (chargeTicks % 4 == 0 || this.m_21573_().m_26571_()) {
            this.m_21573_().m_5624_(t, 1.0D);
        }

        // Stuck pathing: relocate it near its target
        // (reuses the spawner's spot search) so the finisher still completes.
        if (this.m_21573_().m_26571_() && dist > 3.0) {
            stuckTicks++;
            if (stuckTicks > 30) {
                stuckTicks = 0;
                if (this.m_9236_() instanceof ServerLevel slevel) {
                    Vec3 spot = StalkerSpawner.findSpot(slevel, t, 6.0D, 10.0D, false, false, 25);
                    if (spot != null) {
                        this.m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_, this.m_146908_(), 0.0F);
                        this.m_21573_().m_26573_();
                    }
                }
            }
        } else {
            stuckTicks = 0;
        }

        // Contact test: its own box, grown 0.7 blocks horizontally and 0.3 vertically on each
        // side, must overlap the player's box.
        if (this.m_20191_().m_82377_(0.7D, 0.3D, 0.7D)
                .m_82381_(t.m_20191_())) {
            hitTarget(t);
        }
    }

    private void beginCharge(Player t) {
        // Plays a roar at its own position at volume 3 and a quieter copy at the player. The null
        // player argument sends both sounds to every nearby listener.
        setCharging(true);
        chargeTicks = 0;
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11850_, SoundSource.HOSTILE, 3.0F, 0.5F);
        this.m_9236_().m_6263_(null, t.m_20185_(), t.m_20186_(), t.m_20189_(),
                SoundEvents.f_11850_, SoundSource.HOSTILE, 1.0F, 0.4F);
    }

    private void hitTarget(Player t) {
        // Set first, so the next tick takes the hold branch and no second strike can land.
        hit = true;
        setCharging(false);
        t.m_6469_(this.m_269291_().m_269333_(this), HIT_DAMAGE);
        Vec3 away = new Vec3(this.m_20185_() - t.m_20185_(), 0.0, this.m_20189_() - t.m_20189_());
        // The vector points from the player to the stalker, and knockback pushes the player the
        // opposite way, away from it.
        t.m_147240_(0.9, away.f_82479_, away.f_82481_);
        // Darkness for 160 ticks (8 seconds) and blindness for 50 ticks, both without the ambient
        // flag or particles.
        t.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20 * 8, 0, false, false));
        t.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 50, 0, false, false));
        this.m_9236_().m_6263_(null, t.m_20185_(), t.m_20186_(), t.m_20189_(),
                SoundEvents.f_215778_, SoundSource.HOSTILE, 1.5F, 0.6F);
        this.m_9236_().m_6263_(null, t.m_20185_(), t.m_20186_(), t.m_20189_(),
                SoundEvents.f_11850_, SoundSource.HOSTILE, 2.0F, 0.3F);
        // Linger briefly, then remove.
        vanishIn = 30;
    }

    private void staredTooLong() {
        // Sometimes attacks, otherwise vanishes.
        if (f_19796_.m_188501_() < 0.25F) {
            // 25% chance of an attack with an 8–17 tick windup; otherwise it is removed.
            startAttack(8 + f_19796_.m_188503_(10));
        } else {
            this.m_146870_();
        }
    }

    private void heartbeat(Player t, double dist) {
        if (dist > 40.0) {
            return;
        }
        // The cooldown only counts down while within 40 blocks. The interval is 18 + 1.5·dist,
        // truncated: 2 blocks gives 21 ticks, 10 gives 33 and 40 gives 78.
        if (--heartbeatCd <= 0) {
            heartbeatCd = (int) (18.0 + dist * 1.5);
            // Heartbeat at the player; faster the closer it is.
            this.m_9236_().m_6263_(null, t.m_20185_(), t.m_20186_(), t.m_20189_(),
                    SoundEvents.f_215762_, SoundSource.HOSTILE,
                    0.9F, 1.0F);
        }
    }

    /** Is {@code p} facing this entity (roughly centered) — i.e. making eye contact. */
    private boolean isLookedAtBy(Player p) {
        Vec3 look = p.m_20252_(1.0F).m_82541_();
        Vec3 toMe = new Vec3(this.m_20185_() - p.m_20185_(), this.m_20188_() - p.m_20188_(),
                this.m_20189_() - p.m_20189_());
        // Distance between eye positions; below 0.001 the direction is undefined, so it counts as
        // looked at.
        double d = toMe.m_82553_();
        if (d < 0.001) {
            return true;
        }
        toMe = toMe.m_82490_(1.0 / d);
        // A dot product above 0.93 means within about 22° of the player's look direction, and line
        // of sight must also hold.
        return look.m_82526_(toMe) > 0.93 && p.m_142582_(this);
    }

    public void faceTarget(Player t) {
        double dx = t.m_20185_() - this.m_20185_();
        double dz = t.m_20189_() - this.m_20189_();
        // atan2 gives the angle from +x in degrees, and subtracting 90 converts it to entity yaw,
        // so a target straight along +z gives yaw 0.
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        // Current and previous yaw for entity, body and head are all set, so rendering shows no
        // interpolated turn; the look control also aims at the player's eye height.
        this.f_19859_ = yaw;
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;
        this.f_20885_ = yaw;
        this.f_20886_ = yaw;
        this.m_21563_().m_24946_(t.m_20185_(), t.m_20188_(), t.m_20189_());
    }
}
