// Stand-in for Minecraft.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_215762_ = new SoundEvent("entity.warden.heartbeat");
    public static final SoundEvent f_215773_ = new SoundEvent("entity.warden.step");
    public static final SoundEvent f_215778_ = new SoundEvent("entity.warden.attack_impact");
    public static final SoundEvent f_11850_ = new SoundEvent("entity.enderman.scream");
    public static final SoundEvent f_12331_ = new SoundEvent("block.gravel.break");
    /**
     * The game holds this one in a Holder, not as a bare SoundEvent.
     */
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("ui.button.click");
}
