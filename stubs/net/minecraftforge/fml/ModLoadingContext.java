// Stand-in for Forge.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import java.util.*;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public static final List<ModConfig> CONFIGS = new ArrayList<>();
    public static String activeModId;

    public static ModLoadingContext get() { return INSTANCE; }

    /**
     * Only appends to CONFIGS, unlike Forge's mod-container registration.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        CONFIGS.add(new ModConfig(type, spec, activeModId));
    }
}
