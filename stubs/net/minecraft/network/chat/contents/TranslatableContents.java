// Stand-in for Minecraft.
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;

public record TranslatableContents(String key) implements ComponentContents {
    public String m_237508_() { return key; }

    @Override
    public String text() { return Language.get(key); }
}
