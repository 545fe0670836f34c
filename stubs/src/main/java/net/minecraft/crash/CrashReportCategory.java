// Stand-in of the host type net.minecraft.crash.CrashReportCategory (Minecraft 1.16.5).
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReportCategory {
    private final String name;
    private final List<String> lines = new ArrayList<>();

    CrashReportCategory(String name) {
        this.name = name;
    }

    /** Adds "name: value" with the detail's result, or the exception text when it throws. */
    public CrashReportCategory func_189529_a(String name, ICrashReportDetail<String> detail) {
        String value;
        try {
            value = detail.call();
        } catch (Throwable t) {
            value = "~~ERROR~~ " + t;
        }
        lines.add(name + ": " + value);
        return this;
    }

    public CrashReportCategory func_71507_a(String name, Object value) {
        lines.add(name + ": " + value);
        return this;
    }

    void appendTo(StringBuilder out) {
        out.append("\n-- ").append(name).append(" --");
        for (String line : lines) {
            out.append('\n').append(line);
        }
    }
}
