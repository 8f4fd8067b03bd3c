/*
 * Wraps a TaskWindow chart builder in a Swing panel that serves as a ChartView. Callers configure
 * it through setViewName, setItems and the count setters, then call buildLayout. buildLayout fills
 * in title, caption and row count, builds a CacheSource from those fields via createConfig, and
 * creates a TaskWindow from that source, the categories copied from CategoryRegistry, the view
 * name and the item vector. The constructor does not build the layout, so nothing is shown until
 * buildLayout runs. Of the ChartView callbacks, only onInfo keeps any state: it stores the model
 * that getModel returns.
 */
package comz.cbr.gui.chart;

import comz.cbr.gui.app.event.ChangeListener2;
import comz.cbr.gui.app.chart.ChartModel;
import comz.cbr.gui.app.chart.ChartView;
import comz.cbr.gui.browse.Category;
import comz.cbr.gui.dialogs.ItemLimitPanel;
import comz.cbr.gui.browse.CategoryRegistry;
import comz.cbr.gui.browse.CacheSource;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ConfigurableViewPanel extends JPanel implements ChartView {
    /**
     * Number of panel components' columns
     */
    private int columnCount; //per row of components
    /**
     * Number of rows of components
     */
    private int rowCount;

    /**
     * Title passed to the page source.
     */
    private String title;
    /**
     * Caption passed to the page source.
     */
    private String caption;
    private ChartModel model;
    private Category panels[];

    /**
     * Starts as a default TaskWindow and is replaced in buildLayout, so setBuilderIndex and
     * setData act on whichever instance is current when they are called.
     */
    public TaskWindow chartBuilder = new TaskWindow();
    boolean enabled;
    public ConfigurableViewPanel() {
        
        super();
        enabled = true;  
    }
    
    public void setBuilderIndex(int index){
        chartBuilder.setRow(index);
    }
    
    public void setData(Vector names, Vector items){
        chartBuilder.setColumns(names, items);
    }
    
    /**
     * Read only when buildLayout constructs the TaskWindow, so setItems must be called before
     * buildLayout to reach the builder; a null vector is passed on unchanged.
     */
    Vector items = null;
    public void setItems(Vector items){
        this.items = items;
    }

    /**
     * The order of steps matters: the fields are set first because createConfig reads them, and
     * the TaskWindow must exist before its task map is read. When ChartItem.flag is nonzero, the
     * fields and builder are still set up, but no component is added and size and visibility are
     * left alone.
     */
    public void buildLayout() {
        int flag = ChartItem.flag;
        // Writes back the current column count, which stays 0 if setColumnCount was never called.
        this.setColumnCount(getColumnCount());
        this.setTitle(xorDecode(""));
        this.setCaption(xorDecode(""));
        this.setRowCount(1000000000);
        CacheSource config1 = createConfig();
        int level = config1.getLevel();
        panels = CategoryRegistry.copyAll();
        chartBuilder = new TaskWindow(this, config1, null, null,
                panels, null, null, getViewName(), items);
        HashMap tasks = chartBuilder.getTasks();
        if (flag == 0) {
            if (level > 1) {
                ItemLimitPanel itemLimitPanel = new
                        ItemLimitPanel(tasks);
                // GridLayout(1, 1) fixes the row count, so once both the ItemLimitPanel and the
                // builder are added the grid grows to columns = (2 + 1 - 1) / 1 = 2, placing them
                // side by side.
                setLayout(new GridLayout(1, 1));
                add(itemLimitPanel);
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                Dimension screen = toolkit.getScreenSize();
                Dimension dim = this.getSize();
                // clamp the size to the screen
                if (dim.height > screen.height) {
                    dim.height = screen.height;
                }
                if (dim.width > screen.width) {
                    dim.width = screen.width;
                }
                chartBuilder.refreshPanel();
            }
            chartBuilder.refreshPanel();
            setLayout(new GridLayout(1, 1));
            add(chartBuilder);
            chartBuilder.setVisible(true);
            this.setVisible(true);
            this.setSize(750, 500);
        }
    }

    public String name;

    public void setViewName(String st) {
        this.name = st;
    }

    public String getViewName() {
        return this.name;
    }

    /**
     * Accessor for the rows number.
     *
     * @return int
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * Sets up Panel's number of columns.
     *
     * @param newColumnCount -
     *                       number of horizontally arranged component columns in the panel
     */
    public void setColumnCount(int newColumnCount) {
        this.columnCount = newColumnCount;
    }

    /**
     * @return int
     */
    public int getColumnCount() {
        return columnCount;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String newCaption) {
        this.caption = newCaption;
    }

    /**
     * Sets up Panel's number of rows.
     *
     * @param newRowCount Number of vertically arranged components in the panel.
     */
    public void setRowCount(int newRowCount) {
        this.rowCount = newRowCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String newTitle) {
        this.title = newTitle;
    }

    private CacheSource createConfig() {
        String title = this.getTitle();
        String name = this.getCaption();
        // Converting the int to a String and parsing it back gives the same value, so cCount and
        // rCount equal the current column and row counts.
        int cCount = Integer.parseInt(new Integer(getColumnCount()).toString());
        int rCount = Integer.parseInt(new Integer(getRowCount()).toString());
        CacheSource config1 = new CacheSource(title, name, cCount, rCount);
        // The caption reaches the CacheSource twice: once as the constructor's second argument and
        // once in its public name field.
        config1.name = name;
        return config1;
    }

    /**
     * Shows a fresh panel in a frame without calling buildLayout, so the panel holds no TaskWindow
     * content.
     */
    public static void main(String []parms){
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new FlowLayout());

        ConfigurableViewPanel panel = new ConfigurableViewPanel();

        frame.getContentPane().add(panel);
        frame.setVisible(true);
        frame.setSize(750, 500);
    }
    /**
     * Retrieves the current model.
     *
     * @return ChartModel
     */
    public ChartModel getModel() {
        return this.model;
    }

    /**
     * Sets the current model.
     */
    public void onInfo(ChartModel source) {
        this.model = source;
    }


    /**
     * The lifecycle, busy and listener methods of ChartView do nothing here, and getHelpText
     * returns null.
     */
    public void reset() {
    }

    public void refresh() {
    }

    public void close() {
    }

    public String getHelpText() {
        return null;
    }

    public void setBusy(boolean isBusy) {
    }

    public void addChangeListener(ChangeListener2 newListener) {
    }

    public void removeChangeListener(ChangeListener2 removeListener) {
    }
    /**
     * XORs each character with the key at its index modulo the table length, so the key sequence
     * repeats every five characters.
     */
    private static String xorDecode(String str) {
        final int[] keys = {0x4B, 0x75, 0x12, 0x58, 0x6F};
        char[] chars = str.toCharArray();
        int i = 0;
        while (i < chars.length) {
            chars[i] = (char) (chars[i] ^ keys[(i % keys.length)]);
            i++;
        }
        return new String(chars);
    }
}
