// Stand-in of the host type net.minecraft.util.Direction (Minecraft 1.16.5).
package net.minecraft.util;

public enum Direction {
    DOWN,
    UP
}
