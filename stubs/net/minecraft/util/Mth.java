// Stand-in for Minecraft.
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin; Minecraft reads a lookup table.
     */
    public static float m_14031_(float value) { return (float) Math.sin(value); }
    public static float m_14089_(float value) { return (float) Math.cos(value); }
    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
    public static float m_14116_(float value) { return (float) Math.sqrt(value); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
}
