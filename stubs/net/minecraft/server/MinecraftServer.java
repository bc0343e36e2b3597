// Stand-in for Minecraft.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import java.nio.file.Path;
import java.util.*;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final ServerLevel nether;
    private final PlayerList playerList = new PlayerList();
    public final Commands commands = new Commands();

    public MinecraftServer(Path worldDir) {
        overworld = new ServerLevel(this, Level.f_46428_, new DimensionDataStorage(worldDir.resolve("data")));
        nether = new ServerLevel(this, Level.f_46429_, new DimensionDataStorage(worldDir.resolve("DIM-1/data")));
        // Commands are registered once, at construction; Forge posts this event on each data
        // reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.dispatcher));
    }

    public ServerLevel m_129783_() { return overworld; }
    /**
     * Only overworld and nether; no end.
     */
    public List<ServerLevel> levels() { return List.of(overworld, nether); }
    public PlayerList m_6846_() { return playerList; }

    /**
     * Posts no PlayerLoggedInEvent, though stop posts the logged-out event; Minecraft fires both.
     */
    public ServerPlayer join(UUID id, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(overworld);
        player.setUUID(id);
        player.m_7678_(x, y, z, 0, 0);
        overworld.m_7967_(player);
        playerList.players.add(player);
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() {
        for (ServerPlayer player : List.copyOf(playerList.players)) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            ((ServerLevel) player.m_9236_()).removePlayer(player);
            playerList.players.remove(player);
        }
        levels().forEach(level -> level.m_8895_().save());
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
}
