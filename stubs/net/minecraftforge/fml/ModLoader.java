// Stand-in for Forge.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.locale.Language;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

/**
 * Finds each META-INF/mods.toml on the classpath, the @Mod class of every mod id it lists and that
 * mod's @Mod.EventBusSubscriber classes, constructs the mods and fires the loading events. Mods
 * are loaded once a process; their configs are loaded again from each game folder.
 */
public class ModLoader {
    private static boolean loaded;

    public static void load(Path gameDir, Dist dist) {
        try {
            if (!loaded) {
                loaded = true;
                construct(dist);
            }
            for (ModConfig config : ModLoadingContext.CONFIGS) {
                // This stub reads every config type, server ones included, from the config folder,
                // while Forge reads server configs from each world's serverconfig folder.
                config.spec().load(gameDir.resolve("config").resolve(config.getFileName()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void construct(Dist dist) throws IOException, ReflectiveOperationException {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Config mods = new TomlParser().parse(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8));
            List<Class<?>> classes = classesBeside(toml, loader);
            for (Config mod : mods.<List<Config>>get("mods")) {
                String id = mod.get("modId");
                ModLoadingContext.activeModId = id;
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && sub.modid().equals(id) && Arrays.asList(sub.value()).contains(dist)) {
                        (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
                    }
                    Mod annotation = c.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(id)) c.getDeclaredConstructor().newInstance();
                }
                Language.load(id);
            }
        }
        var bus = FMLJavaModLoadingContext.MOD_BUS;
        // This stub posts a RegisterEvent only for the entity type and item registries, while
        // Forge fires one for every registry.
        bus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        bus.post(new EntityAttributeCreationEvent());
        CreativeModeTabs.CONTENTS.forEach((key, items) -> bus.post(new BuildCreativeModeTabContentsEvent(key, items)));
        if (dist == Dist.CLIENT) {
            bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            bus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws IOException, ClassNotFoundException {
        Path root = Path.of(URI.create(toml.toString().replace("META-INF/mods.toml", "")));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        return classes;
    }
}
