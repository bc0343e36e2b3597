package com.fenvevel.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * One crumbling button: its face, edge and label split into small square flakes that break off
 * from left to right, drift down and fade to ash. Timed by the clock, so it looks the same at any
 * frame rate.
 */
public class Disintegration {
    private static final int FLAKE = 2;                // flake size in GUI pixels
    private static final float SWEEP = 0.6F;           // seconds for the break-off to cross the button
    private static final float JITTER = 0.25F;         // extra random delay per flake
    private static final float FLIGHT = 0.65F;         // seconds a loose flake lives
    /** The last flake breaks off at SWEEP + JITTER and is gone FLIGHT later: 1.5 s at speed 1.0. */
    private static final float DURATION = SWEEP + JITTER + FLIGHT;
    private static final float GRAVITY = 40.0F;        // GUI pixels per second squared
    // The game's GUI colours: black edge, grey face, white label, and the dark grey of ash.
    private static final int EDGE = 0x000000, FACE = 0x6F6F6F, LABEL = 0xFFFFFF, ASH = 0x3C3C3C;

    private record Flake(int x, int y, int rgb, float delay, float vx, float vy) {}

    private final int x, y, width, height;
    private final float speed;
    private final long start = System.nanoTime();
    private final List<Flake> flakes = new ArrayList<>();

    public Disintegration(int x, int y, int width, int height, Component message, Font font, float speed) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.speed = speed;
        Random rng = new Random();
        int textW = font.m_92852_(message);
        int textX = x + (width - textW) / 2;
        int textY = y + (height - 8) / 2;
        for (int fx = 0; fx < width; fx += FLAKE) {
            for (int fy = 0; fy < height; fy += FLAKE) {
                int px = x + fx, py = y + fy;
                boolean edge = fx == 0 || fy == 0 || fx + FLAKE >= width || fy + FLAKE >= height;
                // About half the flakes over the label carry its colour, so the text breaks up too.
                boolean label = px >= textX && px < textX + textW && py >= textY && py < textY + 8
                        && rng.nextBoolean();
                int rgb = edge ? EDGE : label ? LABEL : FACE;
                float delay = SWEEP * fx / width + rng.nextFloat() * JITTER;
                flakes.add(new Flake(px, py, rgb, delay, (rng.nextFloat() - 0.5F) * 12.0F, -rng.nextFloat() * 8.0F));
            }
        }
    }

    /** Seconds into the crumble, scaled by the speed. */
    private float elapsed() {
        return (System.nanoTime() - start) / 1_000_000_000.0F * speed;
    }

    public void render(GuiGraphics graphics, Font font) {
        float t = elapsed();
        for (Flake f : flakes) {
            float age = t - f.delay;
            if (age < 0) {
                // Not broken off yet: still part of the button.
                graphics.m_280509_(f.x, f.y, f.x + FLAKE, f.y + FLAKE, 0xFF000000 | f.rgb);
                continue;
            }
            float life = age / FLIGHT;
            if (life >= 1.0F) {
                continue;
            }
            int alpha = (int) (255 * (1.0F - life));
            int px = f.x + Math.round(f.vx * age);
            int py = f.y + Math.round(f.vy * age + GRAVITY * age * age);
            // Past half its flight a flake has burnt to ash.
            graphics.m_280509_(px, py, px + FLAKE, py + FLAKE, alpha << 24 | (life < 0.5F ? f.rgb : ASH));
        }
    }

    public boolean isFinished() {
        return elapsed() >= DURATION;
    }

    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
