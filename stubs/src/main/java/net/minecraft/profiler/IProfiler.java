// Stand-in of the host type net.minecraft.profiler.IProfiler (Minecraft 1.16.5).
package net.minecraft.profiler;

/** Sections are not measured here. */
public interface IProfiler {
    default void func_76320_a(String name) {
    }

    default void func_76319_b() {
    }
}
