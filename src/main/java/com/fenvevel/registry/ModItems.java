/*
 * Registers a spawn egg item for the stalker entity in the no_way_out item register.
 */
package com.fenvevel.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "no_way_out");

    /**
     * ForgeSpawnEggItem takes the RegistryObject rather than the resolved type, so the egg can be
     * built before the entity type exists. The hex values are the base and spot colours, black and
     * dark grey.
     */
    public static final RegistryObject<Item> STALKER_SPAWN_EGG = ITEMS.register("stalker_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.STALKER, 0x000000, 0x2B2B2B, new Item.Properties()));

    private ModItems() {
    }
}
