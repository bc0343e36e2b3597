// Stand-in for Minecraft.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Language {
    private static final Map<String, String> TEXT = new HashMap<>(Map.of(
            "menu.singleplayer", "Singleplayer", "menu.options", "Options...", "menu.quit", "Quit Game",
            "menu.returnToGame", "Back to Game", "menu.returnToMenu", "Save and Quit to Title", "menu.game", "Game Menu",
            "deathScreen.respawn", "Respawn", "deathScreen.titleScreen", "Title Screen", "deathScreen.title", "You Died!"));

    /**
     * Merges one namespace's en_us file into a static map, where Minecraft loads every namespace
     * for the chosen language.
     */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) TEXT.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static String get(String key) { return TEXT.getOrDefault(key, key); }
}
