// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** Its buttons turn active only after 20 ticks, as in the game. */
public class DeathScreen extends Screen {
    private int delayTicker;

    /**
     * Has no cause of death or hardcore flag, so the hardcore title never shows.
     */
    public DeathScreen() { super(Component.m_237115_("deathScreen.title")); }

    @Override
    protected void init() {
        addButton("deathScreen.respawn", width / 2 - 100, height / 4 + 72, 200, () -> minecraft.respawn());
        addButton("deathScreen.titleScreen", width / 2 - 100, height / 4 + 96, 200, () -> minecraft.leaveWorld());
        widgets().forEach(w -> w.f_93623_ = false);
    }

    @Override
    public void tick() {
        if (++delayTicker == 20) widgets().forEach(w -> w.f_93623_ = true);
    }

    @Override
    public boolean shouldCloseOnEsc() { return false; }
}
