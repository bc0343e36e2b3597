/*
 * Registers the stalker's client-side rendering on the mod bus, only on the client. It registers
 * the model layer definition under StalkerModel.LAYER and a renderer that bakes that same layer,
 * so both handlers must use the same key.
 */
package com.fenvevel.client;

import com.fenvevel.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only handlers on the mod bus: the stalker's model layer and renderer.
 */
@Mod.EventBusSubscriber(modid = "no_way_out", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    /**
     * Holds only static handlers and is never instantiated.
     */
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(StalkerModel.LAYER, StalkerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
    }
}
