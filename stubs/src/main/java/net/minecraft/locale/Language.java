// Stand-in for Minecraft 1.20.1: English translations from assets/<ns>/lang/en_us.json of minecraft and each loaded mod.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraftforge.fml.ModList;

public final class Language {
    private static Language instance;
    private static Set<String> namespaces;
    private final Set<String> loaded;
    private final Map<String, String> entries = new HashMap<>();

    private Language(Set<String> loaded, ClasspathResourceManager resources) {
        this.loaded = loaded;
        for (String ns : loaded) {
            resources.getResource(new ResourceLocation(ns, "lang/en_us.json")).ifPresent(resource -> {
                try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                    Map<String, String> map = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
                    if (map != null) entries.putAll(map);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read the lang file of " + ns, e);
                }
            });
        }
    }

    // built again when the set of loaded mods with assets has changed since the last call
    public static synchronized Language getInstance() {
        ClasspathResourceManager resources = new ClasspathResourceManager();
        if (namespaces == null) namespaces = resources.getNamespaces();
        Set<String> loaded = new TreeSet<>();
        for (String ns : namespaces) if (ns.equals("minecraft") || ModList.get().isLoaded(ns)) loaded.add(ns);
        // Minecraft's Language.getInstance only returns the instance last injected by the language
        // manager and never loads lang files itself.
        if (instance == null || !instance.loaded.equals(loaded)) instance = new Language(loaded, resources);
        return instance;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
