/*
 * Checks that the mod loads and the game starts. The stalker type is registered under
 * no_way_out:stalker with its attribute values, and its spawn egg is listed in one creative tab
 * only. The common config file gets its defaults, and a fresh game opens on the title screen and
 * takes console actions.
 */
package com.fenvevel;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvevel.registry.ModEntities;

import java.nio.file.Files;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void modLoadsItsStalkerTypeEggAndConfig() throws Exception {
        try (Game g = new Game()) {
            var type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("no_way_out", "stalker"));
            assertSame(ModEntities.STALKER.get(), type);
            AttributeSupplier a = DefaultAttributes.SUPPLIERS.get(type);
            // Expected base values are given in the order the five attributes are read on the
            // right.
            assertArrayEquals(new double[] {100, 0.45, 128, 8, 1}, new double[] {a.getValue(Attributes.f_22276_),
                    a.getValue(Attributes.f_22279_), a.getValue(Attributes.f_22277_), a.getValue(Attributes.f_22281_),
                    a.getValue(Attributes.f_22278_)});
            Item egg = ForgeRegistries.ITEMS.getValue(new ResourceLocation("no_way_out", "stalker_spawn_egg"));
            // For every tab, the egg must be present exactly when the tab is f_256731_ and absent
            // from all others.
            CreativeModeTabs.CONTENTS.forEach((tab, items) ->
                    assertEquals(tab == CreativeModeTabs.f_256731_, items.contains(egg), tab.toString()));
            String config = Files.readString(g.dir.resolve("config/no_way_out-common.toml"));
            // Game wrote the file empty; after loading it holds the defaults, such as a 5.5 s
            // blink interval and tooltips on.
            assertTrue(config.contains("quitBlinkIntervalSeconds = 5.5") && config.contains("tooltips = true"), config);
        }
    }

    @Test
    void gameStartsOnTheTitleScreenAndTakesInput() {
        try (Game g = new Game()) {
            // A single run goes from the title screen through entering a world and 100 ticks to
            // the pause screen, and the assertions match pieces of that output.
            String out = g.run("screen", "play", "tick 100", "status", "pause", "screen");
            assertTrue(out.startsWith("TitleScreen\n  \"Singleplayer\""), out);
            assertTrue(out.contains("screen: none (in the world)\nplayer health 20.0 at (0.50, 64.00, 0.50)"), out);
            assertTrue(out.contains("game time 100\n"), out);
            assertTrue(out.contains("screen: PauseScreen\nPauseScreen\n  \"Back to Game\""), out);
        }
    }
}
