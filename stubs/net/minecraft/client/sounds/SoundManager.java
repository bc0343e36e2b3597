// Stand-in for Minecraft.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

public class SoundManager {
    public void m_120367_(SimpleSoundInstance sound) {
        // Records text; plays no audio.
        SoundEvent.PLAYED.add(String.format("ui %s pitch %.1f", sound.sound().location(), sound.pitch()));
    }
}
