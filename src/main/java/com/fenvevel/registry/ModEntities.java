/*
 * Holds the mod's entity-type register under the no_way_out namespace and adds one stalker monster
 * type to it. Entries only resolve once the register has been attached to a mod event bus.
 */
package com.fenvevel.registry;

import com.fenvevel.entity.StalkerEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "no_way_out");

    /**
     * The builder runs inside a supplier, so the type is created only when Forge fires
     * registration. The string at the end of the chain uses the same namespace and path as the
     * registry key, no_way_out:stalker.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITY_TYPES.register("stalker", () -> EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER).m_20699_(0.9f, 3.2f).m_20719_().m_20702_(16).m_20712_(new ResourceLocation("no_way_out", "stalker").toString()));

    private ModEntities() {
    }
}
