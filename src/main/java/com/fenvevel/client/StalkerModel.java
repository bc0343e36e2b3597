/*
 * Builds and animates the client-side stalker model: a baked mesh of body, two arms and two legs,
 * plus a square-pyramid head drawn vertex by vertex. The pose step reads the entity's synced mode
 * and charging flag, sets limb rotations directly on the parts and stores the head angles in
 * fields. The render step must come after it, because it draws the parts and then the head under
 * those stored angles. Head geometry goes through a triangle-to-quad helper chain that gives each
 * face one flat normal.
 */
package com.fenvevel.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.fenvevel.entity.StalkerEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class StalkerModel extends EntityModel<StalkerEntity> {

    /**
     * The key under which the mesh from createBodyLayer is registered and looked up: namespace
     * no_way_out, path stalker, layer main.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("no_way_out", "stalker"), "main");

    private static final float BASE_HALF = 4.0F;
    private static final float HEIGHT = 12.0F;

    private final ModelPart body;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;

    /**
     * Head angles in radians, written by the pose step and read by render; the head is not a model
     * part, so these fields are its only rotation state.
     */
    private float headYaw;
    private float headPitch;
    private float headRoll;

    /**
     * Fetches the children baked by createBodyLayer, so each name here must match one defined
     * there.
     */
    public StalkerModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightLeg = root.m_171324_("right_leg");
    }

    /**
     * Coordinates are in sixteenths of a block, with y growing downward. The torso is 6x12x3 from
     * y 0 to 12, with a 2x3x2 neck from y -3 to 0. The 20-long arms hang from pivots at x ±4, y
     * 1.5, and the 12-long legs from x ±1.5, y 12. Each texture offset picks that cube's corner in
     * the 64x64 texture.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-3.0F, 0.0F, -1.5F, 6.0F, 12.0F, 3.0F)
                        .m_171514_(0, 16).m_171481_(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        root.m_171599_("right_arm",
                CubeListBuilder.m_171558_().m_171514_(20, 16)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 20.0F, 2.0F),
                PartPose.m_171419_(-4.0F, 1.5F, 0.0F));
        root.m_171599_("left_arm",
                CubeListBuilder.m_171558_().m_171514_(28, 16)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 20.0F, 2.0F),
                PartPose.m_171419_(4.0F, 1.5F, 0.0F));
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_().m_171514_(36, 16)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F),
                PartPose.m_171419_(-1.5F, 12.0F, 0.0F));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_().m_171514_(44, 16)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F),
                PartPose.m_171419_(1.5F, 12.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(StalkerEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees to radians (π/180); render rotates the head with these values.
        this.headYaw = netHeadYaw * 0.017453292F;
        this.headPitch = headPitch * 0.017453292F;
        // WATCH mode gets a fixed head tilt of 0.16 rad, about 9°; every other mode keeps the head
        // level.
        this.headRoll = entity.getMode() == StalkerEntity.Mode.WATCH ? 0.16F : 0.0F;

        float swing = limbSwing * 0.5F;
        // Capped at 1, so leg amplitude never exceeds 1.1 rad and arm amplitude never exceeds 0.9
        // rad.
        float amount = Math.min(limbSwingAmount, 1.0F);
        this.rightLeg.f_104203_ = Mth.m_14089_(swing) * 1.1F * amount;
        // Adding π puts the left leg in opposite phase: when the right leg swings forward by
        // 1.1·amount, the left swings back by the same.
        this.leftLeg.f_104203_ = Mth.m_14089_(swing + 3.1415927F) * 1.1F * amount;

        if (entity.isCharging()) {
            // While charging, both arms are held nearly horizontal at -1.45 rad (about -83°) and
            // flail ±0.25 rad in opposite directions on a fast cycle; the outward splay stays
            // fixed at 0.10 rad.
            float flail = Mth.m_14031_(ageInTicks * 0.9F) * 0.25F;
            this.rightArm.f_104203_ = -1.45F + flail;
            this.leftArm.f_104203_ = -1.45F - flail;
            this.rightArm.f_104205_ = 0.10F;
            this.leftArm.f_104205_ = -0.10F;
        } else {
            // At rest, each arm swings opposite its same-side leg, and the 0.06 rad outward splay
            // wobbles by at most 0.03 rad on a slow cycle.
            float twitch = Mth.m_14031_(ageInTicks * 0.05F) * 0.03F;
            this.rightArm.f_104203_ = Mth.m_14089_(swing + 3.1415927F) * 0.9F * amount;
            this.leftArm.f_104203_ = Mth.m_14089_(swing) * 0.9F * amount;
            this.rightArm.f_104205_ = 0.06F + twitch;
            this.leftArm.f_104205_ = -0.06F - twitch;
        }
    }

    /**
     * Draws the five baked parts, then the head. The head's transforms sit between a push and a
     * pop so they do not leak into whatever the caller renders next.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light,
                               int overlay, float red, float green, float blue, float alpha) {
        // Body and limbs
        this.body.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
        this.leftArm.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
        this.leftLeg.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
        this.rightLeg.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);

        // Pyramid head, rotated by the head angles.
        poseStack.m_85836_();
        // 0.1875 blocks is 3/16, the top of the neck cube, so the pyramid's base sits on the neck.
        // The rotations then apply about that point in yaw, pitch, roll order.
        poseStack.m_252880_(0.0F, -0.1875F, 0.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252961_(headYaw));
        poseStack.m_252781_(Axis.f_252529_.m_252961_(headPitch));
        poseStack.m_252781_(Axis.f_252403_.m_252961_(headRoll));

        drawPyramid(poseStack.m_85850_(), vertexConsumer, light, overlay, red, green, blue, alpha);

        poseStack.m_85849_();
    }

    /** Square pyramid: 4 slanted side faces (apex up) plus a flat bottom face. */
    private static void drawPyramid(PoseStack.Pose pose, VertexConsumer vc,
                                    int light, int overlay,
                                    float red, float green, float blue, float alpha) {
        // Base half-width and apex height, in blocks: the base is a 0.5-block square at y 0 and
        // the apex sits 0.75 above it (negative y is up here).
        final float h = 0.25F;
        final float top = -0.75F;
        float[][] b = {
                {-h, 0, -h}, {h, 0, -h}, {h, 0, h}, {-h, 0, h}  // base ring (0..3)
        };
        float[] apex = {0, top, 0};

        // 4 slanted faces
        for (int i = 0; i < 4; i++) {
            // Each side runs from base corner i to the next corner, wrapping 3 back to 0, and then
            // to the apex. For i = 0 the normal works out to about (0, -0.316, -0.949): outward on
            // the -z side and tilted toward the apex.
            tri(pose, vc, light, overlay, red, green, blue, alpha, b[i], b[(i + 1) % 4], apex);
        }
        // bottom (closing face), wound the other way round so its normal faces away from the apex
        quad(pose, vc, light, overlay, red, green, blue, alpha,
                b[3], b[2], b[1], b[0]);
    }

    private static void tri(PoseStack.Pose pose, VertexConsumer vc, int light, int overlay,
                            float red, float green, float blue, float alpha,
                            float[] p1, float[] p2, float[] p3) {
        // A triangle is sent as a quad whose fourth corner repeats the third, so half of the quad
        // collapses to nothing.
        quad(pose, vc, light, overlay, red, green, blue, alpha, p1, p2, p3, p3);
    }

    /**
     * The normal is the cross product (p2-p1)×(p3-p1), normalized, so the winding order decides
     * which side faces out; all four vertices share this one normal.
     */
    private static void quad(PoseStack.Pose pose, VertexConsumer vc, int light, int overlay,
                             float red, float green, float blue, float alpha,
                             float[] p1, float[] p2, float[] p3, float[] p4) {
        // Face normal from the first three points (flat face).
        float ux = p2[0] - p1[0], uy = p2[1] - p1[1], uz = p2[2] - p1[2];
        float vx = p3[0] - p1[0], vy = p3[1] - p1[1], vz = p3[2] - p1[2];
        float nx = uy * vz - uz * vy;
        float ny = uz * vx - ux * vz;
        float nz = ux * vy - uy * vx;
        float len = Mth.m_14116_(nx * nx + ny * ny + nz * nz);
        // Collinear points give a near-zero vector, which is left as it is rather than divided by
        // almost zero.
        if (len > 1.0E-6F) {
            nx /= len;
            ny /= len;
            nz /= len;
        }

        vertex(pose, vc, light, overlay, red, green, blue, alpha, p1, nx, ny, nz);
        vertex(pose, vc, light, overlay, red, green, blue, alpha, p2, nx, ny, nz);
        vertex(pose, vc, light, overlay, red, green, blue, alpha, p3, nx, ny, nz);
        vertex(pose, vc, light, overlay, red, green, blue, alpha, p4, nx, ny, nz);
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer vc, int light, int overlay,
                               float red, float green, float blue, float alpha,
                               float[] p, float nx, float ny, float nz) {
        // Position and normal both pass through the pose's matrices, so the head rotation applies
        // to each. Every vertex uses texture coordinate (0, 0), so the whole head samples that one
        // texel.
        vc.m_252986_(pose.m_252922_(), p[0], p[1], p[2])
                .m_85950_(red, green, blue, alpha)
                .m_7421_(0.0F, 0.0F)
                .m_86008_(overlay)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), nx, ny, nz)
                .m_5752_();
    }
}
