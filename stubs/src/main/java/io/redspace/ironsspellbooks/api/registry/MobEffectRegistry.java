// Stand-in for Iron's Spells 'n Spellbooks: holders of the effects IronsSpellbooks.init() registers.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MobEffectRegistry {
    public static final RegistryObject<MobEffect> CHILLED = RegistryObject.create(IronsSpellbooks.id("chilled"), ForgeRegistries.MOB_EFFECTS);

    private MobEffectRegistry() {
    }
}
