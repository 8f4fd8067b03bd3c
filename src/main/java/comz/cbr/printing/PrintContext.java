package comz.cbr.printing;

import java.awt.print.PrinterJob;

import comz.cbr.printing.page.Counter32Value;

/** The printing environment: the shared page settings and whether a printer is there. */
public class PrintContext {

    /** The page settings of this program (the same object the table printers use). */
    public static PageSettings getPageSettings() {
        return Counter32Value.getDefaultSettings();
    }

    /** True when at least one print service is installed. */
    public static boolean isAvailable() {
        return PrinterJob.lookupPrintServices().length > 0;
    }
}
