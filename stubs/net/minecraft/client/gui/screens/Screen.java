// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

import java.util.*;

public abstract class Screen {
    private final Component title;
    protected Minecraft minecraft;
    public int width, height;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    public List<GuiEventListener> m_6702_() { return children; }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected abstract void init();

    protected void addButton(String key, int x, int y, int width, Runnable onPress) {
        children.add(new Button(x, y, width, 20, Component.m_237115_(key), onPress));
    }

    public void tick() {}
    public boolean isPauseScreen() { return false; }
    public boolean shouldCloseOnEsc() { return true; }

    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(0, 0, width, height, 0xC0101010);
        graphics.m_280653_(minecraft.f_91062_, title, width / 2, 40, 0xFFFFFF);
        widgets().forEach(w -> w.render(graphics, minecraft.f_91062_));
    }

    public List<AbstractWidget> widgets() {
        return children.stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast).toList();
    }

    public void mouseClicked(double mouseX, double mouseY) {
        widgets().stream().filter(w -> w.m_5953_(mouseX, mouseY)).findFirst().ifPresent(AbstractWidget::press);
    }

    public void keyPressed(int key) {
        List<AbstractWidget> focusable = widgets().stream().filter(w -> w.f_93623_ && w.f_93624_).toList();
        AbstractWidget focused = widgets().stream().filter(AbstractWidget::m_93696_).findFirst().orElse(null);
        // Focus moves only forward, where Minecraft's Tab moves backward while Shift is held.
        if (key == GLFW.GLFW_KEY_TAB && !focusable.isEmpty()) {
            if (focused != null) focused.setFocused(false);
            focusable.get((focusable.indexOf(focused) + 1) % focusable.size()).setFocused(true);
        } else if ((key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_SPACE) && focusable.contains(focused)) {
            focused.press();
        } else if (key == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
            minecraft.m_91152_(null);
        }
    }
}
