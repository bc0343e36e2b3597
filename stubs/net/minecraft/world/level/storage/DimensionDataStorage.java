// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = folder.resolve(n + ".dat");
            try {
                // Reads the tag as text, not in Minecraft's compressed NBT format.
                return Files.exists(file) ? load.apply(CompoundTag.read(Files.readString(file))) : create.get();
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            try {
                Files.createDirectories(folder);
                Files.writeString(folder.resolve(name + ".dat"), data.m_7176_(new CompoundTag()).write());
                data.setClean();
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }
}
