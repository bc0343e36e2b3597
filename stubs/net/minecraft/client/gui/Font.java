// Stand-in for Minecraft.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every character is 6 pixels wide. */
public class Font {
    public int m_92852_(Component text) { return text.getString().length() * 6; }
}
