/*
 * Tests the pause menu's Save and Quit to Title button. Hovering it, tabbing to it, or pressing
 * Enter on it crumbles it with a gravel-break sound while the world stays open. Clicks on the
 * crumbling area are cancelled. Config keys decide whether the button returns on reopen, whether
 * it is removed, and how fast it crumbles.
 */
package com.fenvevel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The pause menu's exit button lies at x 111..315, y 164..184. */
class PauseMenuTest {
    /**
     * The button's console line up to its visible flag, which the tests complete.
     */
    static final String EXIT = "\"Save and Quit to Title\" x=111 y=164 w=204 h=20 visible=";

    @Test
    void hoveringTheExitCrumblesItWithItsSoundAndTheWorldStaysOpen() {
        try (Game g = new Game()) {
            // The click lands on a button that is already crumbling, so no click sound plays and
            // the server is still running.
            String out = g.run("play", "pause", "mouse 213 174", "click 213 174", "screen", "status");
            assertTrue(out.contains(EXIT + "false active=false"), out);
            assertTrue(out.contains("sound ui block.gravel.break") && !out.contains("ui.button.click"), out);
            assertNotNull(g.mc.server);
        }
    }

    @Test
    void tabbingToTheExitOrEnterOnItCrumblesIt() {
        try (Game g = new Game()) {
            // Three tabs reach the exit, the third widget. Focusing it directly and pressing Enter
            // clears its f_93624_ flag too.
            assertTrue(g.run("play", "pause", "key tab", "key tab", "key tab", "screen").contains(EXIT + "false"));
            g.run("key escape", "pause");
            AbstractWidget exit = g.mc.screen.widgets().get(2);
            exit.setFocused(true);
            g.mc.key(GLFW.GLFW_KEY_ENTER);
            assertFalse(exit.f_93624_);
            assertNotNull(g.mc.server);
        }
    }

    @Test
    void clicksOnTheCrumbleAreSwallowedWhileOtherButtonsWork() {
        try (Game g = new Game()) {
            g.run("play", "pause", "mouse 213 174");
            // A press at (300, 180) falls inside the exit's bounds and is cancelled, while Back to
            // Game at y 78 still closes the screen.
            assertTrue(MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(g.mc.screen, 300, 180)));
            assertTrue(g.run("click 213 78").contains("screen: none"));
        }
    }

    @Test
    void theExitComesBackOnReopenUnlessKeptGoneOrRemoved() {
        try (Game g = new Game()) {
            // With default config the exit is back on reopen. keepButtonGoneAfterDissolve keeps it
            // away until the world is left, and removeSaveAndQuitButton never adds it.
            assertTrue(g.run("play", "pause", "mouse 213 174", "key escape", "mouse 0 0", "pause", "screen").contains(EXIT + "true"));
        }
        try (Game g = new Game("keepButtonGoneAfterDissolve = true")) {
            assertFalse(g.run("play", "pause", "mouse 213 174", "key escape", "mouse 0 0", "pause", "screen").contains(EXIT));
            g.mc.leaveWorld();
            assertTrue(g.run("mouse 0 0", "play", "pause", "screen").contains(EXIT + "true"));
        }
        try (Game g = new Game("removeSaveAndQuitButton = true")) {
            assertFalse(g.run("play", "pause", "screen").contains(EXIT));
        }
    }

    @Test
    void dissolveSpeedSetsHowLongTheCrumbleLasts() {
        for (double speed : new double[] {0.1, 5.0}) {
            try (Game g = new Game("dissolveSpeed = " + speed)) {
                // Half a second after the hover, face-grey pixels in the button's frame area
                // (222..630, 328..368) are counted. At speed 0.1 only 0.05 s of crumble has
                // passed; at 5.0 it is 2.5 s, beyond the 1.5 s the crumble lasts.
                g.run("play", "pause", "mouse 213 174", "wait 0.5");
                int face = 0;
                for (int x = 222; x < 630; x++) {
                    for (int y = 328; y < 368; y++) {
                        face += g.mc.frame.getRGB(x, y) == 0xFF6F6F6F ? 1 : 0;
                    }
                }
                // Slow: the button has barely begun to break up; fast: the last flake faded long ago.
                assertEquals(speed < 1, face > 1000, "speed " + speed + ": " + face);
            }
        }
    }
}
