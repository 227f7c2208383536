// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.model.BakedModelManager (intermediary class_1092); nothing is baked, model files are only resolved.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_1092 {
    /** The item's model, assets/<ns>/models/item/<path>.json, resolved as by model(). */
    public static String itemModel(class_1792 item) {
        class_2960 id = class_7923.field_41178.getId(item);
        return model(class_2960.method_60655(id.getNamespace(), "item/" + id.getPath()));
    }

    /**
     * "model M texture T ...": the model file read through its parents (a minecraft: parent is the game's own and ends
     * the chain) to the textures its "textures" maps name; a missing file is reported as "[model M missing]", a missing
     * texture as "[texture T missing]". A model that names no texture is shown with the game's parent it ends on.
     */
    public static String model(class_2960 model) {
        StringBuilder sb = new StringBuilder("model ").append(model);
        Map<String, String> textures = new LinkedHashMap<>();
        class_2960 m = model;
        while (!m.getNamespace().equals("minecraft")) {
            JsonObject json = json("assets/" + m.getNamespace() + "/models/" + m.getPath() + ".json");
            if (json == null) return sb.append(" [model ").append(m).append(" missing]").toString();
            if (json.has("textures"))
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("textures").entrySet())
                    textures.putIfAbsent(e.getKey(), e.getValue().getAsString());
            if (!json.has("parent")) break;
            m = class_2960.of(json.get("parent").getAsString());
        }
        Set<String> named = new LinkedHashSet<>();
        for (String t : textures.values()) {
            while (t.startsWith("#") && textures.containsKey(t.substring(1))) t = textures.get(t.substring(1));
            if (!t.startsWith("#")) named.add(t);
        }
        if (named.isEmpty() && !m.equals(model)) sb.append(" parent ").append(m);
        for (String t : named) {
            class_2960 id = class_2960.of(t);
            sb.append(" texture ").append(id);
            class_2960 png = class_2960.method_60655(id.getNamespace(), "textures/" + id.getPath() + ".png");
            if (!class_4597.textureExists(png)) sb.append(" [texture ").append(png).append(" missing]");
        }
        return sb.toString();
    }

    /** A JSON file on the classpath (models; block loot tables and tags too), or null. */
    public static JsonObject json(String path) {
        try (InputStream s = class_1092.class.getClassLoader().getResourceAsStream(path)) {
            return s == null ? null : JsonParser.parseReader(new InputStreamReader(s, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
