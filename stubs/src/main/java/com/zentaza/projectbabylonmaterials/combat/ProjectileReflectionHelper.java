// Stand-in for Project Babylon Materials: hands a reflected projectile to its reflector.
package com.zentaza.projectbabylonmaterials.combat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

public final class ProjectileReflectionHelper {
    private ProjectileReflectionHelper() {
    }

    public static void assignReflectedOwner(Projectile projectile, Entity originalOwner, LivingEntity reflector) {
        projectile.setOwner(reflector);
    }
}
