// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected int f_21364_ = 5;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private boolean persistent, noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public void m_21530_() { persistent = true; }
    /** The stand-in's mobs have no aggression state nor movement inputs: these do nothing. */
    public void m_21561_(boolean aggressive) {}
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public void m_21564_(float forward) {}
    public void m_21570_(float sideways) {}
    public boolean m_21525_() { return noAi; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    /**
     * Persistence decides the result here; in Minecraft this base method returns true and
     * persistence is checked elsewhere.
     */
    public boolean m_6785_(double distSqr) { return !persistent; }
    protected boolean m_8028_() { return true; }

    @Override
    public void m_8107_() {
        if (!noAi) navigation.tick();
        super.m_8107_();
    }
}
