// Stand-in of the host type net.minecraft.util.Util (Minecraft 1.16.5).
package net.minecraft.util;

public final class Util {
    private Util() {
    }

    /** Milliseconds of the stand-in's game clock. */
    public static long func_211177_b() {
        return standin.Game.millis();
    }
}
