// Stand-in for Minecraft.
package net.minecraft.network.chat.contents;

public record LiteralContents(String text) implements ComponentContents {
}
