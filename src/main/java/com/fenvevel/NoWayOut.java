package com.fenvevel;

import com.fenvevel.registry.ModEntities;
import com.fenvevel.registry.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs: attaches the registers to the mod bus and registers the config.
 */
@Mod("no_way_out")
public final class NoWayOut {
    public NoWayOut() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        // COMMON, because the spec holds client values and one read on the server (mobStareHeartbeat).
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NwoConfig.SPEC);
    }
}
