/*
 * Stores one natural_spawn flag, false by default, as SavedData under NAME. get either loads it
 * through load or creates a fresh instance, and m_7176_ writes it back under the same key.
 */
package com.fenvevel.horror;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World-level horror settings. Chiefly the {@code natural_spawn} flag that
 * controls whether players randomly encounter the stalker.
 */
public class HorrorSavedData extends SavedData {
    private static final String NAME = "no_way_out_horror";

    private boolean naturalSpawn = false;

    public static HorrorSavedData get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(HorrorSavedData::load, HorrorSavedData::new, NAME);
    }

    public static HorrorSavedData load(CompoundTag tag) {
        HorrorSavedData data = new HorrorSavedData();
        data.naturalSpawn = tag.m_128471_("natural_spawn");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("natural_spawn", naturalSpawn);
        return tag;
    }

    public boolean isNaturalSpawn() {
        return naturalSpawn;
    }

    public void setNaturalSpawn(boolean value) {
        this.naturalSpawn = value;
        // m_77762_ follows every change made through this setter, so the new value is marked for
        // saving.
        this.m_77762_();
    }
}
