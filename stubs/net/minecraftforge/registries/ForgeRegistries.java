// Stand-in for Forge.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * This stub holds only entity types and items, unlike Forge's many registries.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = IForgeRegistry.create();
    public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.create();
}
