/*
 * Previews a print job in a modal dialog by rendering one page at a time to an image shown in a
 * scrolling label. The spinner holds a one-based page number, and each change of its value
 * re-renders that page. The static renderPage draws the job's Printable for that page onto a white
 * image sized to the page format.
 */
package comz.cbr.printing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Shows the pages of a print job one at a time; the spinner picks the page. */
public class PrintPreviewDialog extends JDialog implements ChangeListener {

    protected PrintController controller;
    protected JLabel pageLabel = new JLabel();
    protected JSpinner pageSpinner;

    public PrintPreviewDialog(PrintController controller) {
        super();
        setModal(true);
        this.controller = controller;
        // Clamped to at least one page so that the spinner model is valid for an empty job: with
        // zero pages the range is 1 to 1, and showPage(0) then shows no image.
        int pages = Math.max(1, controller.getPageable().getNumberOfPages());
        pageSpinner = new JSpinner(new SpinnerNumberModel(1, 1, pages, 1));
        pageSpinner.addChangeListener(this);
        JPanel bar = new JPanel();
        bar.add(pageSpinner);
        getContentPane().add(bar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(pageLabel), BorderLayout.CENTER);
        showPage(0);
    }

    public void stateChanged(ChangeEvent e) {
        // Spinner values are one-based and page indexes zero-based, so a value of 3 renders the
        // page at index 2.
        showPage(((Integer) pageSpinner.getValue()).intValue() - 1);
    }

    protected void showPage(int index) {
        BufferedImage image = renderPage(controller.getPageable(), index);
        pageLabel.setIcon(image == null ? null : new ImageIcon(image));
    }

    /** Draws one page of a job on a white image of the page's size, or returns null for no page. */
    public static BufferedImage renderPage(Pageable pageable, int index) {
        // An empty job asks for index 0 of 0 pages and gets null, which clears the label's icon.
        if (index >= pageable.getNumberOfPages()) {
            return null;
        }
        PageFormat format = pageable.getPageFormat(index);
        Printable printable = pageable.getPrintable(index);
        // Page sizes are in points and are truncated to whole pixels: a 612.5 by 792 point page
        // gives a 612 by 792 image.
        Dimension size = new Dimension((int) format.getWidth(), (int) format.getHeight());
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        g2.setColor(Color.white);
        g2.fillRect(0, 0, size.width, size.height);
        try {
            printable.print(g2, format, index);
        } catch (PrinterException e) {
            // When a page fails to draw, the stack trace is printed and the partly drawn image is
            // still returned.
            e.printStackTrace();
        } finally {
            g2.dispose();
        }
        return image;
    }
}
