// Stand-in of the host type net.minecraft.client.GameSettings (Minecraft 1.16.5).
package net.minecraft.client;

public class GameSettings {
    /** Touchscreen mode. */
    public boolean field_85185_A = false;
}
