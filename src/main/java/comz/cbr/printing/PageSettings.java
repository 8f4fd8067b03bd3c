package comz.cbr.printing;

import java.awt.print.PageFormat;

/**
 * Settings of a table print job: page format, copies, border, header and footer layout and
 * rules, centring, when the table header repeats, and how the table is scaled.
 */
public class PageSettings {

    /** Header repeat modes: on the first page only, never, on every page. */
    public static final int REPEAT_FIRST_PAGE = 1;
    public static final int REPEAT_NEVER = 2;
    public static final int REPEAT_EVERY_PAGE = 3;

    /** Scale modes: fit the width, fit the height, fit the page; any other value uses the percentage. */
    public static final int SCALE_PERCENT = 0;
    public static final int SCALE_FIT_WIDTH = 1;
    public static final int SCALE_FIT_HEIGHT = 2;
    public static final int SCALE_FIT_PAGE = 3;

    protected PageFormat pageFormat = new PageFormat();
    protected int copies = 1;
    protected boolean printRequested;
    protected int borderWidth;
    protected int headerLayoutMode = 1;
    protected int footerLayoutMode = 0;
    protected boolean headerTopRule;
    protected boolean headerBottomRule = true;
    protected boolean footerTopRule = true;
    protected boolean footerBottomRule;
    protected boolean centerHorizontally;
    protected boolean centerVertically;
    protected int headerRepeatMode = REPEAT_EVERY_PAGE;
    protected int scaleMode = SCALE_FIT_WIDTH;
    protected int scalePercent = 100;

    public PageFormat getPageFormat() {
        return pageFormat;
    }

    public void setPageFormat(PageFormat format) {
        pageFormat = format;
    }

    public int getCopies() {
        return copies;
    }

    public void setCopies(int value) {
        copies = value;
    }

    /** True when printing starts without the printer dialog. */
    public boolean isPrintRequested() {
        return printRequested;
    }

    public void setPrintRequested(boolean value) {
        printRequested = value;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int value) {
        borderWidth = value;
    }

    public int getHeaderLayoutMode() {
        return headerLayoutMode;
    }

    public void setHeaderLayoutMode(int mode) {
        headerLayoutMode = mode;
    }

    public int getFooterLayoutMode() {
        return footerLayoutMode;
    }

    public void setFooterLayoutMode(int mode) {
        footerLayoutMode = mode;
    }

    public boolean isHeaderTopRule() {
        return headerTopRule;
    }

    public boolean isHeaderBottomRule() {
        return headerBottomRule;
    }

    public boolean isFooterTopRule() {
        return footerTopRule;
    }

    public boolean isFooterBottomRule() {
        return footerBottomRule;
    }

    public boolean isCenterHorizontally() {
        return centerHorizontally;
    }

    public void setCenterHorizontally(boolean value) {
        centerHorizontally = value;
    }

    public boolean isCenterVertically() {
        return centerVertically;
    }

    public void setCenterVertically(boolean value) {
        centerVertically = value;
    }

    public int getHeaderRepeatMode() {
        return headerRepeatMode;
    }

    public void setHeaderRepeatMode(int mode) {
        headerRepeatMode = mode;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }

    public int getScalePercent() {
        return scalePercent;
    }

    public void setScalePercent(int value) {
        scalePercent = value;
    }
}
