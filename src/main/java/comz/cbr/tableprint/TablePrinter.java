/*
 * Prints a JTable across as many pages as needed by scaling it and cutting it into page-sized
 * rectangles that end on column and row boundaries. The rectangles are numbered left to right,
 * then top to bottom. For each page the print system calls print, which draws the border, the
 * header and the footer from the PageSettings. It then finds the requested rectangle by replaying
 * the same tiling that getNumberOfPages uses to count them. getPrintable fires a page-requested
 * event to the PrintListener2 listeners before each page. The table, header and footer must all be
 * set first, because layout reads their sizes.
 */
package comz.cbr.tableprint;

import comz.cbr.printing.page.Counter32Value;
import comz.cbr.printing.PageSettings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;

public class TablePrinter
implements Printable, Pageable {
    private static final int HEADER_GAP = 7;
    private static final int FOOTER_GAP = 7;
    private static final int BORDER_MARGIN = 3;
    private static final int BORDER_WIDTH = 3;
    private PageHeaderFooter header;
    private PageHeaderFooter footer;
    private JTable table;
    private PageSettings settings;
    private EventListenerList listenerList = new EventListenerList();
    static Class listenerClass;

    public TablePrinter() {
        this.settings = Counter32Value.getDefaultSettings();
    }

    public TablePrinter(JTable table) {
        this();
        this.setTable(table);
    }

    public void setSettings(PageSettings settings) {
        this.settings = settings;
    }

    public PageHeaderFooter getHeader() {
        return this.header;
    }

    public void setHeader(PageHeaderFooter header) {
        this.header = header;
    }

    public PageHeaderFooter getFooter() {
        return this.footer;
    }

    public void setFooter(PageHeaderFooter text) {
        this.footer = text;
    }

    /**
     * Registers under PrintListener2.class, which is resolved once into the shared static
     * listenerClass; firePageEvent compares against that same class object.
     */
    public void addPrintListener(PrintListener2 l) {
        Class type = listenerClass;
        if (PrintDialog.instanceCount == 0) {
            if (type == null) {
                type = PrintListener2.class;
                listenerClass = type;
            }
        }
        this.listenerList.add(type, l);
    }

    public void removePrintListener(PrintListener2 l) {
        Class type = listenerClass;
        if (PrintDialog.instanceCount == 0) {
            if (type == null) {
                type = PrintListener2.class;
                listenerClass = type;
            }
        }
        this.listenerList.remove(type, l);
    }

    /**
     * EventListenerList keeps a flat array of alternating class and listener entries, so the loop
     * steps by two and casts the entry after each matching class. Listeners are called in the
     * order they were added.
     */
    protected void firePageEvent(PrintEvent e) {
        Object[] listeners = this.listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            Class type = listenerClass;
            if (PrintDialog.instanceCount == 0) {
                if (type == null) {
                    type = PrintListener2.class;
                    listenerClass = type;
                }
            }
            if (listeners[i] == type) {
                PrintListener2 listener = (PrintListener2)listeners[i + 1];
                listener.handlePrintEvent(e);
            }
            if (PrintDialog.instanceCount != 0) {
                return;
            }
        }
    }

    /**
     * The translations stack: the origin moves to the imageable area, then inside the border, then
     * below the header. printFooter undoes its own shift, so the table starts right under the
     * header. The result is Printable.PAGE_EXISTS (0) or NO_SUCH_PAGE (1) from printTable.
     */
    public int print(Graphics g, PageFormat pf, int pi) {
        g.setColor(Color.black);
        g.translate((int)pf.getImageableX(), (int)pf.getImageableY());
        this.paintBorder(g, pf);
        this.printHeader(g, pi);
        this.printFooter(g, pi);
        return this.printTable(g, pi);
    }

    /**
     * Draws one one-pixel rectangle per unit of border width, each inset one pixel more; for width
     * 3 on a 540-wide area the outer rectangle is 539 wide at 0 and the inner one is 535 wide at
     * 2. It then shifts the origin by the width plus a 3-pixel margin, which getPageBodySize
     * subtracts again as its 6-pixel adjustment.
     */
    private void paintBorder(Graphics g, PageFormat pf) {
        int border = this.settings.getBorderWidth();
        for (int i = 0; i < border; i++) {
            g.drawRect(i, i, (int)pf.getImageableWidth() - (2 * i + 1), (int)pf.getImageableHeight() - (2 * i + 1));
            if (PrintDialog.instanceCount != 0) return;
        }
        if (border != 0) {
            g.translate(border + 3,
                        border + 3);
        }
    }

    /**
     * The header gets the body width so its layout matches the table area, and it receives the
     * page index and total page count for its text. The origin then moves below it, plus a 7-pixel
     * gap.
     */
    private void printHeader(Graphics g, int pi) {
        int width = this.getPageBodySize().width;
        this.header.setWidth(width);
        this.header.setLayoutMode(this.settings.getHeaderLayoutMode());
        this.header.setShowTopRule(this.settings.isHeaderTopRule());
        this.header.setShowBottomRule(this.settings.isHeaderBottomRule());
        this.header.paint(g, pi, this.getNumberOfPages());
        g.translate(0, this.header.getHeight() + 7);
    }

    /**
     * Walks the table in the same row-major order as getNumberOfPages, counting rectangles in
     * index until it reaches pageIndex. A page index beyond the count falls out of both loops and
     * reports no such page. The graphics are scaled first, so printCell draws in table units.
     */
    private int printTable(Graphics g, int pageIndex) {
        int startY;
        int y;
        Graphics2D g2 = (Graphics2D)g;
        double scale = this.computeScale();
        g2.scale(scale, scale);
        int tableWidth = this.table.getWidth();
        int tableHeight = this.table.getHeight();
        int startX = 0;
        int index = 0;
        Dimension cell = null;
        // The row band advances by the height of the last rectangle computed in it; heights depend
        // only on y, so every rectangle in a band has the same height.
        for (y = startY = 0; y < tableHeight; y = (int)((double)y + cell.getHeight())) {
            if (PrintDialog.instanceCount != 0) return 0;
            for (int x = startX; x < tableWidth; x = (int)((double)x + cell.getWidth()), ++index) {
                cell = this.computeCellBounds(scale, x, y);
                if (pageIndex == index) {
                    this.printCell(g2, x, y, cell);
                    return 0;
                }
            }
        }
        return 1;
    }

    /**
     * Returns the size, in unscaled table pixels, of the rectangle starting at (x, y). The page
     * body is divided by the scale to get the space in table units, minus the header height when
     * the header repeats. The width stops at the left edge of the column under the right edge of
     * that space, so no column is cut. For example, with 1000 units free and a column spanning 900
     * to 1100 at x + 1000, the width is 900 - x. Past the last column, the width runs to the
     * table's end.
     */
    private Dimension computeCellBounds(double scale, int x, int y) {
        int r1;
        int col2;
        Dimension bounds = this.getPageBodySize();
        bounds.width = (int)((double)bounds.width / scale);
        bounds.height = (int)((double)bounds.height / scale);
        Dimension cell = new Dimension();
        boolean headerOnEveryPage = this.shouldRepeatHeader(y);
        col2 = headerOnEveryPage ? 1 : 0;
        if (PrintDialog.instanceCount == 0) {
            if (headerOnEveryPage) {
                bounds.height-=this.getTableHeader().getHeight();
            }
            col2 = this.table.columnAtPoint(new Point(x + bounds.width, y));
        }
        if (col2 == -1) {
            if (PrintDialog.instanceCount == 0) {
                cell.width = this.table.getWidth() - x;
            }
            if (PrintDialog.instanceCount != 0) {
                cell.width = this.table.getCellRect(0, col2, true).x - x;
            }
        } else {
            cell.width = this.table.getCellRect(0, col2, true).x - x;
        }
        // Rows are cut the same way: the height stops at the top of the row under the bottom edge,
        // or runs to the table's end when no row is there.
        r1 = this.table.rowAtPoint(new Point(x, y + bounds.height));
        if (PrintDialog.instanceCount == 0) {
            if (r1 != -1) {
                cell.height = this.table.getCellRect(r1, 0, true).y - y;
                return cell;
            }
            cell.height = this.table.getHeight() - y;
        }
        if (PrintDialog.instanceCount == 0) return cell;
        cell.height = this.table.getCellRect(r1, 0, true).y - y;
        return cell;
    }

    /**
     * Draws a light gray frame around the rectangle, optionally centered in the body (a 400-wide
     * rectangle in a 500-wide body shifts by 50). It then prints the whole table shifted by (-x,
     * -y) and clipped to the rectangle, so only that part appears. When the header repeats, it is
     * printed first, shifted to the same columns, and the table moves down by its height.
     */
    private void printCell(Graphics g, int x, int y, Dimension cell) {
        Dimension body = this.getPageBodySize();
        double printScale = this.computeScale();
        body.width = (int)((double)body.width / printScale);
        body.height = (int)((double)body.height / printScale);
        g.setColor(Color.lightGray);
        boolean bl = this.settings.isCenterHorizontally();
        if (PrintDialog.instanceCount == 0) {
            if (bl) {
                g.translate((body.width - cell.width) / 2, 0);
            }
            bl = this.settings.isCenterVertically();
        }
        if (PrintDialog.instanceCount == 0) {
            if (bl) {
                g.translate(0, (body.height - cell.height) / 2);
            }
            bl = this.shouldRepeatHeader(y);
        }
        if (PrintDialog.instanceCount == 0) {
            if (bl) {
                int headerHeight = this.getTableHeader().getHeight();
                g.drawRect(0, 0, cell.width + 1, cell.height + headerHeight + 1);
                g.translate(2, 1);
                g.translate(-x, 0);
                g.clipRect(x, 0, cell.width, cell.height + headerHeight);
                this.getTableHeader().print(g);
                g.translate(0, headerHeight - y);
            } else {
                g.drawRect(0, 0, cell.width + 1, cell.height + 1);
                g.translate(-x + 2, -y + 2);
            }
        }
        g.clipRect(x + 1, y, cell.width - 2, cell.height);
        this.table.print(g);
    }

    /**
     * Repeat mode 2 never repeats the header, mode 1 shows it only on the first band of rows (y ==
     * 0), and any other mode shows it on every band.
     */
    private boolean shouldRepeatHeader(int y) {
        int option = this.settings.getHeaderRepeatMode();
        if (PrintDialog.instanceCount == 0) {
            if (option == 2) {
                return false;
            }
            option = y;
        }
        if (PrintDialog.instanceCount == 0) {
            if (option != 0) {
                option = this.settings.getHeaderRepeatMode();
                if (PrintDialog.instanceCount != 0) return (option & 1) != 0;
                if (option == 1) return false;
            }
            option = 1;
        }
        return (option & 1) != 0;
    }

    /**
     * Drawn relative to the origin left below the header: moving down by the body height and the
     * 7-pixel gap puts the footer under the table area, and the reverse translate restores the
     * origin for printTable.
     */
    private void printFooter(Graphics g, int pageIndex) {
        Dimension body = this.getPageBodySize();
        g.translate(0, body.height + 7);
        this.footer.setWidth(body.width);
        this.footer.setLayoutMode(this.settings.getFooterLayoutMode());
        this.footer.setShowTopRule(this.settings.isFooterTopRule());
        this.footer.setShowBottomRule(this.settings.isFooterBottomRule());
        this.footer.paint(g, pageIndex, this.getNumberOfPages());
        g.translate(0, -(body.height + 7));
    }

    /**
     * The width is the imageable width less the border on both sides and the two 3-pixel margins.
     * The height also loses the header, the footer and two 7-pixel gaps. For example, with an
     * imageable area of 540 by 720, border 3, header 30 and footer 20, the width is 540 - 6 - 6 =
     * 528 and the height is 720 - (20 + 30 + 14 + 6 + 6) = 644. The page format of page 0 serves
     * every page.
     */
    private Dimension getPageBodySize() {
        int heightAdjust;
        PageFormat pageFormat = this.getPageFormat(0);
        int widthAdjust = heightAdjust = 0;
        int borderOffset = this.settings.getBorderWidth();
        if (PrintDialog.instanceCount == 0) {
            if (borderOffset != 0) {
                widthAdjust = 6;
                heightAdjust = 6;
            }
            borderOffset = (int)pageFormat.getImageableWidth() - 2 * this.settings.getBorderWidth() - widthAdjust;
        }
        int width = borderOffset;
        int height = (int)pageFormat.getImageableHeight() - (this.footer.getHeight() + this.header.getHeight() + 7 + 7 + 2 * this.settings.getBorderWidth() + heightAdjust);
        return new Dimension(width, height);
    }

    /**
     * Scale mode 1 fits the table width to the body, 2 fits its height, 3 takes the smaller of
     * both so the whole table fits on one page, and any other mode uses the percent setting. A
     * 1056-wide table in a 528-wide body gives 0.5 in mode 1.
     */
    private double computeScale() {
        Dimension body = this.getPageBodySize();
        int option = this.settings.getScaleMode();
        if (PrintDialog.instanceCount == 0) {
            if (option == 1) {
                return (double)body.width / (double)this.table.getWidth();
            }
        }
        if (PrintDialog.instanceCount == 0) {
            if (option == 2) {
                return (double)body.height / (double)this.table.getHeight();
            }
        }
        if (option == 3) {
            return Math.min((double)body.width / (double)this.table.getWidth(), (double)body.height / (double)this.table.getHeight());
        }
        return this.settings.getScalePercent() / 100.0;
    }

    public JTable getTable() {
        return this.table;
    }

    /**
     * Page layout reads the table's current width and height, which are zero for a table not yet
     * laid out on screen, so such a table is given its preferred size.
     */
    public void setTable(JTable table) {
        this.table = table;
        if (table.getWidth() == 0 || table.getHeight() == 0) {
            table.setSize(table.getPreferredSize());
        }
    }

    /**
     * Applies the same sizing rule to the table's header, whose height computeCellBounds and
     * printCell use; it is resized to its preferred size when either dimension is zero.
     */
    public JTableHeader getTableHeader() {
        JTableHeader header = this.table.getTableHeader();
        if (PrintDialog.instanceCount == 0) {
            if (header.getWidth() != 0) {
                if (PrintDialog.instanceCount != 0) return header;
                if (header.getHeight() != 0) return header;
            }
            header.setSize(header.getPreferredSize());
            return header;
        }
        header.setSize(header.getPreferredSize());
        return header;
    }

    /**
     * The same object prints every page, so this only announces the request; pageNumber is
     * one-based.
     */
    public Printable getPrintable(int pageIndex) {
        PrintEvent evt = new PrintEvent(this, PrintEvent.PAGE_REQUESTED);
        evt.pageNumber = pageIndex + 1;
        this.firePageEvent(evt);
        return this;
    }

    public PageFormat getPageFormat(int pageIndex) {
        return this.settings.getPageFormat();
    }

    /**
     * Repeats printTable's tiling without drawing and counts the rectangles; printHeader and
     * printFooter call it on every page, so the count is recomputed each time.
     */
    public int getNumberOfPages() {
        int tableWidth;
        int totalPages;
        tableWidth = this.table.getWidth();
        int tableHeight = this.table.getHeight();
        int startX = 0;
        int startY = 0;
        double scale = this.computeScale();
        totalPages = 0;
        Dimension cell = null;
        for (int y = startY; y < tableHeight; y = (int)((double)y + cell.getHeight())) {
            if (PrintDialog.instanceCount != 0) return 0;
            for (int x = startX; x < tableWidth; x = (int)((double)x + cell.getWidth()), ++totalPages) {
                cell = this.computeCellBounds(scale, x, y);
            }
        }
        return totalPages;
    }

    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decodeText(String encoded) {
        char[] text = encoded.toCharArray();

        for (int i = 0; i < text.length; i++)
            text[i]=(char)(text[i]^(i%5!=0?i%5!=1?i%5!=2?i%5!=3?120:117:66:108:6));

        return new String(text);
    }
}
