// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;

import java.util.*;
import java.util.function.Predicate;

/** A flat world: stone up to y 63, air above, any block can be set. */
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(new ResourceLocation("the_nether"));
    public static final double LOADED_RANGE = 128.0;

    public final RandomSource f_46441_ = new RandomSource();
    /**
     * This is always false in this stub, so code here always takes the server path; in Minecraft
     * each level sets it.
     */
    public final boolean f_46443_ = false;
    private final ResourceKey<Level> dimension;
    private final MinecraftServer server;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public MinecraftServer m_7654_() { return server; }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only logs a line to SoundEvent.PLAYED, and no sound reaches any client.
        SoundEvent.PLAYED.add(String.format("%s %s at %.1f %.1f %.1f volume %.1f pitch %.1f",
                source.name().toLowerCase(), sound.location(), x, y, z, volume, pitch));
    }

    public List<Player> players() { return m_6443_(Player.class, null, p -> true); }

    public Player m_45930_(Entity from, double distance) {
        return players().stream().filter(p -> p.m_6084_() && !p.m_5833_() && p.m_20270_(from) <= distance)
                .min(Comparator.comparingDouble(p -> p.m_20280_(from))).orElse(null);
    }

    public Player m_46003_(UUID id) {
        return players().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /**
     * Loaded here means within 128 blocks horizontally of some player, not whether the chunk is
     * loaded as in Minecraft.
     */
    public boolean m_46805_(BlockPos pos) {
        return players().stream().anyMatch(p -> Math.hypot(p.m_20185_() - pos.x() - 0.5, p.m_20189_() - pos.z() - 0.5) <= LOADED_RANGE);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, pos.y() <= 63 ? Blocks.STONE : Blocks.AIR);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public FluidState m_6425_(BlockPos pos) { return FluidState.EMPTY; }

    public boolean m_45772_(AABB box) {
        for (int x = Mth.m_14107_(box.minX); x < box.maxX; x++) {
            for (int y = Mth.m_14107_(box.minY); y < box.maxY; y++) {
                for (int z = Mth.m_14107_(box.minZ); z < box.maxZ; z++) {
                    if (m_8055_(new BlockPos(x, y, z)).solid()) return false;
                }
            }
        }
        return true;
    }

    public HitResult m_45547_(ClipContext clip) {
        Vec3 d = new Vec3(clip.to.f_82479_ - clip.from.f_82479_, clip.to.f_82480_ - clip.from.f_82480_,
                clip.to.f_82481_ - clip.from.f_82481_);
        // Samples points every 0.05 blocks rather than using Minecraft's exact block traversal,
        // and the result carries no hit position.
        int steps = (int) Math.ceil(d.m_82553_() / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = clip.from.m_82520_(d.f_82479_ * i / steps, d.f_82480_ * i / steps, d.f_82481_ * i / steps);
            if (m_8055_(new BlockPos(Mth.m_14107_(p.f_82479_), Mth.m_14107_(p.f_82480_), Mth.m_14107_(p.f_82481_))).solid()) {
                return new HitResult(HitResult.Type.BLOCK);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && (area == null || e.m_20191_().m_82381_(area)) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }
}
