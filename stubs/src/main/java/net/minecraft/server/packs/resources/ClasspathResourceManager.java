// Stand-in for Minecraft 1.20.1's resource packs: reads assets/<ns>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import net.minecraft.resources.ResourceLocation;

public class ClasspathResourceManager implements ResourceManager {
    private final ClassLoader loader = ClasspathResourceManager.class.getClassLoader();

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        // Only the first class-path match is used, in class-loader order, whereas Minecraft picks
        // among its stacked resource packs with the top pack winning.
        URL url = loader.getResource("assets/" + location.m_135827_() + "/" + location.getPath());
        return Optional.ofNullable(url).map(Resource::new);
    }

    // the names of the directories under assets/ in every class-path root (directories and jars)
    public Set<String> getNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources("assets/"))) {
                if (url.getProtocol().equals("file")) {
                    File[] dirs = new File(url.toURI()).listFiles(File::isDirectory);
                    if (dirs != null) for (File dir : dirs) namespaces.add(dir.getName());
                } else if (url.openConnection() instanceof JarURLConnection jar) {
                    JarFile file = jar.getJarFile();
                    file.stream().map(e -> e.getName().split("/")).filter(p -> p.length > 2 && p[0].equals("assets"))
                            .forEach(p -> namespaces.add(p[1]));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list the asset namespaces", e);
        }
        return namespaces;
    }
}
