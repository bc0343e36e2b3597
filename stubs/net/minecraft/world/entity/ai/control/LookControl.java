// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }
    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10.0F, 40.0F); }

    /**
     * Turns instantly and ignores both limits; Minecraft turns gradually each tick.
     */
    public void m_24950_(double x, double y, double z, float maxYaw, float maxPitch) {
        double dx = x - mob.m_20185_(), dy = y - mob.m_20188_(), dz = z - mob.m_20189_();
        mob.f_20885_ = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
