// Stand-in for Forge.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /**
     * Forge has no such method: its loader reads the file and rewrites it only to correct values,
     * while this rewrites every value and comment on each load.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> v : values) {
                v.read(config.get(v.path));
                config.set(v.path, v.value);
                config.setComment(v.path, v.comment);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, comment));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, comment + "\nRange: " + min + " ~ " + max,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            comment = "";
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        final String path, comment;
        private final T defaultValue;
        private final Function<Object, T> parser;
        T value;

        ConfigValue(String path, T defaultValue, String comment, Function<Object, T> parser) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.parser = parser;
        }

        void read(Object raw) { value = Objects.requireNonNullElse(parser.apply(raw), defaultValue); }

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, String comment, Function<Object, Double> parser) {
            super(path, defaultValue, comment, parser);
        }
    }
}
