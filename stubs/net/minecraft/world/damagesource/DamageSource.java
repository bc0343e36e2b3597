// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;
import java.util.Set;

public record DamageSource(String msgId, Set<TagKey<DamageSource>> tags, @Nullable Entity causingEntity) {
    public boolean m_269533_(TagKey<DamageSource> tag) { return tags.contains(tag); }
    @Nullable public Entity m_7639_() { return causingEntity; }
}
