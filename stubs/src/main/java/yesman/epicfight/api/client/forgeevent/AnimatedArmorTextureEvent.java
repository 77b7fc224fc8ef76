// Stand-in for Epic Fight: asks listeners for the texture of an armor piece drawn on the animated (skinned) model.
package yesman.epicfight.api.client.forgeevent;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class AnimatedArmorTextureEvent extends Event {
    private final HumanoidModel<?> armorModel;
    private ResourceLocation resultLocation;

    public AnimatedArmorTextureEvent(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> armorModel) {
        this.armorModel = armorModel;
    }

    public HumanoidModel<?> getArmorModel() { return armorModel; }
    public ResourceLocation getResultLocation() { return resultLocation; }
    public void setResultLocation(ResourceLocation location) { resultLocation = location; }
}
