// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.*;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage) {
        super(server, dimension);
        this.dataStorage = dataStorage;
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    /**
     * Only counts up game time and ticks entities; the game's level tick also runs weather, day
     * time, block ticks and chunks.
     */
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved()) continue;
            if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            e.tick();
            if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void removePlayer(Player player) { entities.remove(player); }
}
