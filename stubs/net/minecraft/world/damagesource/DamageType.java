// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;

import java.util.Set;

public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
