// Stand-in for Minecraft 1.20.1, not its code: the game's start, the example that drives it from standard input.
package net.minecraft.client.main;

import com.fenvevel.entity.StalkerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

import javax.imageio.ImageIO;
import java.io.*;
import java.nio.file.Path;
import java.util.*;

/**
 * Starts the game in a folder (run/ by default) and takes the player's input from standard input,
 * one action a line, printing what the game shows; end of input leaves the game.
 */
public class Main {
    private static final Map<String, Integer> KEYS = Map.of("alt", GLFW.GLFW_KEY_LEFT_ALT, "ralt", GLFW.GLFW_KEY_RIGHT_ALT,
            "enter", GLFW.GLFW_KEY_ENTER, "space", GLFW.GLFW_KEY_SPACE, "tab", GLFW.GLFW_KEY_TAB, "escape", GLFW.GLFW_KEY_ESCAPE);

    public final Minecraft mc;
    private final PrintStream out;
    private Screen shown;

    public Main(Path gameDir, PrintStream out) {
        this.out = out;
        mc = new Minecraft(gameDir);
        showScreen();
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; game.mc.running && (line = in.readLine()) != null; ) {
            game.act(line);
        }
        System.exit(game.mc.close());
    }

    /** Runs one action; false once the game has stopped. */
    public boolean act(String line) {
        String[] a = line.trim().split(" +");
        try {
            switch (a[0]) {
                case "play" -> mc.openWorld();
                case "pause" -> mc.m_91152_(new PauseScreen());
                case "mouse" -> {
                    mc.mouseX = Integer.parseInt(a[1]);
                    mc.mouseY = Integer.parseInt(a[2]);
                }
                case "click" -> {
                    mc.mouseX = Integer.parseInt(a[1]);
                    mc.mouseY = Integer.parseInt(a[2]);
                    mc.frame();
                    mc.click(mc.mouseX, mc.mouseY);
                }
                case "key" -> mc.key(KEYS.get(a[1]));
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0 && mc.running; i--) mc.tick();
                }
                case "wait" -> {
                    long start = System.nanoTime();
                    for (int i = 0; i < Double.parseDouble(a[1]) * 20 && mc.running; i++) {
                        mc.tick();
                        mc.frame();
                        Thread.sleep(Math.max(0, (start + (i + 1) * 50_000_000L - System.nanoTime()) / 1_000_000));
                    }
                }
                case "look" -> look(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "tp" -> mc.player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "sleep" -> mc.player.startSleeping();
                case "wake" -> mc.player.stopSleeping();
                case "die" -> mc.player.m_6469_(mc.player.m_269291_().genericKill(), Float.MAX_VALUE);
                case "attack" -> attack();
                case "egg" -> {
                    Item egg = CreativeModeTabs.CONTENTS.get(CreativeModeTabs.f_256731_).get(0);
                    egg.useOn(mc.player.m_9236_(), blockPos(a));
                    out.println("used " + egg + " on " + a[1] + " " + a[2] + " " + a[3]);
                }
                case "mob" -> {
                    Entity zombie = EntityType.ZOMBIE.m_20615_(mc.player.m_9236_());
                    zombie.m_7678_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), 0, 0);
                    mc.player.m_9236_().m_7967_(zombie);
                }
                case "screen" -> printScreen();
                case "status" -> printStatus();
                case "shot" -> {
                    mc.frame();
                    ImageIO.write(mc.frame, "png", mc.gameDir.resolve(a[1]).toFile());
                    out.println("saved " + a[1]);
                }
                default -> {
                    if (!a[0].startsWith("/")) throw new IllegalArgumentException("unknown action");
                    mc.chat(line.trim()).forEach(s -> out.println("chat: " + s));
                }
            }
            if (mc.running && !a[0].equals("wait")) mc.frame();
        } catch (RuntimeException | IOException | InterruptedException e) {
            out.println("can't do '" + line + "': " + e);
        }
        showScreen();
        if (!mc.running) out.println("game stopped (exit status " + mc.exitStatus + ")");
        return mc.running;
    }

    private static BlockPos blockPos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private void look(double x, double y, double z) {
        double dx = x - mc.player.m_20185_(), dy = y - mc.player.m_20188_(), dz = z - mc.player.m_20189_();
        mc.player.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mc.player.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
    }

    private void attack() {
        Player p = mc.player;
        p.m_9236_().m_6443_(StalkerEntity.class, null, e -> true).stream().min(Comparator.comparingDouble(e -> e.m_20280_(p)))
                .ifPresentOrElse(s -> out.println("hit: " + s.m_6469_(p.m_269291_().m_269075_(p), 1.0F)), () -> out.println("no stalker"));
    }

    private void showScreen() {
        if (mc.screen != shown) {
            shown = mc.screen;
            out.println("screen: " + (shown == null ? "none (in the world)" : shown.getClass().getSimpleName()));
        }
    }

    private void printScreen() {
        out.println(mc.screen == null ? "no screen" : mc.screen.getClass().getSimpleName());
        if (mc.screen == null) return;
        for (AbstractWidget w : mc.screen.widgets()) {
            out.printf("  \"%s\" x=%d y=%d w=%d h=%d visible=%b active=%b focused=%b tooltip=%s%n", w.m_6035_().getString(),
                    w.m_252754_(), w.m_252907_(), w.m_5711_(), w.m_93694_(), w.f_93624_, w.f_93623_, w.m_93696_(),
                    w.getTooltip() == null ? "none" : "\"" + w.getTooltip().message().getString() + "\"");
        }
    }

    private static Vec3 position(Entity e) { return new Vec3(e.m_20185_(), e.m_20186_(), e.m_20189_()); }

    private void printStatus() {
        if (mc.player != null) {
            out.printf("player health %.1f at %s in %s effects %s%n", mc.player.getHealth(), position(mc.player),
                    mc.player.m_9236_().m_46472_(), mc.player.getActiveEffects());
            for (Entity e : mc.player.m_9236_().m_6443_(Entity.class, null, e -> e != mc.player)) {
                out.printf("entity %s at %s%s%s%n", e.type, position(e),
                        e instanceof LivingEntity l ? String.format(" health %.1f", l.getHealth()) : "",
                        e instanceof StalkerEntity s ? " mode " + s.getMode() + (s.isCharging() ? " charging" : "") : "");
            }
            out.println("game time " + mc.player.m_9236_().m_46467_());
        }
        out.println("vertices drawn last frame " + mc.verticesDrawn);
        SoundEvent.PLAYED.forEach(s -> out.println("sound " + s));
        SoundEvent.PLAYED.clear();
    }
}
