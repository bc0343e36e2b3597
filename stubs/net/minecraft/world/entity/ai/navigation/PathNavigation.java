// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** A straight walk toward the target, without path finding; stops when it arrives or is blocked. */
public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always accepts the target; Minecraft returns false when it finds no path.
     */
    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void m_26573_() { target = null; }
    public boolean m_26571_() { return target == null; }

    public void tick() {
        if (target == null) return;
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0) {
            target = null;
            return;
        }
        double step = Math.min(dist, speed * mob.getAttributeValue(Attributes.f_22279_));
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        if (!mob.move(dx / dist * step, 0, dz / dist * step)) target = null;
    }
}
