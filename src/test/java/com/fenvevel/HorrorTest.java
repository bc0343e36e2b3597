/*
 * End-to-end tests of the horror events, driven through Game. They cover natural encounters and
 * their timing, the sleep visit, the mob stare with its heartbeat, the attack after a punch,
 * stalking and the behind mode. They also cover keeping the world flag, the /nwo command's replies
 * and StalkerSpawner.findSpot's conditions. Timing tests call g.mc.tick() directly and count ticks
 * until a stalker exists.
 */
package com.fenvevel;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvevel.entity.StalkerEntity;
import com.fenvevel.horror.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class HorrorTest {
    /**
     * The console line for the stare's heartbeat at the player's spawn point, volume 1.0, pitch
     * 0.8.
     */
    static final String STARE_HEARTBEAT = "entity.warden.heartbeat at 0.5 64.0 0.5 volume 1.0 pitch 0.8";

    /** Ticks until a stalker hunts the player: how many that took, or -1 past the limit. */
    static int ticksToStalker(Game g, int limit) {
        // Counts from 1 and checks after each tick, so a stalker present after the first tick
        // returns 1.
        for (int i = 1; i <= limit; i++) {
            g.mc.tick();
            if (!g.stalkers().isEmpty()) return i;
        }
        return -1;
    }

    static void moveTo(Game g, ServerLevel level) {
        // Changes the player's level by removing it from its current one and adding it to the
        // target.
        g.level().removePlayer(g.mc.player);
        level.m_7967_(g.mc.player);
    }

    @Test
    void encountersComeOnScheduleOnlyWithTheFlagInTheOverworldOneAtATimeAndStaresEverywhere() {
        try (Game g = new Game()) {
            g.run("play", "/nwo natural_spawn true");
            ServerLevel overworld = g.level();
            // In the level at index 1, 18100 ticks bring no stalker, yet the stare still comes on
            // its own with the mob placed at 3 64 3.
            moveTo(g, g.mc.server.levels().get(1));
            g.run("mob 3 64 3");
            assertEquals(-1, ticksToStalker(g, 18100));
            assertTrue(SoundEvent.PLAYED.contains("hostile " + STARE_HEARTBEAT), "the stare came by itself");
            moveTo(g, overworld);
            g.run("/nwo natural_spawn false");
            // In the overworld, 10000 ticks with the flag off bring nothing. With it on, the first
            // stalker comes no sooner than tick 3600, and after a clear the next takes at least
            // 11900 ticks.
            assertEquals(-1, ticksToStalker(g, 10000));
            g.run("/nwo natural_spawn true");
            int first = ticksToStalker(g, 9700);
            assertTrue(first >= 3600, "first after " + first);
            g.run("/nwo clear");
            int next = ticksToStalker(g, 30100);
            assertTrue(next >= 11900, "next after " + next);
            // For 30100 more ticks, each tick must end with exactly one stalker, or else a manual
            // /nwo spawn must succeed.
            for (int i = 0; i < 30100; i++) {
                g.mc.tick();
                assertTrue(g.stalkers().size() == 1 || g.run("/nwo spawn").contains("Spawned"));
            }
        }
    }

    @Test
    void sleepingBringsAVisitOneTimeInFiveThatLeavesOnWaking() {
        try (Game g = new Game()) {
            g.run("play", "/nwo natural_spawn true");
            int visits = 0;
            // Forty rounds of sleeping 40 ticks and waking. Every stalker seen asleep is a
            // SLEEP_VISIT 1.75 to 5.75 blocks away, and none remain after waking. One in five
            // expects about 8 visits, and the bounds 1..19 allow for chance.
            for (int i = 0; i < 40; i++) {
                g.run("sleep", "tick 40");
                for (StalkerEntity s : g.stalkers()) {
                    visits++;
                    assertEquals(StalkerEntity.Mode.SLEEP_VISIT, s.getMode());
                    assertEquals(3.75, s.m_20270_(g.mc.player), 2.0);
                }
                g.run("wake", "tick");
                assertTrue(g.stalkers().isEmpty());
            }
            assertTrue(visits > 0 && visits < 20, visits + " visits");
        }
    }

    @Test
    void mobsButTheStalkerStareForAWhileWithAHeartbeatWhenSet() {
        try (Game g = new Game()) {
            g.run("play", "mob 5 64 5", "mob 9 64 2", "egg 2 63 9");
            ((Mob) g.level().m_6443_(Mob.class, null, m -> !(m instanceof StalkerEntity)).get(1)).setNoAi(true);
            String out = g.run("/nwo stare", "status");
            assertTrue(out.contains("chat: 1 mob(s) stare at you") && out.contains(STARE_HEARTBEAT), out);
            Mob zombie = g.level().m_6443_(Mob.class, null, m -> true).get(0);
            int staring = 0;
            // Sets the zombie's yaw to 90 before each tick; a tick that leaves it elsewhere counts
            // as staring, and 100 to 260 of 300 must.
            for (int i = 0; i < 300; i++) {
                zombie.m_146922_(90);
                g.mc.tick();
                staring += zombie.m_146908_() == 90 ? 0 : 1;
            }
            assertTrue(staring >= 100 && staring <= 260, staring + " ticks");
        }
    }

    @Test
    void punchesNeverHurtButProvokeAnAttackThatHitsOnceThenVanishes() {
        try (Game g = new Game()) {
            // The punch deals no damage but switches the stalker to ATTACK at its full 100 health.
            String out = g.run("play", "/nwo spawn stalk", "attack", "status");
            assertTrue(out.contains("hurt: false") && out.contains("health 100.0 mode ATTACK"), out);
            StalkerEntity s = g.stalkers().get(0);
            // Ticks up to 600 until the player is hit, then expects exactly 8 damage (20 to 12)
            // and knockback whose x plus z speed exceeds 0.4.
            for (int i = 0; i < 600 && g.mc.player.getHealth() == 20; i++) g.mc.tick();
            assertEquals(12, g.mc.player.getHealth());
            assertTrue(Math.abs(g.mc.player.m_20184_().f_82479_) + Math.abs(g.mc.player.m_20184_().f_82481_) > 0.4);
            // After 29 more ticks the effects and impact sound are present and the stalker is
            // still there; one more tick removes it.
            out = g.run("tick 29", "status");
            assertTrue(out.contains("darkness") && out.contains("blindness") && out.contains("attack_impact"), out);
            assertFalse(s.isRemoved());
            g.run("tick");
            assertTrue(s.isRemoved());
        }
    }

    @Test
    void stalkFreezesWhileLookedAtBehindLeavesWhenSeenAndTheyGiveUpWithoutATarget() {
        try (Game g = new Game()) {
            g.run("play", "/nwo spawn stalk");
            StalkerEntity s = g.stalkers().get(0);
            float far = s.m_20270_(g.mc.player);
            // Looking at its eye position keeps a stalking stalker in place for 10 ticks. Looking
            // at the mirrored point lets it close in by more than 2 blocks.
            g.run("look " + s.m_20185_() + " " + s.m_20188_() + " " + s.m_20189_(), "tick 10");
            assertEquals(far, s.m_20270_(g.mc.player), 0.01);
            g.run("look " + -s.m_20185_() + " 65 " + -s.m_20189_(), "tick 10");
            assertTrue(s.m_20270_(g.mc.player) < far - 2);
            // Facing +z, a behind spawn lands below z -2. Being looked at for 16 ticks leaves it
            // either removed or in ATTACK.
            g.run("look 0.5 65 9", "/nwo spawn behind");
            StalkerEntity b = g.stalkers().get(1);
            assertTrue(b.m_20189_() < -2);
            g.run("look " + b.m_20185_() + " " + b.m_20188_() + " " + b.m_20189_(), "tick 16");
            assertTrue(b.isRemoved() || b.getMode() == StalkerEntity.Mode.ATTACK);
            // After the player dies, the stalk stalker lasts 100 ticks and all stalkers are gone
            // one tick later.
            g.run("die", "tick 100");
            assertFalse(s.isRemoved());
            g.run("tick");
            assertTrue(g.stalkers().isEmpty());
        }
    }

    @Test
    void theWorldFlagIsKeptWithTheWorld() {
        // Not in try-with-resources, so the first game is closed before a second starts in its
        // folder, where the flag must read back as true.
        Game first = new Game();
        first.run("play", "/nwo natural_spawn true");
        first.close();
        try (Game g = new Game(first.dir)) {
            g.run("play");
            assertTrue(HorrorSavedData.get(g.mc.server).isNaturalSpawn());
        }
    }

    @Test
    void theCommandReportsEachFormAndRefusesWithoutPermission() {
        try (Game g = new Game()) {
            // Each form's chat reply is checked in one run; two spawns, bare and behind, give
            // "Removed 2".
            String out = g.run("play", "/nwo natural_spawn false", "/nwo spawn", "/nwo spawn behind", "/nwo clear", "/nwo stare");
            for (String said : new String[] {"natural_spawn is now false", "Spawned a stalker (STALK)", "Spawned a stalker (BEHIND)",
                    "Removed 2 stalker(s)", "0 mob(s) stare"}) {
                assertTrue(out.contains("chat: " + said), out);
            }
            // At level 0 the permission check hides /nwo entirely, so it fails as an unknown
            // command.
            g.mc.player.permissionLevel = 0;
            assertTrue(g.run("/nwo clear").contains("chat: [error] Unknown or incomplete command"));
        }
    }

    @Test
    void aSpotNeedsAFloorWithRoomAboveLoadedGroundAndSightWhenAsked() {
        try (Game g = new Game()) {
            g.run("play");
            // On the flat ground a spot is found at y 64, while the 140..150 range yields none.
            assertEquals(64, StalkerSpawner.findSpot(g.level(), g.mc.player, 5, 8, true, true, 1).f_82480_);
            assertNull(StalkerSpawner.findSpot(g.level(), g.mc.player, 140, 150, false, false, 20));
            // A thick roof two blocks over the floor: room for the low clearance only, and no sight.
            for (int i = 0; i < 21 * 21 * 7; i++) {
                // Walks a 21 by 21 square centred on the origin with seven layers from y 66. x is
                // i % 21 - 10, z is i / 21 % 21 - 10 and y is 66 + i / 441, so the last i, 3086,
                // sets (10, 72, 10).
                g.level().m_46597_(new BlockPos(i % 21 - 10, 66 + i / 441, i / 21 % 21 - 10), Blocks.STONE);
            }
            // Under that roof, either flag set to true finds nothing, and both false still finds a
            // spot.
            assertNull(StalkerSpawner.findSpot(g.level(), g.mc.player, 3, 6, false, true, 20));
            assertNull(StalkerSpawner.findSpot(g.level(), g.mc.player, 3, 6, true, false, 20));
            assertNotNull(StalkerSpawner.findSpot(g.level(), g.mc.player, 3, 6, false, false, 20));
        }
    }
}
