// Stand-in for Minecraft 1.20.1: an entity in a level with id, UUID, position, box, motion, fire, riding, team and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    protected final RandomSource random = RandomSource.create();
    protected float width = 0.6F, height = 1.8F;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.ZERO;
    private int remainingFireTicks;
    private Entity vehicle;
    private String team;
    private boolean removed;
    public float f_19789_;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19812_;
    public boolean f_19864_;

    protected Entity(Level level) {
        this.level = level;
    }

    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB m_20191_() { return boxAt(x, y, z); }

    protected AABB boxAt(double x, double y, double z) {
        double w = width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }

    public float getEyeHeight() { return height * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20095_() { remainingFireTicks = 0; }
    public boolean m_6060_() { return remainingFireTicks > 0; }

    /**
     * Always succeeds and records only the vehicle here, while the game can refuse the ride and
     * also adds this entity to the vehicle's passengers.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public boolean m_20159_() { return vehicle != null; }
    public void m_8127_() { vehicle = null; }

    public void setTeam(String team) { this.team = team; }
    /**
     * Teams here are plain names set through setTeam, whereas the game compares scoreboard teams.
     */
    public boolean m_7307_(Entity other) { return team != null && team.equals(other.team); }

    public DamageSources m_269291_() { return level.damageSources(); }
    public boolean m_5833_() { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }

    /** One game tick (the level counts tickCount before it): burning deals 1 fire damage a second. */
    public void tick() {
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().onFire(), 1.0F);
            remainingFireTicks--;
        }
    }
}
