// Stand-in for Epic Fight: bakes worn armor into skinned meshes through its transformers, cached by item id.
package yesman.epicfight.api.client.model.transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import yesman.epicfight.api.client.model.SkinnedMesh;

public final class HumanoidModelBaker {
    private static final List<HumanoidModelTransformer> MODEL_TRANSFORMERS = new ArrayList<>(List.of(new GeoModelTransformer()));
    private static final Set<ArmorItem> EXCEPTIONAL_MODELS = new HashSet<>();
    private static final Map<ResourceLocation, SkinnedMesh> BAKED_MODELS = new HashMap<>();

    private HumanoidModelBaker() {
    }

    public static synchronized SkinnedMesh bakeArmor(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        if (!(stack.m_41720_() instanceof ArmorItem item) || EXCEPTIONAL_MODELS.contains(item)) return null;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        SkinnedMesh mesh = BAKED_MODELS.get(id);
        if (mesh != null) return mesh;
        HumanoidModel<?> armorModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, original);
        for (HumanoidModelTransformer transformer : MODEL_TRANSFORMERS) {
            mesh = transformer.transformArmorModel(entity, stack, item, slot, original, armorModel);
            if (mesh != null) {
                BAKED_MODELS.put(id, mesh);
                return mesh;
            }
        }
        EXCEPTIONAL_MODELS.add(item);
        return null;
    }

    public static List<String> transformerNames() {
        return MODEL_TRANSFORMERS.stream().map(t -> t.getClass().getSimpleName()).toList();
    }
}
