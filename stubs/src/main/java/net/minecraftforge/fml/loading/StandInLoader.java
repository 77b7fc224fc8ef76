// Stand-in for Forge 47 (FML): the host; loads the mod found on the class path as a client with its integrated server.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.zentaza.projectbabylonmaterials.ProjectBabylonMaterials;
import cpw.mods.modlauncher.StandInMixinAgent;
import io.redspace.ironsspellbooks.IronsSpellbooks;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import yesman.epicfight.main.EpicFightMod;

public final class StandInLoader {
    private static StandInLoader instance;
    private final IEventBus modBus = new EventBus();
    private final Path configDir = Path.of(System.getProperty("stub.gameDir", "run"), "config");
    private final ClassLoader loader = StandInLoader.class.getClassLoader();
    private String modId;
    private Minecraft minecraft;
    private MinecraftServer server;

    private StandInLoader() {
    }

    /** Loads the game once per JVM (FML's loading sequence) and returns the host. */
    public static synchronized StandInLoader start() {
        if (instance == null) {
            StandInLoader host = new StandInLoader();
            try {
                host.load();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Loading the mod failed", e.getCause());
            } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
                throw new IllegalStateException("Loading the mod failed", e);
            }
            instance = host;
        }
        return instance;
    }

    private void load() throws IOException, ReflectiveOperationException, URISyntaxException {
        FMLEnvironment.dist = Dist.CLIENT;
        Bootstrap.bootStrap();
        EpicFightMod.init();
        IronsSpellbooks.init();
        ProjectBabylonMaterials.init();

        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        Config toml = new TomlParser().parse(modsToml);
        // Only the first mod entry in mods.toml is read, while FML loads every mod the file lists.
        modId = toml.<List<Config>>get("mods").get(0).get("modId");
        List<String> applied = Arrays.asList(System.getProperty("stub.mixins.applied", "").split(","));
        for (String config : StandInMixinAgent.mixinConfigs(modsToml)) {
            if (!applied.contains(config)) {
                throw new IllegalStateException("Mixin config " + config + " named in the mod's manifest was not applied:"
                        + " start the JVM with the stand-in mixin agent (-javaagent)");
            }
        }

        // Scan the class-path root holding mods.toml for @Mod and @Mod.EventBusSubscriber, without loading the classes
        URI uri = modsToml.toURI();
        if ("jar".equals(uri.getScheme())) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // already open
            }
        }
        List<Scan> scans = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(uri).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                Scan scan = new Scan();
                new ClassReader(Files.readAllBytes(file)).accept(scan, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                if (scan.mod != null || scan.subscriber != null) {
                    scans.add(scan);
                }
            }
        }
        String modClass = scans.stream().filter(s -> s.mod != null && modId.equals(s.mod.get("value"))).map(s -> s.name)
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + modsToml));

        ModList.get().add(modId);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId, modBus);
        Class.forName(modClass, true, loader).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Scan scan : scans) {
            Map<String, Object> subscriber = scan.subscriber;
            if (subscriber != null && ((List<?>) subscriber.getOrDefault("value", List.of("CLIENT", "DEDICATED_SERVER"))).contains(FMLEnvironment.dist.name())
                    && modId.equals(subscriber.getOrDefault("modid", modId))) {
                ("MOD".equals(subscriber.get("bus")) ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(scan.name, true, loader));
            }
        }
        loadConfigs();
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegisterEvent(registry));
        }

        ClientLevel level = new ClientLevel();
        minecraft = new Minecraft();
        minecraft.level = level;
        minecraft.f_91074_ = new LocalPlayer(level, "Dev");
        level.addFreshEntity(minecraft.f_91074_);
        Minecraft.setInstance(minecraft);
        // Only client setup is posted here, while FML also fires common setup and the inter-mod
        // and load-complete events.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.AddLayers());
        RegisterClientReloadListenersEvent reloadListeners = new RegisterClientReloadListenersEvent();
        modBus.post(reloadListeners);
        reloadListeners.listeners().forEach(minecraft::addReloadListener);
        minecraft.reloadResourcePacks();

        server = new MinecraftServer();
        // The integrated server's own player, the client player's server side
        ServerPlayer player = new ServerPlayer(server.overworld(), "Dev");
        player.setPermissionLevel(4);
        server.overworld().addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    private void loadConfigs() {
        // Every config, server configs included, is read from the one config folder here, while
        // Forge reads server configs from the world's serverconfig folder when the server starts.
        for (ModConfig config : ModLoadingContext.get().configs()) {
            try {
                config.spec().load(configDir.resolve(config.fileName()));
            } catch (IOException e) {
                throw new UncheckedIOException("Reading config " + config.fileName(), e);
            }
        }
    }

    /** Re-reads the configs, puts a fresh RecipeManager on the server and posts ServerStartedEvent again. */
    public synchronized void reloadConfigsAndRestartServer() {
        loadConfigs();
        server.setRecipeManager(new RecipeManager());
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    public MinecraftServer server() {
        return server;
    }

    public Minecraft minecraft() {
        return minecraft;
    }

    public IEventBus modBus() {
        return modBus;
    }

    public String modId() {
        return modId;
    }

    /** The annotation values of @Mod / @Mod.EventBusSubscriber on one class file (enum values by name, arrays as lists). */
    private static final class Scan extends ClassVisitor {
        String name;
        Map<String, Object> mod;
        Map<String, Object> subscriber;

        Scan() {
            super(Opcodes.ASM9);
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            this.name = name.replace('/', '.');
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            Map<String, Object> values = new HashMap<>();
            switch (descriptor) {
                case "Lnet/minecraftforge/fml/common/Mod;" -> mod = values;
                case "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;" -> subscriber = values;
                default -> {
                    return null;
                }
            }
            return collect(values::put);
        }

        private static AnnotationVisitor collect(BiConsumer<String, Object> sink) {
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visit(String name, Object value) {
                    sink.accept(name, value);
                }

                @Override
                public void visitEnum(String name, String descriptor, String value) {
                    sink.accept(name, value);
                }

                @Override
                public AnnotationVisitor visitArray(String name) {
                    List<Object> list = new ArrayList<>();
                    sink.accept(name, list);
                    return collect((ignored, value) -> list.add(value));
                }
            };
        }
    }
}
