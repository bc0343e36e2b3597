// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public abstract class AbstractWidget implements GuiEventListener {
    public boolean f_93624_ = true;
    public boolean f_93623_ = true;
    private final int x, y, width, height;
    private final Component message;
    private Tooltip tooltip;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() { return message; }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }
    public boolean m_93696_() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public Tooltip getTooltip() { return tooltip; }
    /**
     * The tooltip is only stored and nothing draws it, where Minecraft shows it while the widget
     * is hovered or focused.
     */
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void press() {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        onPress();
    }

    protected abstract void onPress();

    public void render(GuiGraphics graphics, Font font) {
        if (!f_93624_) return;
        // Draws flat rectangles, where Minecraft draws the button from its texture sprites.
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, f_93623_ ? 0xFF6F6F6F : 0xFF2C2C2C);
        graphics.m_280653_(font, message, x + width / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
}
