package com.fenvevel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.*;

class WindowTest {
    /** What a close request from the window manager does in GLFW: raise the flag, then run the close callback. */
    static void requestClose(Game g) {
        long window = g.mc.m_91268_().m_85439_();
        GLFWWindowCloseCallback callback = GLFW.glfwSetWindowCloseCallback(window, null);
        GLFW.glfwSetWindowShouldClose(window, true);
        if (callback != null) {
            callback.invoke(window);
            GLFW.glfwSetWindowCloseCallback(window, callback);
        }
    }

    @Test
    void aCloseRequestStopsTheGameOnlyBeforeTheLock() throws Exception {
        try (Game g = new Game()) {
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
    void nwoOutSucceedsThenCrashesTheGameOnTheNextTick() throws Exception {
        try (Game g = new Game()) {
            assertTrue(g.run("play", "/nwo_out").contains("chat: (result 1)"));
            assertTrue(g.mc.running);
            assertTrue(g.run("tick").contains("Description: NO_WAY_OUT: the only way out"));
            assertEquals(-1, g.mc.exitStatus);
            assertFalse(g.mc.running);
        }
    }
}
