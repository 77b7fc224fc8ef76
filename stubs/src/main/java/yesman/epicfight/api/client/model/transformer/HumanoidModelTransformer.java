// Stand-in for Epic Fight: turns an armor piece's humanoid model into a skinned mesh, or null when it does not handle it.
package yesman.epicfight.api.client.model.transformer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.client.model.SkinnedMesh;

public abstract class HumanoidModelTransformer {
    public abstract SkinnedMesh transformArmorModel(LivingEntity entity, ItemStack stack, ArmorItem armorItem, EquipmentSlot slot,
            HumanoidModel<?> originalModel, HumanoidModel<?> armorModel);

    public interface PartTransformer<T> {
        void bakeCube(PoseStack poseStack, String partName, T cube, SkinnedMesh.Builder builder);
    }
}
