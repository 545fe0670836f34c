// Stand-in of the host type net.minecraft.crash.ReportedException (Minecraft 1.16.5).
package net.minecraft.crash;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.getCause());
        this.report = report;
    }

    /**
     * This gives the whole report text; the game returns only its title.
     */
    @Override
    public String getMessage() {
        return report.getText();
    }
}
