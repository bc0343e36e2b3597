// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class EntityRenderer<T extends Entity> {
    public EntityRenderer(EntityRendererProvider.Context context) {}
    /**
     * Fixed zombie texture; Minecraft leaves this abstract.
     */
    public ResourceLocation m_5478_(T entity) { return new ResourceLocation("textures/entity/zombie/zombie.png"); }
    public void render(T entity, PoseStack poseStack, VertexConsumer consumer) {}
}
