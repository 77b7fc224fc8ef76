// Stand-in for Epic Fight: the armor layer of an animated entity, giving each worn piece's skinned mesh and texture.
package yesman.epicfight.client.renderer.patched.layer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import yesman.epicfight.api.client.forgeevent.AnimatedArmorTextureEvent;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.model.transformer.HumanoidModelBaker;

/**
 * This stub only returns each piece's mesh and texture, unlike Epic Fight's wearable item layer,
 * which renders the armor itself.
 */
public final class WearableItemLayer {
    public record AnimatedArmor(SkinnedMesh mesh, ResourceLocation texture) {
    }

    private WearableItemLayer() {
    }

    /** The piece worn in the slot as drawn on the animated model, or null when there is none or it cannot be baked. */
    public static AnimatedArmor renderArmor(LivingEntity entity, EquipmentSlot slot, HumanoidModel<?> original) {
        ItemStack stack = entity.getItemBySlot(slot);
        if (!(stack.m_41720_() instanceof ArmorItem item)) return null;
        SkinnedMesh mesh = HumanoidModelBaker.bakeArmor(entity, stack, slot, original);
        if (mesh == null) return null;
        HumanoidModel<?> armorModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, original);
        AnimatedArmorTextureEvent event = new AnimatedArmorTextureEvent(armorModel);
        MinecraftForge.EVENT_BUS.post(event);
        ResourceLocation texture = event.getResultLocation();
        if (texture == null) {
            ResourceLocation material = ResourceLocation.parse(item.m_40401_().m_6082_());
            texture = new ResourceLocation(material.m_135827_(), "textures/models/armor/" + material.getPath()
                    + (slot == EquipmentSlot.LEGS ? "_layer_2.png" : "_layer_1.png"));
        }
        return new AnimatedArmor(mesh, texture);
    }
}
