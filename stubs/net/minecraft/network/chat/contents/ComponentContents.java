// Stand-in for Minecraft.
package net.minecraft.network.chat.contents;

public interface ComponentContents {
    String text();
}
