// Stand-in for Forge 47 (FML): the launcher; loads the mod, prints what loaded, then runs each line of standard input as a server console command.
package net.minecraftforge.fml.loading;

import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import yesman.epicfight.api.client.model.transformer.HumanoidModelBaker;

public final class StandInLauncher {
    private StandInLauncher() {
    }

    public static void main(String[] args) throws IOException {
        StandInLoader loader = StandInLoader.start();
        String modId = loader.modId();
        Map<String, Long> perNamespace = ForgeRegistries.ITEMS.getKeys().stream()
                .collect(Collectors.groupingBy(ResourceLocation::m_135827_, TreeMap::new, Collectors.counting()));
        System.out.println("Items per namespace: " + perNamespace);
        IForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.get(ResourceKey.m_135788_(new ResourceLocation("minecraft", "creative_mode_tab")));
        for (ResourceLocation id : tabs.getKeys()) {
            if (modId.equals(id.m_135827_())) {
                CreativeModeTab tab = tabs.getValue(id);
                System.out.println("Creative tab " + id + " \"" + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems().size() + " items");
            }
        }
        System.out.println("Armor sets in Project Babylon Materials: " + ArmorSetRegistry.getAll().size());
        LocalPlayer player = loader.minecraft().f_91074_;
        HumanoidModel<?> original = new HumanoidModel<>();
        List<Item> modItems = ForgeRegistries.ITEMS.getValues().stream().filter(item -> modId.equals(ForgeRegistries.ITEMS.getKey(item).m_135827_())).toList();
        long geoArmor = modItems.stream().filter(item -> item instanceof ArmorItem armor && IClientItemExtensions.of(item)
                .getHumanoidArmorModel(player, new ItemStack(item), armor.getType().m_266308_(), original) instanceof GeoArmorRenderer).count();
        System.out.println("Items of " + modId + " with a GeckoLib armor renderer: " + geoArmor + " of " + modItems.size());
        System.out.println("Epic Fight transformers: " + HumanoidModelBaker.transformerNames());

        MinecraftServer server = loader.server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            CommandSourceStack console = server.createCommandSourceStack();
            server.getCommands().performPrefixedCommand(console, line);
            for (Component message : console.successes()) {
                System.out.println(message.getString());
            }
            for (Component message : console.failures()) {
                System.out.println(message.getString());
            }
            // One server tick runs per console line here, whereas a running game server ticks
            // twenty times a second on its own, whether or not input arrives.
            server.tickServer();
        }
        System.exit(0);
    }
}
