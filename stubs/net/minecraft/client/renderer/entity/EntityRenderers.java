// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.EntityType;

import java.util.*;

public class EntityRenderers {
    /**
     * Only zombies are preset, with a renderer drawing nothing.
     */
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS =
            new HashMap<>(Map.of(EntityType.ZOMBIE, EntityRenderer::new));
    public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
}
