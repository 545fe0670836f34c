// Stand-in of the host type net.minecraft.util.math.MathHelper (Minecraft 1.16.5).
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }
}
