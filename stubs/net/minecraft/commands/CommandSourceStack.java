// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

import java.util.List;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final List<String> output;

    public CommandSourceStack(ServerPlayer player, List<String> output) {
        this.player = player;
        this.output = output;
    }

    public ServerPlayer m_81375_() { return player; }
    public ServerLevel m_81372_() { return (ServerLevel) player.m_9236_(); }
    public boolean m_6761_(int level) { return player.permissionLevel >= level; }
    /**
     * Appends to output and ignores broadcast, which Minecraft uses to notify operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { output.add(message.get().getString()); }
    public void m_81352_(Component message) { output.add("[error] " + message.getString()); }
}
