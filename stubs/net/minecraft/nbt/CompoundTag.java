// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    /**
     * Holds only booleans, saved as key=value lines rather than Minecraft's binary NBT.
     */
    public final Map<String, Boolean> values = new LinkedHashMap<>();

    public boolean m_128471_(String key) { return values.getOrDefault(key, false); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public String write() {
        StringBuilder text = new StringBuilder();
        values.forEach((k, v) -> text.append(k).append('=').append(v).append('\n'));
        return text.toString();
    }

    public static CompoundTag read(String text) {
        CompoundTag tag = new CompoundTag();
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) tag.m_128379_(line.substring(0, eq), Boolean.parseBoolean(line.substring(eq + 1).trim()));
        }
        return tag;
    }
}
