/*
 * Tests how the stalker looks: the spawn egg places one that targets the nearest player, a frame
 * draws a fixed number of vertices, and StalkerModel's head faces point outward. It also checks
 * that the arms rise while charging and the head tilts in WATCH. A capturing VertexConsumer
 * records each vertex with its normal so the geometry can be checked directly.
 */
package com.fenvevel;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvevel.client.StalkerModel;
import com.fenvevel.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import org.junit.jupiter.api.Test;

class StalkerLookTest {
    @Test
    void theSpawnEggPutsAStalkerOnTheBlockThatStalksTheNearestPlayer() {
        try (Game g = new Game()) {
            String out = g.run("play", "egg 5 63 5", "tick", "status");
            // Using the egg on the block at y 63 puts the stalker at that block's top centre.
            assertTrue(out.contains("entity no_way_out:stalker at (5.50, 64.00, 5.50) health 100.0 mode STALK"), out);
            assertEquals(Minecraft.PLAYER_ID, g.stalkers().get(0).getTargetId());
        }
    }

    @Test
    void everyFrameDrawsEachStalkersSixCubesAndFiveHeadFaces() {
        try (Game g = new Game()) {
            // 328 for two stalkers is 164 each: six cubes of six four-vertex faces make 144, and
            // five head faces add 20.
            assertTrue(g.run("play", "egg 5 63 5", "egg 9 63 9", "status").contains("vertices drawn last frame 328"));
        }
    }

    /** Renders the model; returns each vertex as x, y, z, then its normal. */
    static List<float[]> render(StalkerModel model) {
        List<float[]> vertices = new ArrayList<>();
        // normal writes into the last recorded vertex, so capture depends on each normal following
        // its vertex.
        model.m_7695_(new PoseStack(), new VertexConsumer() {
            public VertexConsumer vertex(float x, float y, float z) {
                vertices.add(new float[] {x, y, z, 0, 0, 0});
                return this;
            }

            public VertexConsumer normal(float x, float y, float z) {
                System.arraycopy(new float[] {x, y, z}, 0, vertices.get(vertices.size() - 1), 3, 3);
                return this;
            }

            public void m_5752_() {}
        }, 0, 0, 1, 1, 1, 1);
        return vertices;
    }

    @Test
    void theHeadsFacesPointOutwardTheArmsRiseInTheChargeAndTheHeadTiltsInWatch() {
        try (Game g = new Game()) {
            g.run("play", "egg 5 63 5");
            StalkerEntity stalker = g.stalkers().get(0);
            ModelPart root = StalkerModel.createBodyLayer().bakeRoot();
            StalkerModel model = new StalkerModel(root);
            model.m_6973_(stalker, 0, 0, 0, 0, 0);
            // After the cubes' 144 vertices come the five head faces, four corners each.
            List<float[]> head = render(model).subList(144, 164);
            float[] middle = {0, -0.4F, 0};
            for (int face = 0; face < 20; face += 4) {
                float out = 0;
                for (int i = 0; i < 3; i++) {
                    // Corners 0 and 2 are diagonal, so their sum minus twice the centre (0, -0.4,
                    // 0) points from the centre through the face. A positive dot product with the
                    // normal means the face looks outward.
                    out += head.get(face)[3 + i] * (head.get(face)[i] + head.get(face + 2)[i] - 2 * middle[i]);
                }
                assertTrue(out > 0, "face " + face / 4 + " faces inward");
            }
            assertEquals(0, root.m_171324_("right_arm").f_104203_, 0.01);
            stalker.startAttack(1);
            g.run("tick");
            assertTrue(stalker.isCharging());
            model.m_6973_(stalker, 0, 0, 0, 0, 0);
            // While charging, the right arm's x rotation is near -1.45 radians, within 0.26.
            assertEquals(-1.45, root.m_171324_("right_arm").f_104203_, 0.26);
            stalker.setMode(StalkerEntity.Mode.WATCH);
            model.m_6973_(stalker, 0, 0, 0, 0, 0);
            // In WATCH the head's third vertex moves in x compared with the pose rendered before.
            assertNotEquals(head.get(2)[0], render(model).get(146)[0], 0.01);
        }
    }
}
