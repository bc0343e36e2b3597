// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Runs every listener of the event's type; true when the event ended cancelled. */
    boolean post(Event event);
}
