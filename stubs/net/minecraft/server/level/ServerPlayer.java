// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** 4 as the owner of a singleplayer world with cheats on; 0 is a player without permission. */
    public int permissionLevel = 4;

    public ServerPlayer(ServerLevel level) { super(level); }
}
