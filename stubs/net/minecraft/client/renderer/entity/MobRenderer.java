// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected final M model;

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    @Override
    public void render(T entity, PoseStack poseStack, VertexConsumer consumer) {
        poseStack.m_85836_();
        poseStack.m_252880_((float) entity.m_20185_(), (float) entity.m_20186_(), (float) entity.m_20189_());
        poseStack.m_252781_(Axis.f_252436_.m_252961_((float) Math.toRadians(180.0F - entity.f_20883_)));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        // Limb swing stays zero and light full-bright, where Minecraft uses walk animation and
        // world light.
        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_, entity.f_20885_ - entity.f_20883_, entity.getXRot());
        model.m_7695_(poseStack, consumer, 0xF000F0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
