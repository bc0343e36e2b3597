// Stand-in for Minecraft: the game's start, with the example console that drives it from standard input.
package net.minecraft.client.main;

import com.fenvevel.entity.StalkerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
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
        mc = new Minecraft(gameDir, out);
        showScreen();
    }

    public static void main(String[] args) throws IOException {
        // Takes the game folder as the first plain argument, where Minecraft's Main reads it from
        // a --gameDir option.
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Actions come from standard input, which Minecraft's Main doesn't read; Minecraft runs
        // its own loop until the window closes.
        for (String line; game.mc.running && (line = in.readLine()) != null; ) game.act(line);
        System.exit(game.mc.close());
    }

    public void act(String line) {
        String[] a = line.trim().split(" +");
        try {
            Player p = mc.player;
            switch (a[0]) {
                case "play" -> mc.openWorld();
                case "pause" -> mc.m_91152_(new PauseScreen());
                case "mouse", "click" -> {
                    mc.mouseX = Integer.parseInt(a[1]);
                    mc.mouseY = Integer.parseInt(a[2]);
                    if (a[0].equals("click")) {
                        mc.frame();
                        mc.click(mc.mouseX, mc.mouseY);
                    }
                }
                case "key" -> mc.key(KEYS.get(a[1]));
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0 && mc.running; i--) mc.tick();
                }
                case "wait" -> {
                    long start = System.nanoTime();
                    for (int i = 1; i <= Double.parseDouble(a[1]) * 20 && mc.running; i++) {
                        mc.tick();
                        mc.frame();
                        Thread.sleep(Math.max(0, (start + i * 50_000_000L - System.nanoTime()) / 1_000_000));
                    }
                }
                case "look" -> {
                    Vec3 d = point(a).m_82520_(-p.m_20185_(), -p.m_20188_(), -p.m_20189_());
                    p.m_146922_((float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90.0F);
                    p.m_146926_((float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
                }
                case "tp" -> p.setPos(point(a).f_82479_, point(a).f_82480_, point(a).f_82481_);
                case "sleep" -> p.startSleeping();
                case "wake" -> p.stopSleeping();
                case "die" -> p.m_6469_(p.m_269291_().genericKill(), Float.MAX_VALUE);
                case "attack" -> p.m_9236_().m_6443_(StalkerEntity.class, null, e -> true).stream()
                        .min(Comparator.comparingDouble(e -> e.m_20280_(p)))
                        .ifPresent(s -> out.println("hurt: " + s.m_6469_(p.m_269291_().m_269075_(p), 1.0F)));
                case "egg" -> {
                    Item egg = CreativeModeTabs.CONTENTS.get(CreativeModeTabs.f_256731_).get(0);
                    egg.useOn(p.m_9236_(), new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
                }
                case "mob" -> {
                    Entity zombie = EntityType.ZOMBIE.m_20615_(p.m_9236_());
                    zombie.m_7678_(point(a).f_82479_, point(a).f_82480_, point(a).f_82481_, 0, 0);
                    p.m_9236_().m_7967_(zombie);
                }
                case "screen" -> printScreen();
                case "status" -> printStatus();
                case "shot" -> {
                    mc.frame();
                    ImageIO.write(mc.frame, "png", mc.gameDir.resolve(a[1]).toFile());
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
    }

    private static Vec3 point(String[] a) {
        return new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
    }

    private static Vec3 position(Entity e) { return new Vec3(e.m_20185_(), e.m_20186_(), e.m_20189_()); }

    private void showScreen() {
        if (mc.screen != shown) {
            shown = mc.screen;
            out.println("screen: " + (shown == null ? "none (in the world)" : shown.getClass().getSimpleName()));
        }
    }

    private void printScreen() {
        out.println(mc.screen == null ? "no screen" : mc.screen.getClass().getSimpleName());
        for (AbstractWidget w : mc.screen == null ? List.<AbstractWidget>of() : mc.screen.widgets()) {
            out.printf("  \"%s\" x=%d y=%d w=%d h=%d visible=%b active=%b focused=%b tooltip=%s%n", w.m_6035_().getString(),
                    w.m_252754_(), w.m_252907_(), w.m_5711_(), w.m_93694_(), w.f_93624_, w.f_93623_, w.m_93696_(),
                    w.getTooltip() == null ? "none" : "\"" + w.getTooltip().message().getString() + "\"");
        }
    }

    private void printStatus() {
        Player p = mc.player;
        if (p != null) {
            out.printf("player health %.1f at %s in %s effects %s%n", p.getHealth(), position(p), p.m_9236_().m_46472_(), p.getActiveEffects());
            for (Entity e : p.m_9236_().m_6443_(Entity.class, null, e -> e != p)) {
                out.printf("entity %s at %s health %.1f%s%n", e.type, position(e), ((LivingEntity) e).getHealth(),
                        e instanceof StalkerEntity s ? " mode " + s.getMode() + (s.isCharging() ? " charging" : "") : "");
            }
            out.println("game time " + p.m_9236_().m_46467_());
        }
        out.println("vertices drawn last frame " + mc.verticesDrawn);
        SoundEvent.PLAYED.forEach(s -> out.println("sound " + s));
        SoundEvent.PLAYED.clear();
    }
}
