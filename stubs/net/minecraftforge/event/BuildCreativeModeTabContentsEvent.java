// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.Event;

import java.util.List;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<Item> contents;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<Item> contents) {
        this.tabKey = tabKey;
        this.contents = contents;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Adds duplicates here; Forge's event throws on an item already present.
     */
    public void m_246326_(Item item) { contents.add(item); }
}
