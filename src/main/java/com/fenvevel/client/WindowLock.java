package com.fenvevel.client;

import net.minecraft.client.Minecraft;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWWindowCloseCallback;

/**
 * Keeps the game window open: a close request from the window manager (its close button, Alt+F4)
 * has its close flag cleared again before the game sees it.
 */
public final class WindowLock {
    /** The window that holds the callback; 0 before the first call. */
    private static long lockedWindow;
    /** Kept referenced so the native callback stays alive while GLFW holds it. */
    private static GLFWWindowCloseCallback callback;

    private WindowLock() {
    }

    /** Installs the callback once per window; a new window handle gets it again. */
    public static void ensureLocked() {
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        if (window == lockedWindow) {
            return;
        }
        callback = GLFWWindowCloseCallback.create(w -> GLFW.glfwSetWindowShouldClose(w, false));
        GLFW.glfwSetWindowCloseCallback(window, callback);
        lockedWindow = window;
    }
}
