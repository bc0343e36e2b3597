/*
 * Builds the /nwo command tree when Forge fires RegisterCommandsEvent. natural_spawn true or false
 * writes the world flag in HorrorSavedData. spawn and its per-mode children call StalkerSpawner,
 * clear removes the stalkers in the source's level, and stare starts MobStareEvent for the player.
 * All of it sits behind a permission level 2 check, and each branch reports in chat through say,
 * whose return value becomes the command's result.
 */
package com.fenvevel.horror;

import com.fenvevel.entity.StalkerEntity;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The /nwo server command (permission level 2): the world flag, spawning and clearing stalkers,
 * and the mob stare, each reporting what it did.
 */
@Mod.EventBusSubscriber(modid = "no_way_out", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NwoCommand {
    private NwoCommand() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Bare spawn leaves the choice to StalkerSpawner.spawnNear and passes whatever comes back,
        // possibly null, to report.
        LiteralArgumentBuilder<CommandSourceStack> spawn = Commands.m_82127_("spawn")
                .executes(ctx -> report(ctx.getSource(),
                        StalkerSpawner.spawnNear(ctx.getSource().m_81372_(), ctx.getSource().m_81375_())));
        // Adds one literal per Mode, lower-cased with Locale.ROOT so STALK becomes stalk whatever
        // the default locale is; each child spawns that fixed mode.
        for (StalkerEntity.Mode mode : StalkerEntity.Mode.values()) {
            spawn.then(Commands.m_82127_(mode.name().toLowerCase(Locale.ROOT))
                    .executes(ctx -> report(ctx.getSource(),
                            StalkerSpawner.spawn(ctx.getSource().m_81372_(), ctx.getSource().m_81375_(), mode, true))));
        }
        LiteralArgumentBuilder<CommandSourceStack> naturalSpawn = Commands.m_82127_("natural_spawn");
        // Uses two fixed literals instead of a boolean argument. Each lambda captures its own
        // value, so /nwo natural_spawn false stores false.
        for (boolean value : new boolean[] {true, false}) {
            naturalSpawn.then(Commands.m_82127_(String.valueOf(value))
                    .executes(ctx -> {
                        HorrorSavedData.get(ctx.getSource().m_81372_().m_7654_()).setNaturalSpawn(value);
                        return say(ctx.getSource(), "natural_spawn is now " + value, 1);
                    }));
        }
        event.getDispatcher().register(Commands.m_82127_("nwo")
                .requires(source -> source.m_6761_(2))
                .then(naturalSpawn)
                .then(spawn)
                .then(Commands.m_82127_("clear")
                        .executes(ctx -> {
                            // The number removed doubles as the result, so clearing an empty level
                            // returns 0.
                            int removed = StalkerSpawner.clearAll(ctx.getSource().m_81372_());
                            return say(ctx.getSource(), "Removed " + removed + " stalker(s)", removed);
                        }))
                .then(Commands.m_82127_("stare")
                        .executes(ctx -> {
                            // As with clear, the count of staring mobs is the result, so 0 when no
                            // mob joins in.
                            int staring = MobStareEvent.start(ctx.getSource().m_81375_());
                            return say(ctx.getSource(), staring + " mob(s) stare at you", staring);
                        })));
    }

    /**
     * A null stalker means no spot was found; it is sent as an error with result 0. Otherwise the
     * line reports mode and position to one decimal, for example "Spawned a stalker (STALK) at 3.5
     * 64.0 -2.5", with result 1.
     */
    private static int report(CommandSourceStack source, @Nullable StalkerEntity stalker) {
        if (stalker == null) {
            source.m_81352_(Component.m_237113_("Found no spot for the stalker"));
            return 0;
        }
        return say(source, String.format(Locale.ROOT, "Spawned a stalker (%s) at %.1f %.1f %.1f",
                stalker.getMode(), stalker.m_20185_(), stalker.m_20186_(), stalker.m_20189_()), 1);
    }

    /** Tells the source what was done; returns the command's result. */
    private static int say(CommandSourceStack source, String text, int result) {
        source.m_288197_(() -> Component.m_237113_(text), true);
        return result;
    }
}
