// Stand-in for Minecraft 1.20.1: the vanilla sound events the code names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11757_ = sound("item.chorus_fruit.teleport");
    public static final SoundEvent f_11894_ = sound("entity.ender_dragon.growl");
    public static final SoundEvent ARMOR_EQUIP_IRON = sound("item.armor.equip_iron");
    public static final SoundEvent ARMOR_EQUIP_GOLD = sound("item.armor.equip_gold");
    public static final SoundEvent f_11673_ = sound("item.armor.equip_diamond");
    public static final SoundEvent f_11679_ = sound("item.armor.equip_netherite");

    private SoundEvents() {}

    private static SoundEvent sound(String path) { return new SoundEvent(new ResourceLocation("minecraft", path)); }
}
