/*
 * Loads each listed collection from its JSON file when constructed, rewriting the relative date
 * tokens in place through resolve, and answers every record query by scanning those arrays in
 * order, comparing each field through text so that numbers and strings match by their text form.
 * Ids come from one counter shared by every prefix, so the first id is the prefix followed by
 * 1001. File lookups turn backslashes into slashes, strip leading slashes and drop any query
 * string before using the key, so "/img\a.png?v=2" finds "img/a.png".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server (see BackendServer): the in-memory store. Each data/NAME.json
 * is a JSON array of records (settings.json an object) and data/files/ holds the served files,
 * keyed by their path below that folder. All is read once at start; saves change only memory.
 * <p>
 * Dates in the seed data may be written relative to the start so the exam windows stay open:
 * "@now-3d 08:00:00" (or "@now+7d", which keeps the current time of day) becomes
 * "yyyy-MM-dd HH:mm:ss", "@date-3d" becomes "yyyy-MM-dd", "@month-1" becomes "yyyy-MM".
 */
final class Store {
    static final String[] COLLECTIONS = {
            "users", "courses", "chapters", "documents", "comments", "collects", "professions",
            "questions", "papers", "exams", "examStaff", "trainings", "studyLogs", "notices",
            "friends", "posts", "messages", "versions", "dictionaries", "signIns", "overtimes"
    };
    private static final Pattern NOW = Pattern.compile("@now([+-]\\d+)d(?: (\\d\\d:\\d\\d:\\d\\d))?");
    private static final Pattern DATE = Pattern.compile("@date([+-]\\d+)d");
    private static final Pattern MONTH = Pattern.compile("@month([+-]\\d+)");

    private final Map<String, JsonArray> collections = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    final JsonObject settings;
    private long counter = 1000;

    Store(File dir) {
        for (String name : COLLECTIONS) {
            File f = new File(dir, name + ".json");
            collections.put(name, f.exists() ? resolve(read(f)).getAsJsonArray() : new JsonArray());
        }
        File s = new File(dir, "settings.json");
        settings = s.exists() ? read(s).getAsJsonObject() : new JsonObject();
        File root = new File(dir, "files");
        loadFiles(root, "");
    }

    private static JsonElement read(File f) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void loadFiles(File dir, String prefix) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String key = prefix.isEmpty() ? f.getName() : prefix + "/" + f.getName();
            if (f.isDirectory()) {
                loadFiles(f, key);
            } else {
                try {
                    files.put(key, Files.readAllBytes(f.toPath()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue()));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m;
            if ((m = NOW.matcher(s)).matches()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
                String day = format(c.getTime(), "yyyy-MM-dd");
                return new JsonPrimitive(day + " " + (m.group(2) != null ? m.group(2) : format(c.getTime(), "HH:mm:ss")));
            }
            if ((m = DATE.matcher(s)).matches()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
                return new JsonPrimitive(format(c.getTime(), "yyyy-MM-dd"));
            }
            if ((m = MONTH.matcher(s)).matches()) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, Integer.parseInt(m.group(1)));
                return new JsonPrimitive(format(c.getTime(), "yyyy-MM"));
            }
        }
        return e;
    }

    // ---- records ----

    /** All records of a collection, in file order (then in the order they were added). */
    List<JsonObject> all(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : collections.get(collection)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Records whose field equals the value. */
    List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (text(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record whose field equals the value, or null. */
    JsonObject find(String collection, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        List<JsonObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    void add(String collection, JsonObject record) {
        collections.get(collection).add(record);
    }

    boolean remove(String collection, JsonObject record) {
        return collections.get(collection).remove(record);
    }

    String newId(String prefix) {
        return prefix + (++counter);
    }

    // ---- files ----

    byte[] file(String path) {
        if (path == null) {
            return null;
        }
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        return files.get(p);
    }

    void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    // ---- value helpers ----

    static String text(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double number(JsonObject o, String key) {
        String v = text(o, key);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The string items of an array field (an absent field gives an empty list). */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        }
        return out;
    }

    /** A number as the app shows it: 85.0 -> "85", 2.5 -> "2.5", 2.666 -> "2.67". */
    static String fmt(double v) {
        double r = Math.round(v * 100) / 100.0;
        if (r == Math.rint(r)) {
            return String.valueOf((long) r);
        }
        return String.valueOf(r);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String today() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when it is neither. */
    static Date parse(String s) {
        if (s == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(s.trim());
            } catch (java.text.ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** Adds minutes (may be negative) to now and formats as "yyyy-MM-dd HH:mm:ss". */
    static String nowPlusMinutes(long minutes) {
        return format(new Date(System.currentTimeMillis() + minutes * 60000L), "yyyy-MM-dd HH:mm:ss");
    }
}
