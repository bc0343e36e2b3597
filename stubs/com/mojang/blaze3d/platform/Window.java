// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

/** The game's window: a real GLFW window without an OpenGL context. */
public class Window {
    private final long handle;

    public Window(int width, int height) {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start (is there a display?)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft* 1.20.1", 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not open the window");
    }

    public long m_85439_() { return handle; }

    public boolean shouldClose() {
        GLFW.glfwPollEvents();
        return GLFW.glfwWindowShouldClose(handle);
    }

    /** Hidden, not destroyed: a later game in the same process must not get the same handle. */
    public void close() { GLFW.glfwHideWindow(handle); }
}
