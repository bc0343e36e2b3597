// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

import java.util.List;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }
    public Screen getScreen() { return screen; }

    public static class Opening extends ScreenEvent {
        private final Screen newScreen;

        public Opening(Screen currentScreen, Screen newScreen) {
            super(currentScreen);
            this.newScreen = newScreen;
        }

        public Screen getNewScreen() { return newScreen; }
    }

    public static class Init {
        public static class Post extends ScreenEvent {
            public Post(Screen screen) { super(screen); }
            public List<GuiEventListener> getListenersList() { return getScreen().m_6702_(); }
            /**
             * Removes the listener from the children list only; Forge also takes it out of the
             * screen's renderables and narratables.
             */
            public void removeListener(GuiEventListener listener) { getScreen().m_6702_().remove(listener); }
        }
    }

    public static class Render extends ScreenEvent {
        private final GuiGraphics guiGraphics;
        private final int mouseX, mouseY;

        public Render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) {
            super(screen);
            this.guiGraphics = guiGraphics;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public GuiGraphics getGuiGraphics() { return guiGraphics; }
        public int getMouseX() { return mouseX; }
        public int getMouseY() { return mouseY; }

        public static class Pre extends Render {
            public Pre(Screen screen, GuiGraphics graphics, int x, int y) { super(screen, graphics, x, y); }
        }

        public static class Post extends Render {
            public Post(Screen screen, GuiGraphics graphics, int x, int y) { super(screen, graphics, x, y); }
        }
    }

    public static class MouseButtonPressed {
        /**
         * Carries no button, unlike Forge's event, which also reports which mouse button was
         * pressed.
         */
        public static class Pre extends ScreenEvent {
            private final double mouseX, mouseY;

            public Pre(Screen screen, double mouseX, double mouseY) {
                super(screen);
                this.mouseX = mouseX;
                this.mouseY = mouseY;
            }

            public double getMouseX() { return mouseX; }
            public double getMouseY() { return mouseY; }
        }
    }

    public static class KeyPressed {
        /**
         * Carries only the key code; Forge's event also gives the scan code and modifiers.
         */
        public static class Pre extends ScreenEvent {
            private final int keyCode;

            public Pre(Screen screen, int keyCode) {
                super(screen);
                this.keyCode = keyCode;
            }

            public int getKeyCode() { return keyCode; }
        }
    }
}
