/*
 * Finds floor positions around a player and spawns a StalkerEntity there. spawn maps each mode to
 * ring searches through findSpot, or to a point behind through findBehind. place then creates the
 * entity, calls initMode and adds it to the level. floorAt performs the per-column test that both
 * searches share, and hasLos optionally filters candidates.
 */
package com.fenvevel.horror;

import com.fenvevel.entity.StalkerEntity;
import com.fenvevel.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Spawning, clearing and finding valid floor spots for the stalker. */
public final class StalkerSpawner {
    private StalkerSpawner() {}

    @Nullable
    public static StalkerEntity spawn(ServerLevel level, Player player, StalkerEntity.Mode mode, boolean force) {
        Vec3 spot = null;
        // Each mode tries its preferred ring and then a nearer one. For example, WATCH looks 40–70
        // blocks out with line of sight and strict clearance, then 18–40. STALK never needs sight,
        // and SLEEP_VISIT searches 2.5–5 blocks with the lower clearance.
        switch (mode) {
            case WATCH -> {
                spot = findSpot(level, player, 40, 70, true, true, 40);
                if (spot == null) spot = findSpot(level, player, 18, 40, true, true, 40);
            }
            case STALK -> {
                spot = findSpot(level, player, 28, 48, false, true, 30);
                if (spot == null) spot = findSpot(level, player, 14, 28, false, true, 30);
            }
            case ATTACK -> {
                spot = findSpot(level, player, 22, 34, true, true, 40);
                if (spot == null) spot = findSpot(level, player, 12, 22, false, true, 30);
            }
            case BEHIND -> spot = findBehind(level, player);
            case SLEEP_VISIT -> spot = findSpot(level, player, 2.5, 5, false, false, 40);
            default -> {}
        }
        // Only force guarantees a spot. After an 8–16 ring fails, the point is 7 times the x and z
        // of m_20154_ from the player at the player's y, with no floor or space check.
        if (spot == null && force) {
            spot = findSpot(level, player, 8, 16, false, false, 40);
            if (spot == null) {
                Vec3 look = player.m_20154_();
                spot = new Vec3(player.m_20185_() + look.f_82479_ * 7, player.m_20186_(),
                        player.m_20189_() + look.f_82481_ * 7);
            }
        }
        if (spot == null) return null;
        return place(level, player, mode, spot);
    }

    /** Instantly place a close stalker in STALK mode. */
    @Nullable
    public static StalkerEntity spawnNear(ServerLevel level, Player player) {
        // Unlike spawn, this never gives up for lack of a spot, falling back to 8 times the x and
        // z of m_20154_.
        Vec3 spot = findSpot(level, player, 10, 16, false, false, 40);
        if (spot == null) {
            Vec3 look = player.m_20154_();
            spot = new Vec3(player.m_20185_() + look.f_82479_ * 8, player.m_20186_(),
                    player.m_20189_() + look.f_82481_ * 8);
        }
        return place(level, player, StalkerEntity.Mode.STALK, spot);
    }

    private static StalkerEntity place(ServerLevel level, Player player, StalkerEntity.Mode mode, Vec3 spot) {
        StalkerEntity e = ModEntities.STALKER.get().m_20615_(level);
        if (e == null) return null;
        e.m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_, 0, 0);
        e.initMode(mode, player);
        level.m_7967_(e);
        return e;
    }

    public static boolean hasStalkerFor(ServerLevel level, Player player) {
        // Counts only stalkers whose getTargetId equals this player's UUID inside a box grown by
        // 220.
        return !level.m_6443_(StalkerEntity.class,
                player.m_20191_().m_82400_(220),
                e -> player.m_20148_().equals(e.getTargetId())).isEmpty();
    }

    public static int clearAll(ServerLevel level) {
        List<Entity> found = new ArrayList<>();
        // Stalkers are collected first and removed afterwards, so the iterated entity collection
        // is not changed during the loop.
        for (Entity e : level.m_8583_()) {
            if (e instanceof StalkerEntity) found.add(e);
        }
        found.forEach(Entity::m_146870_);
        return found.size();
    }

    /**
     * Try to find a solid floor position in an area. If {@code needLos} is true
     * a clear line of sight from the player is required. If {@code strict} is
     * false a lower body clearance above the floor is enough.
     */
    @Nullable
    public static Vec3 findSpot(ServerLevel level, Player p, double min, double max, boolean needLos,
                                boolean strict, int attempts) {
        for (int i = 0; i < attempts; i++) {
            // Angle and distance are drawn independently for each attempt; for example, a distance
            // draw of 0.5 with min 40 and max 70 gives 55 blocks.
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double dist = min + level.f_46441_.m_188500_() * (max - min);
            double x = p.m_20185_() + Math.cos(angle) * dist;
            double z = p.m_20189_() + Math.sin(angle) * dist;
            Vec3 spot = floorAt(level, x, z, p.m_146904_(), strict);
            if (spot == null) continue;
            if (needLos && !hasLos(level, p, spot)) continue;
            return spot;
        }
        return null;
    }

    @Nullable
    private static Vec3 findBehind(ServerLevel level, Player p) {
        Vec3 look = p.m_20154_();
        Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_);
        // When the look is nearly straight up or down it leaves no horizontal direction, so +z is
        // used before normalizing.
        if (flat.m_82556_() < 1.0E-4) flat = new Vec3(0, 0, 1);
        flat = flat.m_82541_();
        // Distances are tried in this order behind the player, so 4.5 wins whenever it has a
        // floor, and no line of sight is required.
        double[] dists = {4.5, 3.5, 6, 8};
        for (double dist : dists) {
            Vec3 spot = floorAt(level, p.m_20185_() - flat.f_82479_ * dist, p.m_20189_() - flat.f_82481_ * dist,
                    p.m_146904_(), false);
            if (spot != null) return spot;
        }
        return null;
    }

    /** A position with a solid floor and enough free space above it, near {@code aroundY}. */
    @Nullable
    private static Vec3 floorAt(ServerLevel level, double x, double z, int aroundY, boolean strict) {
        int bx = Mth.m_14107_(x);
        int bz = Mth.m_14107_(z);
        // Require the column to be loaded — never spawn the stalker into an
        // unloaded chunk.
        if (!level.m_46805_(new BlockPos(bx, aroundY, bz))) return null;
        // Scans from 8 above to 10 below aroundY, top first, and returns the highest passing
        // height; for example, aroundY 64 checks 72 down to 54.
        for (int y = aroundY + 8; y >= aroundY - 10; y--) {
            var pos = new BlockPos(bx, y, bz);
            var below = pos.m_7495_();
            BlockState belowState = level.m_8055_(below);
            if (!belowState.m_60783_(level, below, Direction.UP)) continue;
            if (!level.m_6425_(pos).m_76178_()) continue;
            if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) continue;
            // The clearance box is 0.9 wide and centred on the column; strict needs 3.2 blocks of
            // headroom, otherwise 1.9.
            double h = strict ? 3.2 : 1.9;
            AABB box = new AABB(bx + 0.5 - 0.45, y, bz + 0.5 - 0.45,
                    bx + 0.5 + 0.45, y + h, bz + 0.5 + 0.45);
            if (!level.m_45772_(box)) continue;
            return new Vec3(bx + 0.5, y, bz + 0.5);
        }
        return null;
    }

    private static boolean hasLos(ServerLevel level, Player p, Vec3 spot) {
        // The ray ends 2.6 above the floor spot, ignores fluids and counts only block colliders,
        // so any hit means no sight.
        ClipContext ctx = new ClipContext(p.m_146892_(), spot.m_82520_(0, 2.6, 0),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p);
        return level.m_45547_(ctx).m_6662_() == HitResult.Type.MISS;
    }
}
