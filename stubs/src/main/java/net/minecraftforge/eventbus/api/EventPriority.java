// Stand-in of the host type net.minecraftforge.eventbus.api.EventPriority (Forge 1.16.5).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
