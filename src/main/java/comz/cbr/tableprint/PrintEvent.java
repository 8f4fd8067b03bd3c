package comz.cbr.tableprint;

import java.util.EventObject;

/** Reported by a table print job: a page was requested, or the job failed. */
public class PrintEvent extends EventObject {

    public static final int PAGE_REQUESTED = 1;
    public static final int STATUS_FAILED = 2;

    protected int status;

    /** The page asked for (from 1). */
    public int pageNumber;

    /** What went wrong, for STATUS_FAILED. */
    public String message;

    public PrintEvent(Object source, int status) {
        super(source);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
