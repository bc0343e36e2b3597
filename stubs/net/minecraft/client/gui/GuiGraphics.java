// Stand-in for Minecraft.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.awt.*;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image, int scale) {
        g = image.createGraphics();
        g.scale(scale, scale);
        g.setFont(AWT_FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int argb) {
        m_280614_(font, text, centreX - font.m_92852_(text) / 2, y, argb, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        g.setColor(new Color(argb, true));
        // The shadow flag is ignored; Minecraft draws a dark offset copy beneath the text when it
        // is set.
        g.drawString(text.getString(), x, y + 8);
        return x + font.m_92852_(text);
    }
}
