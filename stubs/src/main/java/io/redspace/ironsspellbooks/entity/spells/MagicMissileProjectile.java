// Stand-in for Iron's Spells 'n Spellbooks: a concrete spell projectile (magic missile).
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.level.Level;

public class MagicMissileProjectile extends AbstractMagicProjectile {
    public MagicMissileProjectile(Level level) {
        super(level);
    }
}
