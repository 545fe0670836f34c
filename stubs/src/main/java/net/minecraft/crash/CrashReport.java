// Stand-in of the host type net.minecraft.crash.CrashReport (Minecraft 1.16.5).
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String title;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<>();

    private CrashReport(String title, Throwable cause) {
        this.title = title;
        this.cause = cause;
    }

    public static CrashReport func_85055_a(Throwable cause, String title) {
        return new CrashReport(title, cause);
    }

    /** A new category, kept in order. */
    public CrashReportCategory func_85058_a(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }

    /** Readable helper: the throwable the report is about. */
    public Throwable getCause() {
        return cause;
    }

    /** Readable helper: the title line, then for each category "-- name --" and its "detail: value" lines. */
    public String getText() {
        StringBuilder out = new StringBuilder(title);
        for (CrashReportCategory category : categories) {
            category.appendTo(out);
        }
        return out.toString();
    }
}
