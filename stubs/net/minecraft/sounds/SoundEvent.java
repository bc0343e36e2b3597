// Stand-in for Minecraft.
package net.minecraft.sounds;

import java.util.*;

public record SoundEvent(String location) {
    /** Every sound played, UI, level or entity, oldest first, for the console to print. */
    public static final List<String> PLAYED = new ArrayList<>();
}
