/*
 * Keeps a list of active stare sessions. start snapshots qualifying mobs around a player, stores
 * them with a random duration and may play a sound. Each server tick then counts every session
 * down and re-aims each live mob in the player's level through stare. A session ends when its
 * counter runs out or the player is no longer found, and the whole list is emptied when the server
 * stops.
 */
package com.fenvevel.horror;

import com.fenvevel.NwoConfig;
import com.fenvevel.entity.StalkerEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Short "everything stares at you" moment: every nearby {@link Mob} with AI
 * freezes and stares into the player's eyes for a few seconds, optionally with
 * a heartbeat under it. Runs entirely server-side.
 */
@Mod.EventBusSubscriber(modid = "no_way_out", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobStareEvent {
    private static final double RADIUS = 500.0; // gather mobs in a huge bubble

    /**
     * The mob list is fixed at start and never refreshed, so mobs arriving later do not join, and
     * repeated starts for one player add separate sessions.
     */
    private static final class Active {
        final UUID playerId;
        final List<Mob> mobs;
        int ticksLeft;
        Active(UUID playerId, List<Mob> mobs, int ticksLeft) {
            this.playerId = playerId; this.mobs = mobs; this.ticksLeft = ticksLeft;
        }
    }

    private static final List<Active> ACTIVE = new ArrayList<>();

    private MobStareEvent() {}

    /** @return number of mobs that are now staring. */
    public static int start(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The box query is a cube grown by RADIUS, the squared-distance test trims it to a sphere,
        // and stalkers are always left out.
        List<Mob> mobs = level.m_6443_(Mob.class,
                player.m_20191_().m_82400_(RADIUS),
                m -> !(m instanceof StalkerEntity)
                        && m.m_6084_()
                        && !m.m_21525_()
                        && m.m_20280_(player) <= RADIUS * RADIUS);
        if (mobs.isEmpty()) return 0;

        int ticks = 100 + level.f_46441_.m_188503_(161); // 5-13s
        ACTIVE.add(new Active(player.m_20148_(), mobs, ticks));
        if (NwoConfig.MOB_STARE_HEARTBEAT.get()) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_215762_, SoundSource.HOSTILE, 1.0F, 0.8F);
        }
        return mobs.size();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || ACTIVE.isEmpty()) return;
        Iterator<Active> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Active a = it.next();
            ServerPlayer player = event.getServer().m_6846_().m_11259_(a.playerId);
            // Because of the pre-decrement, a session started at 100 stares on 100 ticks (counter
            // 99 down to 0) and is removed on the 101st.
            if (player == null || --a.ticksLeft < 0) { it.remove(); continue; }
            for (Mob m : a.mobs) {
                // Mobs that are dead or now in a different level from the player are skipped but
                // stay in the list.
                if (!m.m_6084_() || m.m_9236_() != player.m_9236_()) continue;
                stare(m, player);
            }
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        ACTIVE.clear();
    }

    /** Freeze the mob and point it (body, head, eyes) straight at the player. */
    private static void stare(Mob m, ServerPlayer p) {
        // This runs every tick of a session, so the mob's own AI cannot turn or walk it away for
        // long. Horizontal motion is zeroed and the vertical part kept, so an airborne mob still
        // falls.
        m.m_21573_().m_26573_();
        m.m_21564_(0);
        m.m_21570_(0);
        Vec3 dm = m.m_20184_();
        m.m_20334_(0, dm.f_82480_, 0);

        double dx = p.m_20185_() - m.m_20185_();
        double dz = p.m_20189_() - m.m_20189_();
        double dy = p.m_20188_() - m.m_20188_();
        // The angle is converted from radians to degrees and shifted by -90; for example, a player
        // straight along +z (dx 0, dz 5) gives 90 degrees and yaw 0. A higher player eye makes dy
        // positive and the pitch negative.
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90F;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0 / Math.PI));

        m.m_146922_(yaw);
        m.f_19859_ = yaw;
        m.f_20883_ = yaw;
        m.f_20884_ = yaw;
        m.f_20885_ = yaw;
        m.f_20886_ = yaw;
        m.m_146926_(pitch);
        m.m_21563_().m_24950_(p.m_20185_(), p.m_20188_(), p.m_20189_(), 360F, 360F);
    }
}
