// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import org.joml.Quaternionf;

import java.util.*;

public class ModelPart {
    private static final int[][] FACES = {{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};
    private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

    public float f_104203_, f_104204_, f_104205_;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        // Each vertex gets the cube's raw texture offset as its UV, where Minecraft bakes
        // per-corner UVs scaled by the texture size; nor is there a visible flag to skip a part.
        poseStack.m_85836_();
        poseStack.m_252880_(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        PoseStack.Pose last = poseStack.m_85850_();
        for (float[] c : cubes) {
            for (int f = 0; f < 6; f++) {
                for (int corner : FACES[f]) {
                    consumer.m_252986_(last.m_252922_(), (c[0] + ((corner & 1) != 0 ? c[3] : 0)) / 16.0F,
                                    (c[1] + ((corner & 2) != 0 ? c[4] : 0)) / 16.0F, (c[2] + ((corner & 4) != 0 ? c[5] : 0)) / 16.0F)
                            .m_85950_(red, green, blue, alpha).m_7421_(c[6], c[7]).m_86008_(overlay).m_85969_(light)
                            .m_252939_(last.m_252943_(), NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
