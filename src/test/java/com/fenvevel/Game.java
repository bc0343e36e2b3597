package com.fenvevel;

import com.fenvevel.entity.StalkerEntity;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;

/** The game with the mod, started as the README's start command starts it, in its own folder. */
final class Game implements AutoCloseable {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Path dir;
    final Minecraft mc;
    private final Main main;

    /** Config lines such as "tooltips = false" go into the config file before the start. */
    Game(String... config) {
        this(null, config);
    }

    /** A game in the folder of an earlier one, or in a new folder for null. */
    Game(Path dir, String... config) {
        try {
            this.dir = dir != null ? dir : Files.createTempDirectory("nwo");
            Files.createDirectories(this.dir.resolve("config"));
            Files.write(this.dir.resolve("config/no_way_out-common.toml"), List.of(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        main = new Main(this.dir, new PrintStream(out, true));
        mc = main.mc;
    }

    /** Runs console actions; returns what the console printed. */
    String run(String... actions) {
        out.reset();
        for (String action : actions) {
            main.act(action);
        }
        return out.toString();
    }

    ServerLevel level() {
        return (ServerLevel) mc.player.m_9236_();
    }

    List<StalkerEntity> stalkers() {
        return level().m_6443_(StalkerEntity.class, null, e -> true);
    }

    @Override
    public void close() {
        mc.close();
    }
}
