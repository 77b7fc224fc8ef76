// Stand-in for Minecraft 1.20.1: draws the armor an entity wears through each piece's armor model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public static void renderArmorPieces(PoseStack poseStack, VertexConsumer buffer, LivingEntity entity, HumanoidModel<?> defaultModel) {
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (stack.m_41720_() instanceof ArmorItem armor && armor.getType().m_266308_() == slot) {
                // Light is fixed and overlay is 0 here, whereas Minecraft passes the entity's
                // packed light and OverlayTexture.NO_OVERLAY.
                IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, defaultModel)
                        .renderToBuffer(poseStack, buffer, 0xF000F0, 0, 1, 1, 1, 1);
            }
        }
    }
}
