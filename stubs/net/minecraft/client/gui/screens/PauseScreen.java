// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() { super(Component.m_237115_("menu.game")); }

    @Override
    protected void init() {
        int y = height / 4 + 8;
        addButton("menu.returnToGame", width / 2 - 102, y, 204, () -> minecraft.m_91152_(null));
        // Does nothing, where Minecraft opens the options screen.
        addButton("menu.options", width / 2 - 102, y + 72, 98, () -> {});
        addButton("menu.returnToMenu", width / 2 - 102, y + 96, 204, () -> minecraft.leaveWorld());
    }

    @Override
    public boolean isPauseScreen() { return true; }
}
