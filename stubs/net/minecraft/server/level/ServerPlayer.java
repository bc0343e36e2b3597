// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Defaults to the top level, unlike Minecraft's 0.
     */
    public int permissionLevel = 4;

    public ServerPlayer(ServerLevel level) { super(level); }
}
