// Stand-in of the host type net.minecraftforge.common.ForgeConfigSpec (Forge 1.16.5).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ForgeConfigSpec {
    private static final Logger LOGGER = LogManager.getLogger();

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Reads the TOML file (defaults when absent), puts a missing, wrong-type or out-of-range value
     * back to its default, and saves the file when anything was put back. Called again, re-reads it.
     */
    public void load(Path file) {
        CommentedConfig read = Files.exists(file) ? TomlFormat.instance().createParser().parse(readFile(file)) : null;
        CommentedConfig loaded = TomlFormat.newConfig(LinkedHashMap::new);
        boolean changed = read == null;
        for (ConfigValue<?> value : values) {
            Object raw = read == null ? null : read.get(value.path);
            if (value.accepts(raw)) {
                loaded.set(value.path, raw);
            } else {
                if (read != null) {
                    LOGGER.warn("Incorrect value {} for config key {} in {}, set back to its default {}",
                            raw, String.join(".", value.path), file.getFileName(), value.defaultValue);
                }
                // An out-of-range integer also gets its default here; the game clamps it to the
                // nearest bound, so 150 with range 0 ~ 100 becomes 100.
                loaded.set(value.path, value.defaultValue);
                changed = true;
            }
            loaded.setComment(value.path, value.comment);
        }
        sectionComments.forEach(loaded::setComment);
        this.config = loaded;
        this.file = file;
        if (changed) {
            save();
        }
    }

    private static String readFile(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();

        public Builder comment(String... lines) {
            comment.addAll(Arrays.asList(lines));
            return this;
        }

        public Builder translation(String key) {
            // The key is dropped here; the game keeps it as the translation key of the next value
            // defined.
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            if (!comment.isEmpty()) {
                sectionComments.put(List.copyOf(currentPath), takeComment());
            }
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // Always written as min ~ max; the game writes "> min" when max is Integer.MAX_VALUE
            // and "< max" when min is Integer.MIN_VALUE.
            comment.add("Range: " + min + " ~ " + max);
            return add(new IntValue(pathOf(name), defaultValue, takeComment(), min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), sectionComments);
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return Pair.of(result, spec);
        }

        private List<String> pathOf(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return List.copyOf(path);
        }

        private String takeComment() {
            String text = String.join("\n", comment);
            comment.clear();
            return text;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;

        private ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        boolean accepts(Object raw) {
            return defaultValue.getClass().isInstance(raw);
        }

        private CommentedConfig loaded() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return spec.config;
        }

        public T get() {
            return loaded().get(path);
        }

        public void set(T value) {
            loaded().set(path, value);
            // Saves the file on every set; the game's set only changes the loaded value, and the
            // file is written by a separate save call.
            spec.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        private BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        private IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object raw) {
            return raw instanceof Integer && (Integer) raw >= min && (Integer) raw <= max;
        }
    }
}
