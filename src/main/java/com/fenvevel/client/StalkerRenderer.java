/*
 * Draws every stalker with a StalkerModel baked from its registered layer, one fixed texture, and
 * a shadow of radius 0.5.
 */
package com.fenvevel.client;

import com.fenvevel.entity.StalkerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class StalkerRenderer extends MobRenderer<StalkerEntity, StalkerModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("no_way_out", "textures/entity/stalker.png");

    public StalkerRenderer(EntityRendererProvider.Context context) {
        super(context, new StalkerModel(context.m_174023_(StalkerModel.LAYER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(StalkerEntity entity) {
        return TEXTURE;
    }
}
