/*
 * Builds a fixed chart view during construction. A one-column, ten-row CacheSource is made from
 * the panel's fields. A TaskWindow is then created from that source and the categories copied from
 * CategoryRegistry, added to the panel and started with run. The builder is held only as a local
 * of buildLayout, and null is passed for its view name and items, so nothing can reach it later
 * through this panel. Of the ChartView callbacks, only onInfo keeps state: it stores the model
 * returned by getModel.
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

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SimpleViewPanel  extends JPanel implements ChartView {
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
     * The setters must run before buildLayout because createConfig reads these fields; any
     * subclass overriding the setters or getters sees them called during construction.
     */
    public SimpleViewPanel() {
        super();
        this.setColumnCount(1);
        this.setTitle(xorDecode(""));
        this.setCaption(xorDecode(""));
        this.setRowCount(10);
        buildLayout();
    }

    /**
     * When ChartItem.flag is nonzero, the builder is still created but nothing is added to the
     * panel. Calling buildLayout again adds a further set of components, since add does not remove
     * earlier ones.
     */
    public void buildLayout() {
        int flag = ChartItem.flag;
        CacheSource config1 = createConfig();
        panels = CategoryRegistry.copyAll();
        TaskWindow chartBuilder = new TaskWindow(this, config1, null, null,
                panels, null, null, null, null);
        int level = config1.getLevel();
        HashMap tasks = chartBuilder.getTasks();
        if (flag == 0) {
            // Only levels above 1 put an ItemLimitPanel, built from the builder's task map, ahead
            // of the builder.
            if (level > 1) {
                ItemLimitPanel itemLimitPanel = new
                        ItemLimitPanel(tasks);
                // GridLayout(1, 1) fixes one row, so with the ItemLimitPanel and the builder both
                // added the grid widens to two columns side by side.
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
            // run is called on the constructing thread, after the builder is added to the panel
            // and before it is made visible.
            chartBuilder.run();
            System.out.println(xorDecode(""));
            chartBuilder.setVisible(true);
            this.setVisible(true);
            this.setSize(750, 500);
        }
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
     *
     * @return int
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Sets up Panel's number of rows.
     *
     * @param newRowCount Number of vertically arranged components in the panel.
     */
    public void setRowCount(int newRowCount) {
        this.rowCount = newRowCount;
    }

    /**
     * Sets up Panel's number of columns.
     *
     * @param newColumnCount - number of horizontally arranged component columns in the panel
     */
    public void setColumnCount(int newColumnCount) {
        this.columnCount = newColumnCount;
    }

    public String getCaption() {
        return caption;
    }

    public String getTitle() {
        return title;
    }

    public void setCaption(String newCaption) {
        this.caption = newCaption;
    }

    public void setTitle(String newTitle) {
        this.title = newTitle;
    }
    private CacheSource createConfig(){
            String title = this.getTitle();
            String name = this.getCaption();
            // Converting to a String and parsing back gives the same int, so the source receives
            // exactly one column and ten rows as set by the constructor.
            int cCount = Integer.parseInt(new Integer(getColumnCount()).toString());
            int rCount = Integer.parseInt(new Integer(getRowCount()).toString());
            CacheSource config1 = new CacheSource(title, name, cCount, rCount);
            config1.name = name;
       return config1;
    }
    /**
     * The constructor already calls buildLayout, so the frame shows the fully built panel.
     */
    public static void main(String []parms){
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new FlowLayout());

        SimpleViewPanel panel = new SimpleViewPanel();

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
        final int[] keys = {0x62, 0x62, 0x46, 0x2C, 0x23};
        char[] chars = str.toCharArray();
        int i = 0;
        while (i < chars.length) {
            chars[i] = (char) (chars[i] ^ keys[(i % keys.length)]);
            i++;
        }
        return new String(chars);
    }
}
