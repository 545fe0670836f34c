// Stand-in host helper: the en_us translations read from assets/<ns>/lang/en_us.json on the classpath.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Lang {
    private static final Map<String, String> TEXTS = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    private Lang() {
    }

    /** The text for key, or the key itself when no loaded file has it. */
    public static synchronized String translate(String key) {
        // Only en_us is read, whatever language is chosen in the options, and the minecraft
        // namespace loads on the first lookup.
        load("minecraft");
        return TEXTS.getOrDefault(key, key);
    }

    /** Reads every assets/<namespace>/lang/en_us.json on the classpath (once per namespace). */
    public static synchronized void load(String namespace) {
        if (!LOADED.add(namespace)) {
            return;
        }
        String name = "assets/" + namespace + "/lang/en_us.json";
        try {
            Enumeration<URL> files = Lang.class.getClassLoader().getResources(name);
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    // Unlike the game's Gson-based reader, only a flat object of string values is
                    // accepted; a number, array or nested object throws.
                    new Parser(new String(in.readAllBytes(), StandardCharsets.UTF_8)).readObject(TEXTS);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + name, e);
        }
    }

    /** Reads one flat JSON object of string keys to string values. */
    private static final class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        void readObject(Map<String, String> into) {
            expect('{');
            if (peek() == '}') {
                pos++;
                return;
            }
            while (true) {
                String key = readString();
                expect(':');
                into.put(key, readString());
                char next = next();
                if (next == '}') {
                    return;
                }
                if (next != ',') {
                    throw error("',' or '}'");
                }
            }
        }

        private String readString() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = text.charAt(pos++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u':
                        out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: out.append(e); // \" \\ \/
                }
            }
        }

        private void expect(char wanted) {
            if (next() != wanted) {
                throw error("'" + wanted + "'");
            }
        }

        /** The next character that is not white space, consumed. */
        private char next() {
            char c = peek();
            pos++;
            return c;
        }

        private char peek() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            if (pos >= text.length()) {
                throw error("more text");
            }
            return text.charAt(pos);
        }

        private IllegalArgumentException error(String wanted) {
            return new IllegalArgumentException("Bad lang file: expected " + wanted + " at " + pos);
        }
    }
}
