// Stand-in for Minecraft.
package net.minecraft;

import java.io.*;

public class CrashReport {
    private final String title;
    private final Throwable exception;

    private CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport m_127521_(Throwable exception, String title) { return new CrashReport(title, exception); }

    public String getFriendlyReport() {
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        // Holds only the title and stack trace, without the system details sections of Minecraft's
        // reports.
        return "---- Minecraft Crash Report ----\n\nDescription: " + title + "\n\n" + trace;
    }
}
