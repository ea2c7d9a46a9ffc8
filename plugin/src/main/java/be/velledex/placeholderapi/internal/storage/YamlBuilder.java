package be.velledex.placeholderapi.internal.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Builds the text of a YAML config file, part by part, in the order the parts are added.
 */
public class YamlBuilder {
    private final List<YamlPart> parts = new ArrayList<>();

    /** Adds a comment line: {@code #} and the comment. */
    public void addPart(String comment) {
        parts.add(indent -> indent + "#" + comment + "\n");
    }

    /** Adds a line {@code key: value}. */
    public void addPart(String key, Object value) {
        parts.add(indent -> indent + key + ": " + value + "\n");
    }

    public void addPart(YamlPart part) {
        parts.add(part);
    }

    public void addEmptyPart() {
        parts.add(indent -> "\n");
    }

    @Override
    public String toString() {
        return write(parts, "");
    }

    /**
     * Writes the built text to the file when it is missing, then loads the file, so an edit made to
     * it is what is read.
     */
    public YamlConfiguration load(File file) {
        if (!file.exists()) {
            try {
                Files.createDirectories(file.getParentFile().toPath());
                Files.write(file.toPath(), toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    private static String write(List<YamlPart> parts, String indent) {
        StringBuilder text = new StringBuilder();
        for (YamlPart part : parts) {
            text.append(part.write(indent));
        }
        return text.toString();
    }

    /** One part of the file, written at an indent. */
    public interface YamlPart {
        String write(String indent);
    }

    /** A key holding the parts nested under it. */
    public static class YamlSectionPart implements YamlPart {
        private final String key;
        private final List<YamlPart> parts = new ArrayList<>();

        public YamlSectionPart(String key) {
            this.key = key;
        }

        public void addPart(YamlPart part) {
            parts.add(part);
        }

        @Override
        public String write(String indent) {
            return indent + key + ":\n" + YamlBuilder.write(parts, indent + "  ");
        }
    }

    /** A key holding a list of text items. */
    public static class YamlStringListPart implements YamlPart {
        private final String key;
        private final List<String> items = new ArrayList<>();

        public YamlStringListPart(String key) {
            this.key = key;
        }

        public void addItem(String item) {
            items.add(item);
        }

        @Override
        public String write(String indent) {
            StringBuilder text = new StringBuilder(indent + key + ":\n");
            for (String item : items) {
                text.append(indent).append("- ").append(item).append("\n");
            }
            return text.toString();
        }
    }
}
