// Stand-in for Iron's Spells 'n Spellbooks: base class of spell projectiles.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public abstract class AbstractMagicProjectile extends Projectile {
    protected AbstractMagicProjectile(Level level) {
        super(level);
    }
}
