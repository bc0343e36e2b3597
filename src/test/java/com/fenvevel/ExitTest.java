/*
 * Drives a Game through console actions and checks that the game can't be left. Quit Game is
 * inactive and blinks on hover, the death screen's Title Screen button stays disabled while
 * Respawn works, and Alt keys are cancelled. A window close request is ignored once a tick has
 * run, and /nwo_out ends the game with a crash. Pixels read from g.mc.frame are at twice the GUI
 * coordinates used in actions.
 */
package com.fenvevel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWWindowCloseCallback;

/** Quit Game lies at x 215..313, y 192..212; on the death screen Respawn at y 132, Title Screen at y 156. */
class ExitTest {
    /**
     * Console description of Quit Game up to its tooltip; each test appends the expected tooltip,
     * either quoted text or none.
     */
    static final String QUIT = "\"Quit Game\" x=215 y=192 w=98 h=20 visible=true active=false focused=false tooltip=";

    @Test
    void quitGameCantBePressedAndHasTheTooltipWhenSet() {
        try (Game g = new Game()) {
            // The click lands in the button's middle (215 + 49, 192 + 10), yet the game keeps
            // running.
            assertTrue(g.run("screen", "click 264 202").contains(QUIT + "\"There is no way out.\""));
            assertTrue(g.mc.running);
        }
        try (Game g = new Game("tooltips = false")) {
            assertTrue(g.run("screen").contains(QUIT + "none"));
        }
    }

    /** Whether any frame drawn with the mouse over Quit Game in the next seconds shows it blacked out. */
    static boolean blinks(Game g, double seconds) {
        // Polls for the given wall-clock time, redrawing with the mouse on the button each pass.
        // Frame pixel (436, 390) is GUI point (218, 195), just inside the button, and a low byte
        // (blue) below 0x20 counts as black.
        boolean black = false;
        for (long end = System.nanoTime() + (long) (seconds * 1e9); System.nanoTime() < end; ) {
            g.run("mouse 264 202");
            black |= (g.mc.frame.getRGB(436, 390) & 0xFF) < 0x20;
        }
        return black;
    }

    @Test
    void quitGameBlinksAtTheIntervalAndLeavingItResetsTheTimer() {
        try (Game g = new Game("quitBlinkIntervalSeconds = 1.0")) {
            // The first blink comes 0.91 to 1.09 s into a hover.
            assertFalse(blinks(g, 0.7));
            // Leaving the button for one action resets the timer. The next 0.7 s of fresh hover
            // stays below 0.91 s and shows no blink, and the following 0.6 s reaches 1.3 s, past
            // the window.
            g.run("mouse 0 0");
            assertFalse(blinks(g, 0.7));
            assertTrue(blinks(g, 0.6));
        }
        try (Game g = new Game("quitBlinkIntervalSeconds = 0")) {
            // An interval of 0 gives no blink at all, even over 1.2 s.
            assertFalse(blinks(g, 1.2));
        }
    }

    @Test
    void deathScreenKeepsTitleScreenDisabledWhileRespawnWorks() {
        try (Game g = new Game()) {
            // After death and 25 ticks, the screen is listed and Title Screen (y 156..176) is
            // clicked; the death screen must remain.
            String out = g.run("play", "die", "tick 25", "screen", "click 213 166");
            assertTrue(out.contains("\"Respawn\" x=113 y=132 w=200 h=20 visible=true active=true"), out);
            assertTrue(out.contains("\"Title Screen\" x=113 y=156 w=200 h=20 visible=true active=false focused=false "
                    + "tooltip=\"There is no way out.\""), out);
            assertInstanceOf(DeathScreen.class, g.mc.screen);
            // Respawn (y 132..152) closes the screen and leaves the player alive.
            assertTrue(g.run("click 213 142").contains("screen: none"));
            assertTrue(g.mc.player.m_6084_());
        }
    }

    @Test
    void altIsSwallowedOnEveryScreen() {
        try (Game g = new Game()) {
            // Checks three states in turn: the title screen, the pause screen in a world, and the
            // death screen.
            for (String[] actions : new String[][] {{"screen"}, {"play", "pause"}, {"key escape", "die"}}) {
                g.run(actions);
                for (int key : new int[] {GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_RIGHT_ALT}) {
                    // post returns true when a listener cancels the event, so both Alt keys must
                    // be cancelled.
                    assertTrue(MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(g.mc.screen, key)));
                }
            }
        }
    }

    /** What a close request from the window manager does in GLFW: raise the flag, then run the close callback. */
    static void requestClose(Game g) {
        long window = g.mc.m_91268_().m_85439_();
        // Setting null returns the installed callback. It is put back after being invoked, so the
        // window keeps it for later requests.
        GLFWWindowCloseCallback callback = GLFW.glfwSetWindowCloseCallback(window, null);
        GLFW.glfwSetWindowShouldClose(window, true);
        if (callback != null) {
            callback.invoke(window);
            GLFW.glfwSetWindowCloseCallback(window, callback);
        }
    }

    @Test
    void aCloseRequestStopsTheGameOnlyBeforeTheLock() {
        try (Game g = new Game()) {
            // With no tick yet, the raised flag stops the game with status 0. After one tick the
            // same request is undone, and the game still runs five ticks later.
            requestClose(g);
            assertTrue(g.run("mouse 0 0").contains("game stopped (exit status 0)"));
        }
        try (Game g = new Game()) {
            g.run("tick");
            requestClose(g);
            g.run("tick 5", "mouse 0 0");
            assertTrue(g.mc.running);
        }
    }

    @Test
    void nwoOutSucceedsThenCrashesTheGameOnTheNextTick() {
        try (Game g = new Game()) {
            // /nwo_out answers with result 1 and the game runs on until the next tick, which
            // reports the crash and leaves exit status -1.
            assertTrue(g.run("play", "/nwo_out").contains("chat: (result 1)"));
            assertTrue(g.mc.running);
            assertTrue(g.run("tick").contains("Description: NO_WAY_OUT: the only way out"));
            assertEquals(-1, g.mc.exitStatus);
            assertFalse(g.mc.running);
        }
    }
}
