// Stand-in for GeckoLib 4: bakes Bedrock geometry (.geo.json) into bones, cubes and box-UV quads, cached per resource location.
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new ConcurrentHashMap<>();
    private static final float RAD = (float) (Math.PI / 180);

    private GeckoLibCache() {
    }

    /** The baked model at assets/ns/path, or null when there is no such resource. */
    public static BakedGeoModel getBakedModel(ResourceLocation location) {
        // GeckoLib fills its cache on resource reload, but this stub bakes on first request.
        // Because a null result is not stored in the map, a missing model is looked up again on
        // every call.
        return MODELS.computeIfAbsent(location, GeckoLibCache::load);
    }

    private static BakedGeoModel load(ResourceLocation location) {
        Minecraft mc = Minecraft.m_91087_();
        ResourceManager manager = mc != null ? mc.getResourceManager() : new ClasspathResourceManager();
        Optional<Resource> resource = manager.getResource(location);
        if (resource.isEmpty()) return null;
        try (Reader reader = new InputStreamReader(resource.get().open(), StandardCharsets.UTF_8)) {
            return bake(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to read geo model " + location, e);
        }
    }

    public static BakedGeoModel bake(JsonObject root) {
        JsonObject geo = root.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject desc = geo.has("description") ? geo.getAsJsonObject("description") : new JsonObject();
        float texW = desc.has("texture_width") ? desc.get("texture_width").getAsFloat() : 64;
        float texH = desc.has("texture_height") ? desc.get("texture_height").getAsFloat() : 64;
        Map<String, JsonObject> json = new LinkedHashMap<>();
        if (geo.has("bones")) for (JsonElement e : geo.getAsJsonArray("bones")) json.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject());
        Map<String, GeoBone> bones = new HashMap<>();
        List<GeoBone> top = new ArrayList<>();
        for (String name : json.keySet()) bone(name, json, bones, top, texW, texH);
        return new BakedGeoModel(List.copyOf(top));
    }

    // Bakes a bone after its parent, so that JSON order does not matter.
    private static GeoBone bone(String name, Map<String, JsonObject> json, Map<String, GeoBone> bones, List<GeoBone> top, float texW, float texH) {
        GeoBone done = bones.get(name);
        if (done != null) return done;
        JsonObject j = json.get(name);
        String parentName = j.has("parent") ? j.get("parent").getAsString() : null;
        GeoBone parent = parentName != null && json.containsKey(parentName) && !parentName.equals(name) ? bone(parentName, json, bones, top, texW, texH) : null;
        float[] p = floats(j, "pivot", 3), r = floats(j, "rotation", 3);
        // GeckoLib negates the X pivot and the X and Y rotations when it bakes a bone, but this
        // stub keeps the file's values unchanged.
        GeoBone bone = new GeoBone(name, p[0], p[1], p[2], r[0] * RAD, r[1] * RAD, r[2] * RAD);
        bones.put(name, bone);
        (parent != null ? parent.getChildBones() : top).add(bone);
        if (j.has("cubes")) for (JsonElement c : j.getAsJsonArray("cubes")) bone.getCubes().add(cube(c.getAsJsonObject(), j, texW, texH));
        return bone;
    }

    private static GeoCube cube(JsonObject c, JsonObject bone, float texW, float texH) {
        // Only box UV is read here, unlike GeckoLib, which also maps each face from its own entry.
        // A per-face uv object gives no array, so uv stays at 0,0.
        float[] o = floats(c, "origin", 3), s = floats(c, "size", 3), p = floats(c, "pivot", 3), r = floats(c, "rotation", 3), uv = floats(c, "uv", 2);
        JsonObject props = c.has("inflate") ? c : bone;
        float inflate = props.has("inflate") ? props.get("inflate").getAsFloat() : 0;
        props = c.has("mirror") ? c : bone;
        boolean mirror = props.has("mirror") && props.get("mirror").getAsBoolean();
        Vector3f min = new Vector3f(o[0], o[1], o[2]).sub(inflate, inflate, inflate);
        Vector3f max = new Vector3f(o[0] + s[0], o[1] + s[1], o[2] + s[2]).add(inflate, inflate, inflate);
        float u = uv[0], v = uv[1], w = s[0], h = s[1], d = s[2];
        Face f = new Face(min, max, mirror, texW, texH, new ArrayList<>());
        f.add(-1, 0, 0, 0, 1, 0, mirror ? u : u + d + w, v + d, d, h);
        f.add(1, 0, 0, 0, 1, 0, mirror ? u + d + w : u, v + d, d, h);
        f.add(0, 0, -1, 0, 1, 0, u + d, v + d, w, h);
        f.add(0, 0, 1, 0, 1, 0, u + d + d + w, v + d, w, h);
        f.add(0, 1, 0, 0, 0, 1, u + d, v, w, d);
        f.add(0, -1, 0, 0, 0, 1, u + d + w, v, w, d);
        return new GeoCube(f.quads.toArray(new GeoQuad[0]), new Vec3(p[0], p[1], p[2]), new Vec3(r[0] * RAD, r[1] * RAD, r[2] * RAD),
                new Vec3(s[0], s[1], s[2]), inflate, mirror);
    }

    private record Face(Vector3f min, Vector3f max, boolean mirror, float texW, float texH, List<GeoQuad> quads) {
        // Adds the face with outward normal n, "up" direction up as seen from outside, texture region (ru, rv) of fw x fh pixels.
        void add(float nx, float ny, float nz, float ux, float uy, float uz, float ru, float rv, float fw, float fh) {
            if (fw == 0 || fh == 0) return;
            Vector3f n = new Vector3f(nx, ny, nz), up = new Vector3f(ux, uy, uz), right = new Vector3f(up).cross(n);
            Vector3f half = new Vector3f(max).sub(min).mul(0.5f);
            Vector3f center = new Vector3f(min).add(max).mul(0.5f).add(new Vector3f(n).mul(extent(n, half)));
            float hr = extent(right, half), hu = extent(up, half);
            float u0 = (mirror ? ru + fw : ru) / texW, u1 = (mirror ? ru : ru + fw) / texW, v0 = rv / texH, v1 = (rv + fh) / texH;
            quads.add(new GeoQuad(new GeoVertex[] {
                    vertex(center, right, -hr, up, hu, u0, v0), vertex(center, right, -hr, up, -hu, u0, v1),
                    vertex(center, right, hr, up, -hu, u1, v1), vertex(center, right, hr, up, hu, u1, v0)}, n));
        }

        private static float extent(Vector3f axis, Vector3f half) {
            return Math.abs(axis.x) * half.x + Math.abs(axis.y) * half.y + Math.abs(axis.z) * half.z;
        }

        private static GeoVertex vertex(Vector3f center, Vector3f right, float r, Vector3f up, float u, float texU, float texV) {
            return new GeoVertex(new Vector3f(right).mul(r).add(center).add(new Vector3f(up).mul(u)), texU, texV);
        }
    }

    private static float[] floats(JsonObject o, String key, int size) {
        float[] out = new float[size];
        if (o.has(key) && o.get(key).isJsonArray()) {
            JsonArray a = o.getAsJsonArray(key);
            for (int i = 0; i < Math.min(size, a.size()); i++) out[i] = a.get(i).getAsFloat();
        }
        return out;
    }
}
