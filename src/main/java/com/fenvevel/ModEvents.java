/*
 * Registers two mod-bus handlers. One gives the stalker entity type the attribute set from
 * StalkerEntity.createAttributes(). The other adds the stalker spawn egg to a single creative tab.
 */
package com.fenvevel;

import com.fenvevel.entity.StalkerEntity;
import com.fenvevel.registry.ModEntities;
import com.fenvevel.registry.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "no_way_out", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEvents {
    private ModEvents() {}

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // This compares tab keys by identity, so only this one tab receives the egg and every
        // other tab build passes through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(ModItems.STALKER_SPAWN_EGG.get());
        }
    }
}
