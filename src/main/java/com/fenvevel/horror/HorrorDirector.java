/*
 * Drives per-player horror timing from the server-side end-of-tick player event. One roll per
 * sleep may spawn a SLEEP_VISIT stalker. Otherwise, every 100 ticks, two independent schedules are
 * checked: one fires MobStareEvent.start, the other spawns a stalker in a random mode through
 * StalkerSpawner. Deadlines live in static maps keyed by player UUID, shared by all levels and
 * dropped on logout.
 */
package com.fenvevel.horror;

import com.fenvevel.entity.StalkerEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "no_way_out", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HorrorDirector {

    /** Chance that a sleep visit triggers (rolled once per sleep). */
    private static final float SLEEP_VISIT_CHANCE = 0.20F;

    private HorrorDirector() {}

    /**
     * Delays in ticks added to the level time: the first stalker event comes FIRST_MIN plus a
     * random draw bounded by FIRST_RANGE after the first check, later ones NEXT_MIN plus a draw
     * bounded by NEXT_RANGE.
     */
    private static final int FIRST_MIN = 3600, FIRST_RANGE = 6000;
    private static final int NEXT_MIN = 12000, NEXT_RANGE = 18000;

    // periodic short mob-stare effect (independent of the big events)
    private static final int STARE_FIRST_MIN = 6000, STARE_FIRST_RANGE = 12000;
    private static final int STARE_NEXT_MIN = 18000, STARE_NEXT_RANGE = 24000;

    private static final Map<UUID, Long> NEXT_EVENT = new HashMap<>();
    private static final Map<UUID, Long> NEXT_STARE = new HashMap<>();
    /**
     * add returns false for a player already present, which limits the roll to once per sleep.
     */
    private static final Set<UUID> SLEEP_ROLLED = new HashSet<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER) return;
        if (!(event.player instanceof ServerPlayer sp)) return;
        if (!(sp.m_9236_() instanceof ServerLevel level)) return;

        UUID id = sp.m_20148_();

        // sleep visit: roll once per sleep after the player has lain down for a moment
        if (sp.m_5803_()) {
            if (sp.m_36318_() >= 30 && SLEEP_ROLLED.add(id)) {
                if (level.m_46472_() == Level.f_46428_
                        && HorrorSavedData.get(level.m_7654_()).isNaturalSpawn()
                        && level.f_46441_.m_188501_() < SLEEP_VISIT_CHANCE
                        && !StalkerSpawner.hasStalkerFor(level, sp)) {
                    StalkerSpawner.spawn(level, sp, StalkerEntity.Mode.SLEEP_VISIT, false);
                }
            }
            return;
        } else {
            SLEEP_ROLLED.remove(id);
        }

        // A deadline is noticed up to 99 ticks late because schedules are only checked when
        // f_19797_ is a multiple of 100.
        if (sp.f_19797_ % 100 != 0) return;            // check schedules every 5 seconds
        if (sp.m_5833_() || !sp.m_6084_()) return;

        long now = level.m_46467_();

        // periodic short "everything stares" effect (runs regardless of events)
        Long nextStare = NEXT_STARE.get(id);
        if (nextStare == null) {
            NEXT_STARE.put(id, now + STARE_FIRST_MIN + level.f_46441_.m_188503_(STARE_FIRST_RANGE));
        } else if (now >= nextStare) {
            NEXT_STARE.put(id, now + STARE_NEXT_MIN + level.f_46441_.m_188503_(STARE_NEXT_RANGE));
            MobStareEvent.start(sp);
        }

        // The stare schedule above runs in any level, but stalker events need Level.f_46428_ and
        // natural_spawn enabled.
        if (level.m_46472_() != Level.f_46428_) return;
        if (!HorrorSavedData.get(level.m_7654_()).isNaturalSpawn()) return;

        Long next = NEXT_EVENT.get(id);
        if (next == null) {
            NEXT_EVENT.put(id, now + FIRST_MIN + level.f_46441_.m_188503_(FIRST_RANGE));
            return;
        }
        if (now < next) return;
        // The deadline moves forward before the stalker check, so an event skipped because a
        // stalker already targets this player still uses up its slot.
        NEXT_EVENT.put(id, now + NEXT_MIN + level.f_46441_.m_188503_(NEXT_RANGE));

        if (StalkerSpawner.hasStalkerFor(level, sp)) return;

        StalkerEntity.Mode mode;
        // If r is uniform in [0,1), the split is 35% WATCH, 35% STALK, 15% BEHIND and 15% ATTACK;
        // for example, r = 0.72 lies in 0.70–0.85 and gives BEHIND.
        float r = level.f_46441_.m_188501_();
        if (r < 0.35F) mode = StalkerEntity.Mode.WATCH;
        else if (r < 0.70F) mode = StalkerEntity.Mode.STALK;
        else if (r < 0.85F) mode = StalkerEntity.Mode.BEHIND;
        else mode = StalkerEntity.Mode.ATTACK;
        // With force false, the spawn may find no spot and do nothing, and the next try waits for
        // the new deadline.
        StalkerSpawner.spawn(level, sp, mode, false);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping all three entries gives a returning player fresh first-time delays and a new
        // sleep roll.
        UUID id = event.getEntity().m_20148_();
        NEXT_EVENT.remove(id);
        NEXT_STARE.remove(id);
        SLEEP_ROLLED.remove(id);
    }
}
