// Stand-in for Epic Fight: asks listeners for the texture of an armor piece drawn on the animated (skinned) model.
package yesman.epicfight.api.client.forgeevent;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class AnimatedArmorTextureEvent extends Event {
    private final HumanoidModel<?> armorModel;
    private ResourceLocation resultLocation;

    public AnimatedArmorTextureEvent(HumanoidModel<?> armorModel) {
        this.armorModel = armorModel;
    }

    public HumanoidModel<?> getArmorModel() { return armorModel; }
    public ResourceLocation getResultLocation() { return resultLocation; }
    public void setResultLocation(ResourceLocation location) { resultLocation = location; }
}
