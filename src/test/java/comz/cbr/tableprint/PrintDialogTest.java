package comz.cbr.tableprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.print.Pageable;

import javax.swing.JTable;

import org.junit.Test;

import comz.cbr.printing.PrintPreviewDialog;

public class PrintDialogTest {

    /** A long table is split into pages; the header texts go to the header, the footer texts to the footer. */
    @Test
    public void tableIsPaginatedWithHeaderAndFooter() {
        Object[][] rows = new Object[200][3];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[] {"row" + i, Integer.valueOf(i), Boolean.TRUE};
        }
        JTable table = new JTable(rows, new Object[] {"a", "b", "c"});
        PrintDialog dialog = new PrintDialog(table);
        dialog.setHeaderCenter("head");
        dialog.setFooterRight("foot");

        TablePrinter printer = (TablePrinter) dialog.getPageable();
        assertEquals("head", printer.getHeader().getCenterText());
        assertEquals("foot", printer.getFooter().getRightText());

        Pageable pages = dialog.getPageable();
        assertTrue(pages.getNumberOfPages() > 1);
        BufferedImage page = PrintPreviewDialog.renderPage(pages, 1);
        assertNotNull(page);
        // something was drawn on the second page (the border of the table cell)
        boolean drawn = false;
        for (int x = 0; x < page.getWidth() && !drawn; x++) {
            for (int y = 0; y < page.getHeight() && !drawn; y++) {
                drawn = page.getRGB(x, y) != 0xFFFFFFFF;
            }
        }
        assertTrue(drawn);
    }
}
