// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;

public class DamageSource {
    private final DamageType type;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(DamageType type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }

    @Nullable
    public Entity m_7639_() { return causingEntity; }
}
