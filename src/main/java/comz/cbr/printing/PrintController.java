package comz.cbr.printing;

import java.awt.print.Pageable;

/** The owner of a print job, as the preview dialog sees it. */
public interface PrintController {

    /** The pages to print or preview. */
    Pageable getPageable();

    /** Prints the pages. */
    void print();

    /** Lets the user change the page format. */
    void pageSetup();
}
