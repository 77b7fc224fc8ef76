// Stand-in for Forge 47: a config spec whose values are read from a TOML file (night-config), the defaults written where missing or invalid.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Reads the values from the file; missing or mistyped entries get their defaults and the file is rewritten. */
    public void load(Path file) throws IOException {
        // Forge's own ForgeConfigSpec has no public load(Path) and is filled through Forge's
        // config system, whereas this stub parses and rewrites the TOML file itself here.
        CommentedConfig config = Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : TomlFormat.newConfig(LinkedHashMap::new);
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            if (!value.def.getClass().isInstance(config.get(value.path))) {
                config.set(value.path, value.def);
                corrected = true;
            }
        }
        if (corrected) {
            comments.forEach((path, comment) -> config.setComment(path, comment));
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(config, file, WritingMode.REPLACE);
        }
        for (ConfigValue<?> value : values) {
            value.value = config.get(value.path);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(List.copyOf(path));
            return this;
        }

        public Builder pop() {
            // An unmatched pop throws IndexOutOfBoundsException in this stub, where Forge's
            // builder throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Only boolean entries can be defined in this stub, while Forge's builder also defines
         * numbers, ranges, enums, strings and lists.
         */
        public BooleanValue define(String name, boolean defaultValue) {
            List<String> at = new ArrayList<>(path);
            at.add(name);
            takeComment(at);
            BooleanValue value = new BooleanValue(at, defaultValue);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> at) {
            if (comment != null) {
                comments.put(at, comment);
            }
            comment = null;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), comments);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T def;
        private Object value;

        ConfigValue(List<String> path, T def) {
            this.path = path;
            this.def = def;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value " + String.join(".", path) + " before config is loaded.");
            }
            return (T) value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) {
            super(path, def);
        }
    }
}
