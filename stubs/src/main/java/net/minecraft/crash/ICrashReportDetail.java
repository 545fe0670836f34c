// Stand-in of the host type net.minecraft.crash.ICrashReportDetail (Minecraft 1.16.5).
package net.minecraft.crash;

import java.util.concurrent.Callable;

@FunctionalInterface
public interface ICrashReportDetail<V> extends Callable<V> {
}
