// Stand-in for Minecraft.
package net.minecraft;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    /**
     * getCause() gives null here; Minecraft's ReportedException returns the report's exception as
     * its cause.
     */
    public ReportedException(CrashReport report) { this.report = report; }
    public CrashReport getReport() { return report; }
}
