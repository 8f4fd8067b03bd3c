/*
 * Prints and previews a JTable through a TablePrinter that pages the table, with one
 * PageHeaderFooter as header and one as footer. The constructor wires the printer job, page
 * settings, pager, panels and a status option pane. Each header or footer setter records its value
 * and pushes it straight into the matching panel, and setTable hands the table to the pager. print
 * shows the system print dialog unless printing was already requested, then starts a print thread
 * and a status thread; onStatusChanged reports failures in the option pane.
 */
package comz.cbr.tableprint;

import com.ixravik.monitor.test.Settings;

import comz.cbr.printing.PrintController;
import comz.cbr.printing.PageSettings;
import comz.cbr.printing.PrintContext;
import comz.cbr.printing.PrintPreviewDialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterJob;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class PrintDialog implements PrintController {

    /**
     * The Pageable given to the printer job and returned by getPageable; both panels are attached
     * to it.
     */
    private TablePrinter pager;
    private JTable table;

    private String jobName;

    private String headerLeft;
    private String headerCenter;
    private String headerRight;

    private int headerAlign;

    private Font headerFont;

    private String footerLeft;
    private String footerCenter;
    private String footerRight;

    private int footerAlign;

    private Font footerFont;

    private PrinterJob printerJob;
    private PrintPreviewDialog previewFrame;
    private JOptionPane optionPane;
    private JDialog dialog;

    private PageSettings pageSettings;
    private PageHeaderFooter headerPanel;
    private PageHeaderFooter footerPanel;
    /**
     * Shared with PageHeaderFooter, whose replacement loop, layout and border branches test it
     * against zero; the constructor increments it only when Settings.countInstances is true.
     */
    public static int instanceCount;

    /**
     * Defaults are 8-point plain fonts, a three-part header and a left-right footer. The option
     * pane has one custom button and is wrapped in a dialog with no parent. setPageable makes the
     * pager the page source for every print from this job.
     */
    public PrintDialog() {
        int count = instanceCount;
        printerJob = PrinterJob.getPrinterJob();
        pageSettings = PrintContext.getPageSettings();
        pager = new TablePrinter();
        headerPanel = new PageHeaderFooter();
        footerPanel = new PageHeaderFooter();
        // Fonts are set before anything paints, because setFont is what gives each panel its
        // height.
        setHeaderFont(new Font(decodeString(""), Font.PLAIN, 8));
        setFooterFont(new Font(decodeString(""), Font.PLAIN, 8));
        setHeaderAlign(PageHeaderFooter.MODE_THREE_PART);
        setHeaderLeft(decodeString(""));
        setHeaderCenter(decodeString(""));
        setHeaderRight(decodeString(""));
        setFooterAlign(PageHeaderFooter.MODE_LEFT_RIGHT);
        setFooterRight(decodeString(""));
        pager.setHeader(headerPanel);
        pager.setFooter(footerPanel);
        optionPane = new JOptionPane("",
            JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
            new String[]{decodeString("")});
        dialog = optionPane.createDialog(null, decodeString(""));
        pager.addPrintListener(new PrintListener(this, this));
        printerJob.setPageable(pager);
        if (Settings.countInstances == true) {
            count++;
            instanceCount = count;
        }
    }

    /**
     * Same as the default constructor, then gives the table to both this dialog and the pager.
     */
    public PrintDialog(JTable table) {
        this();
        setTable(table);
    }

    /**
     * Shows the page dialog seeded with the stored format and stores the result; on cancel
     * PrinterJob returns the format it was given, so the stored format stays the same.
     */
    public void pageSetup() {
        PageFormat pf = printerJob.pageDialog(pageSettings.getPageFormat());
        pageSettings.setPageFormat(pf);
    }

    public boolean isPrintSupported() {
        return PrintContext.isAvailable();
    }

    public Pageable getPageable() {
        return pager;
    }

    /**
     * Requires a table; with none set, table is null and clearing the selection throws
     * NullPointerException. The 700 by 500 window is clamped to the screen in each dimension on
     * the zero-count path, then centered: on a 1280 by 1024 screen it sits at (290, 262).
     */
    public void showPreview() {
        int count = instanceCount;
        table.getSelectionModel().clearSelection();
        previewFrame = new PrintPreviewDialog(this);
        previewFrame.setSize(700, 500);
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimension1 = previewFrame.getSize();
        int current = dimension1.height;
        int limit = dimension.height;
        if (count == 0) {
            if (current > limit) {
                dimension1.height = dimension.height;
            }
            current = dimension1.width;
            limit = dimension.width;
        }
        if (current > limit) {
            dimension1.width = dimension.width;
        }
        previewFrame.setLocation((dimension.width - dimension1.width) / 2,
            (dimension.height - dimension1.height) / 2);
        previewFrame.show();
    }

    /**
     * With instanceCount zero the system print dialog is skipped when the page settings already
     * request printing, and cancelling it returns without printing. Copies come from the page
     * settings. Any exception while starting the two threads is only printed.
     */
    public void print() {
        boolean flag = false;
        int count = instanceCount;
        table.getSelectionModel().clearSelection();
        printerJob.setCopies(pageSettings.getCopies());
        if (count == 0) {
            flag = pageSettings.isPrintRequested();
            if (!flag && !printerJob.printDialog()) {
                return;
            }
        }
        try {
            optionPane.setMessage(decodeString(""));
            (new PrintThread(this)).start();
            (new StatusThread(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        printerJob.cancel();
    }

    public String getFooterLeft() {
        return footerLeft;
    }

    public void setFooterLeft(String s) {
        footerLeft = s;
        footerPanel.setLeftText(s);
    }

    public String getHeaderLeft() {
        return headerLeft;
    }

    public void setHeaderLeft(String s) {
        headerLeft = s;
        headerPanel.setLeftText(s);
    }

    public String getFooterRight() {
        return footerRight;
    }

    public void setFooterRight(String s) {
        footerRight = s;
        footerPanel.setRightText(s);
    }

    public String getFooterCenter() {
        return footerCenter;
    }

    public void setFooterCenter(String s) {
        footerCenter = s;
        footerPanel.setCenterText(s);
    }

    public String getHeaderCenter() {
        return headerCenter;
    }

    public void setHeaderCenter(String s) {
        headerCenter = s;
        headerPanel.setCenterText(s);
    }

    public int getFooterAlign() {
        return footerAlign;
    }

    /**
     * Takes a PageHeaderFooter MODE_ constant and passes it to the footer panel's layout.
     */
    public void setFooterAlign(int i) {
        footerAlign = i;
        footerPanel.setLayoutMode(footerAlign);
    }

    public int getHeaderAlign() {
        return headerAlign;
    }

    public void setHeaderAlign(int i) {
        headerAlign = i;
        headerPanel.setLayoutMode(headerAlign);
    }

    public String getHeaderRight() {
        return headerRight;
    }

    public void setHeaderRight(String s) {
        headerRight = s;
        headerPanel.setRightText(s);
    }

    public String getJobName() {
        return jobName;
    }

    /**
     * The name also goes to the printer job, so it applies to later prints.
     */
    public void setJobName(String s) {
        jobName = s;
        printerJob.setJobName(s);
    }

    public JTable getTable() {
        return table;
    }

    public void setTable(JTable jtable) {
        table = jtable;
        pager.setTable(jtable);
    }

    public Font getHeaderFont() {
        return headerFont;
    }

    public void setHeaderFont(Font font) {
        headerFont = font;
        headerPanel.setFont(font);
    }

    public Font getFooterFont() {
        return footerFont;
    }

    public void setFooterFont(Font font) {
        footerFont = font;
        footerPanel.setFont(font);
    }

    /**
     * With instanceCount zero, only STATUS_FAILED events change anything, and only when printing
     * is not requested: i becomes 0 and the pane shows a prefix followed by the event message. A
     * failed event with printing requested sets i to 1 and returns.
     */
    public void onStatusChanged(PrintEvent printevent) {
        int count = instanceCount;
        int i = printevent.getStatus();
        if (count == 0) {
            if (i != PrintEvent.STATUS_FAILED) {
                return;
            }
            i = pageSettings.isPrintRequested() ? 1 : 0;
        }
        if (i != 0) {
            return;
        }
        optionPane.setMessage((new
            StringBuffer()).append(decodeString("")).append(printevent.message).toString());
    }

    /**
     * Static package-level accessors that pass the private dialog, option pane and printer job to
     * other classes in this package.
     */
    static JDialog getDialog(PrintDialog printdialog) {
        return printdialog.dialog;
    }

    static JOptionPane getOptionPane(PrintDialog printdialog) {
        return printdialog.optionPane;
    }

    static PrinterJob getPrinterJob(PrintDialog printdialog) {
        return printdialog.printerJob;
    }

    // XORs every character with a repeating five-value key
    private static String decodeString(String s) {
        // Uses a different five-value key from the method in PageHeaderFooter, so the two methods
        // are not interchangeable.
        char ac[] = s.toCharArray();
        int length = ac.length;
        int j = 0;
        while (j < length) {
            int k;
            switch (j % 5) {
                default:
                    k = 25;
                    break;

                case 0:
                    k = 81;
                    break;

                case 1:
                    k = 51;
                    break;

                case 2:
                    k = 119;
                    break;

                case 3:
                    k = 40;
                    break;
            }
            ac[j] = (char) (ac[j] ^ k);
            j++;
        }

        return new String(ac);
    }
}
