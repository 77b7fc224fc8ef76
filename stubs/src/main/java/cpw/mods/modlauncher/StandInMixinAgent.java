// Stand-in for Forge's mixin loading (ModLauncher + Mixin): a java agent applying the mixin configs that a mod's manifest names.
package cpw.mods.modlauncher;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Manifest;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Supports what the mod uses: {@code @Accessor} on static methods of a {@code @Mixin} interface, which then read the
 * target's static field; the target's accessed fields are opened so that the accessor can read them.
 */
public final class StandInMixinAgent {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";

    /** accessor interface -> (method name + desc -> field name); target -> fields to open. */
    private static final Map<String, Map<String, String>> ACCESSORS = new HashMap<>();
    private static final Map<String, String> ACCESSOR_TARGETS = new HashMap<>();
    private static final Map<String, Set<String>> OPENED_FIELDS = new HashMap<>();

    private StandInMixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        List<String> applied = new ArrayList<>();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (String configName : mixinConfigs(modsToml)) {
                readConfig(loader, configName);
                applied.add(configName);
            }
        }
        System.setProperty("stub.mixins.applied", String.join(",", applied));
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Nothing else in a mixin class is applied: its other members and injectors never
                // reach the target, and only the static accessor bodies and the target's field
                // access change.
                if (ACCESSORS.containsKey(className)) {
                    return rewriteAccessors(bytes, ACCESSOR_TARGETS.get(className), ACCESSORS.get(className));
                }
                if (OPENED_FIELDS.containsKey(className)) {
                    return openFields(bytes, OPENED_FIELDS.get(className));
                }
                return null;
            }
        });
    }

    /** The mixin configs that the MixinConfigs attribute names in the manifest beside a mod's mods.toml, as Forge reads them. */
    public static List<String> mixinConfigs(URL modsToml) throws IOException {
        Manifest manifest;
        try (InputStream in = new URL(modsToml, "MANIFEST.MF").openStream()) {
            manifest = new Manifest(in);
        } catch (FileNotFoundException e) {
            return List.of();
        }
        String configs = manifest.getMainAttributes().getValue("MixinConfigs");
        return configs == null ? List.of() : Arrays.stream(configs.split(",")).map(String::trim).toList();
    }

    private static void readConfig(ClassLoader loader, String configName) throws Exception {
        JsonObject config;
        try (InputStream in = loader.getResourceAsStream(configName)) {
            if (in == null) {
                throw new IllegalStateException("Mixin config not found: " + configName);
            }
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        // The host runs as a client: common and client mixins apply
        for (String side : new String[]{"mixins", "client"}) {
            JsonArray names = config.has(side) ? config.getAsJsonArray(side) : new JsonArray();
            for (var name : names) {
                readMixin(loader, (pkg + "." + name.getAsString()).replace('.', '/'));
            }
        }
    }

    private static void readMixin(ClassLoader loader, String mixinName) throws Exception {
        byte[] bytes;
        try (InputStream in = loader.getResourceAsStream(mixinName + ".class")) {
            if (in == null) {
                throw new IllegalStateException("Mixin class not found: " + mixinName);
            }
            bytes = in.readAllBytes();
        }
        Map<String, String> accessors = new HashMap<>();
        String[] target = new String[1];
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!MIXIN.equals(descriptor)) {
                    return null;
                }
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        // Only class literals in value are read, whereas Mixin also takes targets
                        // by name through targets, which here ends in the Not a @Mixin error.
                        return "value".equals(name) ? new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String ignored, Object value) {
                                target[0] = ((Type) value).getInternalName();
                            }
                        } : null;
                    }
                };
            }

            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                // Instance methods are skipped, so only static accessors change, unlike Mixin,
                // which also implements instance accessors on the target.
                if ((access & Opcodes.ACC_STATIC) == 0) {
                    return null;
                }
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                        return ACCESSOR.equals(annotation) ? new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String key, Object value) {
                                // An @Accessor without an explicit value is not rewritten, while
                                // Mixin infers the field from a getter name such as getX or isX.
                                if ("value".equals(key)) {
                                    accessors.put(name + descriptor, (String) value);
                                }
                            }
                        } : null;
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        if (target[0] == null) {
            throw new IllegalStateException("Not a @Mixin: " + mixinName);
        }
        ACCESSORS.put(mixinName, accessors);
        ACCESSOR_TARGETS.put(mixinName, target[0]);
        OPENED_FIELDS.computeIfAbsent(target[0], key -> new HashSet<>()).addAll(accessors.values());
    }

    private static byte[] rewriteAccessors(byte[] bytes, String target, Map<String, String> accessors) {
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                String field = accessors.get(name + descriptor);
                if (field == null) {
                    return super.visitMethod(access, name, descriptor, signature, exceptions);
                }
                // The accessor's body becomes a read of the target's static field
                Type returnType = Type.getReturnType(descriptor);
                MethodVisitor method = super.visitMethod(access, name, descriptor, signature, exceptions);
                method.visitCode();
                method.visitFieldInsn(Opcodes.GETSTATIC, target, field, returnType.getDescriptor());
                method.visitInsn(returnType.getOpcode(Opcodes.IRETURN));
                method.visitMaxs(0, 0);
                method.visitEnd();
                return null;
            }
        }, 0);
        return writer.toByteArray();
    }

    private static byte[] openFields(byte[] bytes, Set<String> fields) {
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                int opened = fields.contains(name)
                        ? (access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED)) | Opcodes.ACC_PUBLIC
                        : access;
                return super.visitField(opened, name, descriptor, signature, value);
            }
        }, 0);
        return writer.toByteArray();
    }
}
