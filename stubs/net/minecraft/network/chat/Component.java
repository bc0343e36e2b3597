// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.TranslatableContents;

/** Literal text (a String) or a translation key (TranslatableContents). */
public class Component {
    private final Object contents;

    private Component(Object contents) { this.contents = contents; }
    public static Component m_237115_(String key) { return new Component(new TranslatableContents(key)); }
    public static Component m_237113_(String text) { return new Component(text); }
    /**
     * Literal text comes back as a bare String, not the game's LiteralContents.
     */
    public Object m_214077_() { return contents; }

    public String getString() {
        return contents instanceof TranslatableContents t ? Language.get(t.key()) : (String) contents;
    }
}
