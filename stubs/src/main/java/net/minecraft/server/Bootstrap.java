// Stand-in for Minecraft 1.20.1: registers the vanilla attributes and effects into Forge's registries, once.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Seven attributes and six effects are registered here, while the game's bootstrap
        // registers every vanilla attribute and effect, such as luck or night vision.
        var attributes = ForgeRegistries.ATTRIBUTES;
        attributes.register(id("generic.max_health"), Attributes.f_22276_);
        attributes.register(id("generic.knockback_resistance"), Attributes.f_22278_);
        attributes.register(id("generic.movement_speed"), Attributes.f_22279_);
        attributes.register(id("generic.attack_damage"), Attributes.f_22281_);
        attributes.register(id("generic.attack_speed"), Attributes.f_22283_);
        attributes.register(id("generic.armor"), Attributes.ARMOR);
        attributes.register(id("generic.armor_toughness"), Attributes.ARMOR_TOUGHNESS);
        var effects = ForgeRegistries.MOB_EFFECTS;
        effects.register(id("speed"), MobEffects.MOVEMENT_SPEED);
        effects.register(id("slowness"), MobEffects.f_19597_);
        effects.register(id("strength"), MobEffects.DAMAGE_BOOST);
        effects.register(id("regeneration"), MobEffects.REGENERATION);
        effects.register(id("weakness"), MobEffects.WEAKNESS);
        effects.register(id("poison"), MobEffects.POISON);
    }

    private static ResourceLocation id(String path) { return new ResourceLocation("minecraft", path); }
}
