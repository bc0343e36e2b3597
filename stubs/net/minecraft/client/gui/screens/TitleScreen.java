// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.m_237113_("MINECRAFT")); }

    @Override
    protected void init() {
        int y = height / 4 + 48;
        addButton("menu.singleplayer", width / 2 - 100, y, 200, () -> minecraft.openWorld());
        // Does nothing, where Minecraft opens the options screen.
        addButton("menu.options", width / 2 - 100, y + 84, 98, () -> {});
        addButton("menu.quit", width / 2 + 2, y + 84, 98, () -> minecraft.stop(0));
    }
}
