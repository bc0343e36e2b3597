// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private boolean sleeping;
    private int sleepCounter;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    /**
     * Gives one eye height for every pose; Minecraft lowers it when crouching or swimming.
     */
    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) { return 1.62F; }

    public void startSleeping() {
        sleeping = true;
        sleepCounter = 0;
    }

    public void stopSleeping() { sleeping = false; }

    @Override
    public boolean m_5803_() { return sleeping; }
    public int m_36318_() { return sleepCounter; }

    @Override
    public void tick() {
        sleepCounter = sleeping ? Math.min(100, sleepCounter + 1) : 0;
        super.tick();
    }
}
