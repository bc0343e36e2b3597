// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.*;

public class Component {
    private final ComponentContents contents;

    private Component(ComponentContents contents) { this.contents = contents; }
    public static Component m_237115_(String key) { return new Component(new TranslatableContents(key)); }
    public static Component m_237113_(String text) { return new Component(new LiteralContents(text)); }
    public ComponentContents m_214077_() { return contents; }
    public String getString() { return contents.text(); }
}
