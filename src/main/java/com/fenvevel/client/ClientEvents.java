package com.fenvevel.client;

import com.mojang.brigadier.CommandDispatcher;
import com.fenvevel.NwoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.CrashReport;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Client-only handlers on the Forge bus, reacting to screens, input and ticks.
 */
@Mod.EventBusSubscriber(modid = "no_way_out", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientEvents {
    // Keeps the death screen's return-to-title button disabled.
    private static final boolean BLOCK_DEATH_SCREEN_EXIT = true;

    // Translation keys we never want the player to reach.
    private static final String KEY_QUIT_GAME = "menu.quit";         // title screen "Quit Game"
    private static final String KEY_SAVE_AND_QUIT = "menu.returnToMenu"; // pause "Save and Quit"
    private static final String KEY_DISCONNECT = "menu.disconnect";  // multiplayer variant
    private static final String KEY_DEATH_TITLE = "deathScreen.titleScreen"; // death-screen exit

    /** Set once the exit button has crumbled. */
    private static boolean exitDestroyed = false;
    /** In-flight crumble animations. */
    private static final List<Disintegration> ACTIVE = new ArrayList<>();
    /** Deferred crash requested by the /nwo_out command (executed on the next tick). */
    private static boolean crashRequested = false;

    private ClientEvents() {
    }

    /** True once the exit must be treated as already gone (config opt-in or crumbled). */
    private static boolean exitGone() {
        // The config option wins even after onScreenOpening resets exitDestroyed.
        return exitDestroyed || NwoConfig.REMOVE_SAVE_AND_QUIT.get();
    }

    /** Does this widget's label use one of the given translation keys? */
    private static boolean hasKey(AbstractWidget widget, String... keys) {
        Component message = widget.m_6035_();
        // A label with literal contents never matches, even when its text reads the same.
        if (message.m_214077_() instanceof TranslatableContents tc) {
            for (String key : keys) {
                if (tc.m_237508_().equals(key)) return true;
            }
        }
        return false;
    }

    /** Finds the pause screen's visible main-menu/disconnect button, if present. */
    private static AbstractWidget findExitButton(Screen screen) {
        // Widgets whose f_93624_ is false are skipped. Once the button has been hidden, this
        // returns null and the render and click handlers stop at their null checks.
        for (GuiEventListener listener : screen.m_6702_()) {
            if (listener instanceof AbstractWidget widget && widget.f_93624_
                    && hasKey(widget, KEY_SAVE_AND_QUIT, KEY_DISCONNECT)) {
                return widget;
            }
        }
        return null;
    }

    /** Finds the death screen's return-to-title button, if present. */
    private static AbstractWidget findDeathExitButton(Screen screen) {
        for (GuiEventListener listener : screen.m_6702_()) {
            // Unlike findExitButton, this ignores f_93624_, so the button is found whether it is
            // shown or not.
            if (listener instanceof AbstractWidget widget && hasKey(widget, KEY_DEATH_TITLE)) {
                return widget;
            }
        }
        return null;
    }

    /** Starts the crumble for a button and hides + disables the real one. */
    private static void disintegrate(AbstractWidget button) {
        Minecraft mc = Minecraft.m_91087_();
        // From here on exitGone is true, so later hovers and clicks only re-hide the button
        // instead of starting a second crumble.
        exitDestroyed = true;
        // Position, size, label and font are taken at this moment, since the real widget is hidden
        // immediately after.
        ACTIVE.add(new Disintegration(button.m_252754_(), button.m_252907_(), button.m_5711_(), button.m_93694_(),
                button.m_6035_(), mc.f_91062_, NwoConfig.DISSOLVE_SPEED.get().floatValue()));
        button.f_93624_ = false;
        button.f_93623_ = false;
        if (NwoConfig.DISSOLVE_SOUND.get()) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12331_, 0.7F));
        }
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (event.getNewScreen() instanceof PauseScreen) {
            // Unless configured to stay gone, the button comes back every time the pause menu opens.
            if (!NwoConfig.KEEP_BUTTON_GONE.get()) {
                // Together with ACTIVE.clear, a half-finished crumble from an earlier menu never
                // draws over a newly built one.
                exitDestroyed = false;
            }
            ACTIVE.clear();
        }
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();

        if (screen instanceof TitleScreen) {
            // Keep the "Quit Game" button visible but unpressable, with the "no exit" tooltip.
            for (GuiEventListener listener : event.getListenersList()) {
                if (listener instanceof AbstractWidget widget && hasKey(widget, KEY_QUIT_GAME)) {
                    widget.f_93623_ = false;
                    if (NwoConfig.TOOLTIPS.get()) {
                        widget.m_257544_(Tooltip.m_257550_(
                                Component.m_237115_("no_way_out.tooltip.no_exit")));
                    }
                }
            }
        } else if (screen instanceof PauseScreen) {
            // The listener is removed rather than hidden, so findExitButton cannot see it. The
            // loop walks a copy because removeListener changes the list.
            if (exitGone()) {
                // The exit is already gone: leave it out of the rebuilt menu.
                for (GuiEventListener listener : new ArrayList<>(event.getListenersList())) {
                    if (listener instanceof AbstractWidget widget
                            && hasKey(widget, KEY_SAVE_AND_QUIT, KEY_DISCONNECT)) {
                        event.removeListener(widget);
                    }
                }
            }
        } else if (screen instanceof DeathScreen && BLOCK_DEATH_SCREEN_EXIT) {
            // Clearing f_93623_ once here may not hold, so onScreenRenderPre repeats it on every
            // frame.
            for (GuiEventListener listener : event.getListenersList()) {
                if (listener instanceof AbstractWidget widget && hasKey(widget, KEY_DEATH_TITLE)) {
                    widget.f_93623_ = false;
                    if (NwoConfig.TOOLTIPS.get()) {
                        widget.m_257544_(Tooltip.m_257550_(
                                Component.m_237115_("no_way_out.tooltip.no_exit")));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onScreenRenderPre(ScreenEvent.Render.Pre event) {
        Screen screen = event.getScreen();

        // Keep the death screen's exit disabled on every frame.
        if (screen instanceof DeathScreen) {
            if (BLOCK_DEATH_SCREEN_EXIT) {
                AbstractWidget death = findDeathExitButton(screen);
                if (death != null) {
                    death.f_93623_ = false;
                }
            }
            return;
        }
        if (!(screen instanceof PauseScreen)) {
            return;
        }
        AbstractWidget button = findExitButton(screen);
        if (button == null) {
            return;
        }
        // Hover or focus starts the crumble only once. Afterwards only the hide branch runs.
        if (exitGone()) {
            button.f_93624_ = false;
            button.f_93623_ = false;
        } else if (button.m_5953_(event.getMouseX(), event.getMouseY())
                || button.m_93696_()) {
            // Crumble on approach (hover or focus), not just on an attempted press.
            disintegrate(button);
        }
    }

    @SubscribeEvent
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        Screen screen = event.getScreen();

        // Always swallow clicks on the death screen's exit button (no way to return to menu).
        if (screen instanceof DeathScreen) {
            if (BLOCK_DEATH_SCREEN_EXIT) {
                AbstractWidget death = findDeathExitButton(screen);
                // Only presses inside the exit button are cancelled. Other death-screen buttons
                // still work.
                if (death != null && death.m_5953_(event.getMouseX(), event.getMouseY())) {
                    death.f_93623_ = false;
                    event.setCanceled(true);
                }
            }
            return;
        }
        if (!(screen instanceof PauseScreen)) {
            return;
        }
        double mouseX = event.getMouseX();
        double mouseY = event.getMouseY();

        // Swallow any click that lands on a crumbling button.
        for (Disintegration d : ACTIVE) {
            // Checked before findExitButton, because a crumbling button is already hidden and
            // would not be found.
            if (d.contains(mouseX, mouseY)) {
                event.setCanceled(true);
                return;
            }
        }

        AbstractWidget button = findExitButton(screen);
        if (button != null && button.m_5953_(mouseX, mouseY)) {
            if (!exitGone()) {
                disintegrate(button);
            } else {
                button.f_93624_ = false;
                button.f_93623_ = false;
            }
            // Cancelled in both branches, so the press never reaches the button itself.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        Screen screen = event.getScreen();

        // Swallow both Alt keys on every screen.
        if (event.getKeyCode() == GLFW.GLFW_KEY_LEFT_ALT || event.getKeyCode() == GLFW.GLFW_KEY_RIGHT_ALT) {
            event.setCanceled(true);
            return;
        }

        if (!(screen instanceof PauseScreen)) {
            return;
        }
        // Pressing Enter/Space while the exit button has keyboard focus.
        int key = event.getKeyCode();
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER || key == GLFW.GLFW_KEY_SPACE) {
            AbstractWidget button = findExitButton(screen);
            // Only a focused exit button qualifies. Enter or Space on any other widget passes
            // through uncancelled.
            if (button != null && button.m_93696_()) {
                if (!exitGone()) {
                    disintegrate(button);
                } else {
                    button.f_93624_ = false;
                    button.f_93623_ = false;
                }
                event.setCanceled(true);
            }
        }
    }

    /** Quit-Game flicker timer. */
    private static final Random FLASH_RNG = new Random();
    private static final float FLASH_LENGTH = 0.32F;   // seconds per blink
    /**
     * -1 marks "not hovering" for quitHoverStart and "no pulse running" for quitFlashStart.
     */
    private static long quitHoverStart = -1L;
    private static long quitNextFlash = 0L;
    private static long quitFlashStart = -1L;

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        // Disabled "Quit Game" button on the title screen: blink it black while hovered.
        if (event.getScreen() instanceof TitleScreen) {
            renderQuitFlash(event);
            return;
        }
        if (ACTIVE.isEmpty() || !(event.getScreen() instanceof PauseScreen)) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        for (Disintegration d : ACTIVE) {
            d.render(event.getGuiGraphics(), mc.f_91062_);
        }
    }

    /**
     * Random gap until the next flicker, jittered around the configured interval.
     */
    private static long nextFlashDelayNanos() {
        double interval = NwoConfig.QUIT_BLINK_INTERVAL.get();
        // With the default 5.5 s, gaps fall between 5.5 × 0.91 = 5.005 s and 5.5 × 1.09 = 5.995 s.
        double jitter = 0.91 + FLASH_RNG.nextDouble() * 0.18; // 0.91x .. 1.09x
        return (long) (interval * jitter * 1_000_000_000.0);
    }

    private static void renderQuitFlash(ScreenEvent.Render.Post event) {
        // Resetting here means a later non-zero interval starts a fresh hover cycle.
        if (NwoConfig.QUIT_BLINK_INTERVAL.get() <= 0) {
            quitHoverStart = -1L;
            quitFlashStart = -1L;
            return;
        }
        AbstractWidget quit = null;
        for (GuiEventListener listener : event.getScreen().m_6702_()) {
            if (listener instanceof AbstractWidget widget && widget.f_93624_
                    && hasKey(widget, KEY_QUIT_GAME)) {
                quit = widget;
                break;
            }
        }
        if (quit == null) {
            return;
        }
        int mx = event.getMouseX();
        int my = event.getMouseY();
        int x = quit.m_252754_(), y = quit.m_252907_(), w = quit.m_5711_(), h = quit.m_93694_();
        // Hit test on the widget's own rectangle. The right and bottom edges are exclusive.
        boolean over = mx >= x && mx < x + w && my >= y && my < y + h;
        long now = System.nanoTime();

        if (!over) { // cursor left: reset so the next hover starts a fresh interval
            quitHoverStart = -1L;
            quitFlashStart = -1L;
            return;
        }
        if (quitHoverStart < 0L) { // just started hovering: schedule the first flicker
            quitHoverStart = now;
            quitNextFlash = now + nextFlashDelayNanos();
            quitFlashStart = -1L;
        }
        if (quitFlashStart < 0L && now >= quitNextFlash) {
            quitFlashStart = now; // time to blink
        }
        if (quitFlashStart < 0L) {
            return;
        }

        float t = (now - quitFlashStart) / 1_000_000_000.0F;
        // The next gap is counted from the end of the pulse, not from its start.
        if (t > FLASH_LENGTH) { // pulse finished: re-roll the gap until the next one
            quitFlashStart = -1L;
            quitNextFlash = now + nextFlashDelayNanos();
            return;
        }
        int alpha;
        // Opaque from 0 to 0.09 s, blank until 0.16 s, then a linear fade to 0 by 0.32 s. At t =
        // 0.24 s: 255 × (1 − 0.08 / 0.16) = 127.
        if (t < 0.09F) {
            alpha = 255; // snap opaque
        } else if (t < FLASH_LENGTH * 0.50F) {
            alpha = 0;   // brief blank
        } else {
            alpha = (int) (255 * (1.0F - (t - FLASH_LENGTH * 0.50F) / (FLASH_LENGTH * 0.50F)));
        }
        if (alpha > 0) {
            // Only the top byte is set, so the fill is black with that alpha. At 255 the sign bit
            // is set, which is still the intended ARGB value.
            event.getGuiGraphics().m_280509_(x, y, x + w, y + h, alpha << 24);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Finished animations are removed only here, once per tick at END. The render loop never
        // removes them.
        ACTIVE.removeIf(Disintegration::isFinished);

        WindowLock.ensureLocked();

        // /nwo_out asked for a crash: throw it from the client tick.
        if (crashRequested) {
            // Cleared before throwing so the flag does not stay set if the game keeps running.
            crashRequested = false;
            throw new ReportedException(CrashReport.m_127521_(
                    new RuntimeException("NO_WAY_OUT: /nwo_out was entered. There was a way out after all."),
                    "NO_WAY_OUT: the only way out"));
        }
    }

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The crash is deferred instead of being thrown inside executes, where command handling
        // would catch it. Returning 1 reports the command as successful.
        dispatcher.register(Commands.m_82127_("nwo_out")
                .executes(ctx -> {
                    // Defer the crash to the next client tick.
                    crashRequested = true;
                    return 1;
                }));
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Runs regardless of KEEP_BUTTON_GONE, which is what makes "until you leave the world"
        // hold.
        exitDestroyed = false;
        ACTIVE.clear();
    }
}
