/*
 * Holds seven client settings for the menu tricks, each defined on one shared builder in the
 * static block and then sealed into SPEC. Forge throws if a value is read before the registered
 * spec has loaded.
 */
package com.fenvevel;

import net.minecraftforge.common.ForgeConfigSpec;

public final class NwoConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue QUIT_BLINK_INTERVAL;
    public static final ForgeConfigSpec.BooleanValue REMOVE_SAVE_AND_QUIT;
    public static final ForgeConfigSpec.DoubleValue DISSOLVE_SPEED;
    public static final ForgeConfigSpec.BooleanValue DISSOLVE_SOUND;
    public static final ForgeConfigSpec.BooleanValue TOOLTIPS;
    public static final ForgeConfigSpec.BooleanValue KEEP_BUTTON_GONE;
    public static final ForgeConfigSpec.BooleanValue MOB_STARE_HEARTBEAT;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Defaults to 5.5 seconds. ClientEvents jitters this by 0.91x to 1.09x, so 5.5 gives gaps
        // of about 5.0 to 6.0 seconds, and any value of 0 or below turns blinking off.
        QUIT_BLINK_INTERVAL = b
                .comment("Seconds between the black blinks of the disabled \"Quit Game\" button while it is hovered.",
                        "Lower = more often. 0 = no blinking.")
                .defineInRange("quitBlinkIntervalSeconds", 5.5, 0.0, 120.0);
        REMOVE_SAVE_AND_QUIT = b
                .comment("Remove the \"Save and Quit\" button from the pause menu for good (no animation).")
                .define("removeSaveAndQuitButton", false);
        // Accepts 0.1 to 5.0 and is passed to each Disintegration when it starts, so a running
        // crumble keeps its old speed.
        DISSOLVE_SPEED = b
                .comment("Speed of the \"Save and Quit\" button crumbling into ash. 1.0 = normal, 2.0 = twice as fast.")
                .defineInRange("dissolveSpeed", 1.0, 0.1, 5.0);
        DISSOLVE_SOUND = b
                .comment("Play a sound when the \"Save and Quit\" button crumbles.")
                .define("dissolveSound", true);
        TOOLTIPS = b
                .comment("Show the \"There is no way out.\" tooltip when hovering the disabled buttons.")
                .define("tooltips", true);
        // ClientEvents resets the crumbled flag on each pause-menu opening unless this is true,
        // and on logout in either case.
        KEEP_BUTTON_GONE = b
                .comment("After the \"Save and Quit\" button has crumbled, it does not come back when the pause menu is",
                        "opened again (until you leave the world). false = it appears again every time the menu is opened.")
                .define("keepButtonGoneAfterDissolve", false);
        MOB_STARE_HEARTBEAT = b
                .comment("Play the heartbeat sound when all mobs stare at the player.")
                .define("mobStareHeartbeat", true);
        // Every value must be defined before this build call.
        SPEC = b.build();
    }

    private NwoConfig() {
    }
}
