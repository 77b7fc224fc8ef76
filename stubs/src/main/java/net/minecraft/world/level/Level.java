// Stand-in for Minecraft 1.20.1: a level with entities, game time and build limits.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final boolean clientSide;
    protected long gameTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }
    public MinecraftServer m_7654_() { return null; }
    public long m_46467_() { return gameTime; }
    public int m_141937_() { return -64; }
    public int getMaxBuildHeight() { return 320; }
    public DamageSources damageSources() { return damageSources; }

    /**
     * Plays nothing here, while in the game the server sends the sound to nearby players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Reaches no listener here, while in the game listeners such as sculk sensors receive the
     * event.
     */
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.m_9236_() != this || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() { return Collections.unmodifiableList(entities); }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(area) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }
}
