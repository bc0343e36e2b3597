// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    public static final EntityType<Zombie> ZOMBIE = Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER)
            .m_20699_(0.6F, 1.95F).m_20712_("minecraft:zombie");

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    public final EntityDimensions dimensions;
    private final String id;

    private EntityType(Builder<T> builder, String id) {
        factory = builder.factory;
        dimensions = builder.dimensions;
        this.id = id;
    }

    public T m_20615_(Level level) { return factory.create(this, level); }

    @Override
    public String toString() { return id; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * Drops the category, which Minecraft keeps on the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = new EntityDimensions(width, height);
            return this;
        }

        public Builder<T> m_20719_() { return this; }

        /**
         * Ignores range, which Minecraft stores on the built type.
         */
        public Builder<T> m_20702_(int range) { return this; }

        public EntityType<T> m_20712_(String id) { return new EntityType<>(this, id); }
    }
}
