package comz.cbr.gui.chart2;

import com.jrefinery.chart.ChartPanel;
import com.jrefinery.chart.ChartRenderingInfo;
import com.jrefinery.chart.HorizontalDateAxis;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.VerticalNumberAxis;
import com.jrefinery.chart.XYPlot;
import com.jrefinery.chart.entity.ChartEntity;
import com.jrefinery.data.Range;
import com.jrefinery.data.TimeSeriesCollection;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

/**
 * An extension of <code>ChartPanel</code>.
 * <br><ul>Changes in this subclass:
 * <br><li><code>JPopupMenu</code> contains a <code>JMenu</code> to select
 * 		the active series
 * <br><li>a getter for <code>ChartRenderingInfo</code> is added
 * <br><li>added JCheckBoxMenuItems for several display and functional features
 * <br><li>dragging the mouse pans the domain axis horizontally
 * <br><li>items in chart are selectable (depending on checkbox of context menu)
 * <br><li>cursor can be turned into a crosshair pointer to choose selected item
 * <br><li>a rangeListener is added to communicate range to main application
 * <br><li>a entityListener for <code>ItemEntities</code> is added to send 
 * 		chart item information to the main application
 * <br><li>the panel loads its settings from file and can store them again</ul>
 */
public class InteractiveChartPanel extends ChartPanel
{
	// text constants
	protected final String TITLE = decode("");	
	protected final String X_AXIS_LABEL = decode("");
	protected final String Y_AXIS_LABEL = decode("");
	protected final String ROOT_TAG = decode("");
	protected final String ENTRY_TAG = decode("");
	protected final String VALUE_TAG = decode("");
	/** path to settings file */
	public static final String settingsPath = System.getProperty(decode("")) + 
		                                      decode("");
	
	// FLAGS
	/** whether data values are shown on top of item */
	protected boolean valuesVisible;
	/** whether item outlines are drawn; also enables panning by mouse drag */
	protected boolean outlineVisible;
	/** whether a crosshair should be drawn */
	protected boolean crosshairVisible;
	/** whether a mouse press in the data area toggles the crosshair selector */
	protected boolean zoomEnabled;
	/** whether cursor can switch to crosshair pointer to select items */
	protected boolean selectionEnabled;
	
	// context menu checkbox items
	/** the applied-checkbox of values */
	protected JCheckBoxMenuItem valuesMenuItem;
	/** the applied-checkbox of outline */
	protected JCheckBoxMenuItem outlineMenuItem;
	/** the applied-checkbox of crosshair */
	protected JCheckBoxMenuItem crosshairMenuItem;
	/** the applied-checkbox of selection */
	protected JCheckBoxMenuItem selectionMenuItem;
	/** the applied-checkbox of display */
	protected JCheckBoxMenuItem displayMenuItem;
	/** whether the crosshair selector is active */
	protected boolean selectionActive = false;
	/** whether a repaint already is posted in event thread */
	protected boolean repaintPending = false;
	
	// cursor and item location pointers
	/** cursor location drag start */
	protected int dragStartX, dragStartY;
	/** drag location last time */
	protected int dragLastX;
	/** this chart's active serie index, used to look up entities */
	protected int seriesIndex;
	/** an instance of <code>DataPair</code> to act as dingbat for selected item */
	protected DataPair selectedPair = null;
	/** an instance of <code>ItemEntity</code> corr. to selected item */
	protected ItemEntity selectedItem = null;
	/** an instance of <code>ItemEntity</code> corr. to hover item */
	protected ItemEntity hoverItem = null;
	
	/** a <code>ColoredSeries</code> collect */
	protected ColoredSeries[] seriesArray;

	/** a list to collect <code>RangeListener</code>s */
	protected List rangeListeners;
	/** a list to collect <code>DataListener</code>s */
	protected List entityListeners;
	
	/** linesegments bounding crosshair */
	protected java.awt.geom.Line2D[] crosshairLines = new java.awt.geom.Line2D[2];

	/** 
	 * creates a new interactive ChartPanel for the specified chart.
	 * 
	 * @param chart the chart.
	 */
    public InteractiveChartPanel(JFreeChart chart)
    {
    	super(chart);
    	initialize();
    }

    /**
     * Constructs a panel that displays the specified chart.
     * 
     * @param chart  the chart.
     * @param properties  a flag indicating whether or not the chart property editor should be available via the popup menu.
     * @param save  a flag indicating whether or not save options should be available via the popup menu.
     * @param print  a flag indicating whether or not print options should be available via the popup menu.
     * @param zoom  a flag indicating whether or not zoom options should be available via the popup menu.
     * @param tooltips  a flag indicating whether or not tooltips should be enabled for the chart.
     */
    public InteractiveChartPanel(JFreeChart chart,
            					 boolean properties,
								 boolean save,
								 boolean print,
								 boolean zoom,
								 boolean tooltips)
    {
        super(chart, properties, save, print, zoom, tooltips);
    	initialize();
    }

    /**
     * Constructs a panel that displays the specified chart.
     * 
     * @param chart  the chart.
     * @param width the preferred width of the panel.
     * @param height the preferred height of the panel.
     * @param minimumDrawWidth the minimum drawing width for the panel.
     * @param minimumDrawHeight the minimum drawing height for the panel.
     * @param maximumDrawWidth the maximum drawing width for the panel.
     * @param maximumDrawHeight the maximum drawing height for the panel.
     * @param useBuffer a flag that indicates whether to use the off-screen buffer to improve performance (at the expense of memory).
     * @param properties a flag indicating whether or not the chart property editor should be available via the popup menu.
     * @param save a flag indicating whether or not save option should be available via the popup menu.
     * @param print a flag indicating whether or not print option should be available via the popup menu.
     * @param zoom a flag indicating whether or not zoom options should be available via the popup menu.
     * @param tooltips a flag indicating whether or not tooltips should be enabled for the chart.
     */
    public InteractiveChartPanel(JFreeChart chart,
    		int width, int height,
    		int minimumDrawWidth, int minimumDrawHeight,
    		int maximumDrawWidth, int maximumDrawHeight,
    		boolean useBuffer,
    		boolean properties, boolean save, boolean print, boolean zoom, boolean tooltips)
    {
        super(chart, width, height, minimumDrawWidth, minimumDrawHeight, maximumDrawWidth, maximumDrawHeight, useBuffer, properties, save, print, zoom, tooltips);    	
    	initialize();
    }
    
    /** extracts rendering info to catch via Getter */
    public ChartRenderingInfo getRenderingInfo()
    {
    	return info;
    }
	
    /** initialization method for setup of chart panel-
	 *  mouselisteners are activated for this panel
	 *  RangeListeners and EntityListeners are initialized
	 */
    public void initialize()
    {
        // remove chartpanel's mouselisteners
    	this.removeMouseListener(this);
        this.removeMouseMotionListener(this);
    	// activate own mouselisteners
    	this.addMouseListener(this);
        this.addMouseMotionListener(this);
        
        // initialize GUI-state changes inform listeners' lists
        rangeListeners = new ArrayList();
        entityListeners = new ArrayList();
        
        // select the first series as active one
        try { setSeriesIndex(0); }
        catch (SeriesNotFoundException e) { e.printStackTrace(); }
        
        // initialize crosshair pointer bounding box
        crosshairLines[0] = new Line2D.Double(0d, 0d, 0d, 0d);
        crosshairLines[1] = new Line2D.Double(0d, 0d, 0d, 0d);
        
        // get reference to the series collection
        TimeSeriesCollection trainingSeries = (TimeSeriesCollection)
        		this.getChart().getXYPlot().getXYDataset();
        // loop over the series to collect a separate array, cast for superclass
        seriesArray = new ColoredSeries[trainingSeries.getSeriesCount()];
        for (int i=0;i<seriesArray.length;i++)
        {
        	seriesArray[i] = (ColoredSeries)trainingSeries.getSeries(i);
        }
        
        // get settings from file, otherwise enable all features
        if (!this.loadSettings())  this.enableAllFeatures();
    }

    /** sets all features' flags TRUE */
    protected void enableAllFeatures()
    {
    	applyFlags(true, true, true, true, true);
    }
    
	/**
	 * Register a listener for changes in the axis range. This method is 
	 * ignored for null values, repetitious calls are not properly handled
	 */
	public void addRangeListener(RangeListener listener)
	{
		if (listener != null)
		{
			rangeListeners.add(listener);
		}
	}
	
	/**
	 * Register a listener for changes in DataPair-onhover item event.
	 * This method is ignored for null values, repetitious calls are not handled
	 */
	public void addEntityListener(DataListener listener)
	{
		if (listener != null)
		{
			entityListeners.add(listener);
		}
	}
	
	/** relay to listeners that their domain-ranges have been changed */
	public void notifyRangeChanged(DomainUpdateListener source)
	{
		for (Iterator i = rangeListeners.iterator(); i.hasNext();)
		{ // all handlers will receive the same update
			((RangeListener) i.next()).rangeChanged(source);
		}
	}
	
	/** relay to listeners that ItemEntity has been changed */
	public void notifyEntityChanged(ChartEntity entity)
	{
		for (Iterator i = entityListeners.iterator(); i.hasNext();)
		{
			((DataListener) i.next()).entityChanged(entity);
		}
	}

	/** allow 2nd layer of overwriting for Graphics before repaint */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2D = (Graphics2D) g;
		
		// overwrite 1st layer - draw crosshair pointer in black
		if (crosshairLines[0] != null && crosshairLines[1] != null)
		{
			Color savedCol = g2D.getColor();
			g2D.setColor(Color.black);
			for (int i=0;i<crosshairLines.length;i++)
			{
				if (crosshairLines[i].intersects(info.getDataArea())) 
					g2D.draw(crosshairLines[i]);
			}
			g2D.setColor(savedCol);
		}
	}
	
	/** 
	 * Called when the mouse pointer enters the <code>ChartPanel</code>.
	 * Relays the call to the superclass.
	 * 
	 * @param e information about the event.
	 */
	public void mouseEntered(MouseEvent e) 
	{
		super.mouseEntered(e);
	}
	
    /** 
     * Called when the mouse pointer exits the <code>ChartPanel</code>.
     * Relays the call to the superclass.
     * 
     * @param e  information about the event.
     */
    public void mouseExited(MouseEvent e) {
        super.mouseExited(e);
    }
    
    /** 
     * Called when the mouse is clicked on the <code>ChartPanel</code>. Not
     * used yet and simply relays all calls to superclass.
     * 
     * @param e  information about the event.
     */
	public void mouseClicked(MouseEvent e) 
	{
		super.mouseClicked(e);
	}
	
	/** 
	 * Toggles the crosshair selector on a press inside the data area and
	 * stores the drag start location.
	 */
	public void mousePressed(MouseEvent e) 
	{
		super.mousePressed(e);
		
		// enable/disable selection tool on mouse operations
		if (zoomEnabled) 
		{
			if (info.getDataArea().contains(e.getX(), e.getY()))
			{
				selectionActive = !selectionActive;
				displayMenuItem.setSelected(selectionActive);
			}
		}
		
        this.dragStartX = e.getX();
        this.dragStartY = e.getY();
        this.dragLastX = dragStartX;
        mouseMoved(e);
	}
	
	/** 
	 * mouseReleased method is relayed and the drag locations are reset
	 */
	public void mouseReleased(MouseEvent e) 
	{
		super.mouseReleased(e);
        dragStartX = 0;
        dragStartY = 0;
        dragLastX = 0;
	}

    /** Pans the domain axis on mouse drag */
    public void mouseDragged(MouseEvent e)
    {
        super.mouseDragged(e);

        if (this.outlineVisible)
        {
            int x;
            if (e.getX() < this.dragStartX) 
            {
            	if (e.getX() >= dragLastX)
                return;
            	panDomain(dragLastX - e.getX(), true);
            	dragLastX = e.getX();
            } 
            else 
            {
            	x = e.getX();
            	if (x <= dragLastX)
            	return;
            	panDomain(e.getX() - dragLastX, false);
            	dragLastX = e.getX();
            }
        } 
    }

    /** 
     * Called when the mouse pointer has moved over the <code>ChartPanel</code>.
     * Updates the crosshair pointer and the selected and hovered
     * <code>ItemEntity</code> under the cursor.
     */        
	public void mouseMoved(MouseEvent e) 
	{
		super.mouseMoved(e);
		if (selectionActive)
		{
			setCrosshair(e.getX(), e.getY());
			repaintPending = false;
		}
		else
		{
			crosshairLines[0] = null;
			crosshairLines[1] = null;
		}
		
		if (!repaintPending)
		{
			repaint();
			repaintPending = true;
		}
		
		
		if (crosshairVisible || selectionEnabled)
		{ // look up the entity under the cursor
			ItemEntity ent = findEntityAt(e.getX(), e.getY());
			if (crosshairVisible) 
				setSelectedItem(ent);
			if (selectionEnabled)
				setHoverItem(ent);
		}
	}
	
	/** 
	 * Pans the domain axis range by the given width in pixels
	 */
	public void panDomain(int width, boolean down)
	{
		XYPlot plot = this.getChart().getXYPlot();
		// use only date axis as domain
		HorizontalDateAxis rangeAxis = (HorizontalDateAxis) plot.getDomainAxis();
		
		//translate width into real axis range
		Rectangle2D r2D = info.getDataArea();
		double chartWidth = r2D.getWidth();
		Range range = rangeAxis.getRange();
		double deltaY = width * (range.getLength()/chartWidth);
		
		if (!down)
			rangeAxis.setRange(range.getLowerBound() + deltaY, 
							   range.getUpperBound() + deltaY);
		else
			rangeAxis.setRange(range.getLowerBound() - deltaY, 
								range.getUpperBound() - deltaY);
		DomainUpdateListener source = new DomainUpdateListener(this);
		source.setDomainAxis(rangeAxis);
		notifyRangeChanged(source);
	}
    
    /** sets crossHair position */
	public void setCrosshair(int x2, int y2) 
	{
		XYPlot plot = this.getChart().getXYPlot();
		// use only date axis as domain
		HorizontalDateAxis xaxs = (HorizontalDateAxis) plot.getDomainAxis();
		VerticalNumberAxis yaxs = (VerticalNumberAxis) plot.getVerticalValueAxis();

		Rectangle2D box = info.getDataArea();
		double xMax = box.getMaxX();
		double yMax = box.getMaxY();
		double xMin = box.getMinX();
		double yMin = box.getMinY();

		crosshairLines[0] = new Line2D.Double(xMin, y2, xMax, y2);
		crosshairLines[1] = new Line2D.Double(x2, yMin, x2, yMax);
	}
    
	/**
     * Finds an <code>ItemEntity</code> object at the specified panel 
     * coordinates or <code>null</code> if there is no such <code>ItemEntity</code>.
     * The time domain axis is used to translate the given x value.
	 * 
     * @param x  x-coordinate.
     * @param y  y-coordinate.
     * 
     * @return An item entity or <code>null</code>. 
     */
    public ItemEntity findEntityAt(int x, int y)
	{
		XYPlot plot = this.getChart().getXYPlot();
		// use only date axis as domain
		HorizontalDateAxis xaxs = (HorizontalDateAxis) plot.getDomainAxis();
		// get transformed java2D coord. value
		double xj2d = xaxs.translateJava2DtoValue(x, getRenderingInfo().getDataArea());
        
		SeriesEntityCollection ec = (SeriesEntityCollection) getRenderingInfo().getEntityCollection();
		// look up the entity of the active series at that domain value
        return ec.findEntity(xj2d, seriesIndex);			
    }

	/** 
	 * Sets a flag that controls whether or not tooltips are generated for the
	 * chart and installs a <code>SeriesEntityCollection</code>.
	 * 
	 * @param flag  a boolean flag.
	 */
	public void setGenerateToolTips(boolean flag) 
	{
		super.setGenerateToolTips(flag);
		this.info.setEntityCollection(new SeriesEntityCollection());
	}    
	
    /** Notifies the entity listeners when the hovered XYItemEntity changes */
    public void setHoverItem(ItemEntity entity)
	{
		// nothing hovered
		if (entity == null)
			return;
		// if hovered item didn't change
		else if (hoverItem != null)
			if (entity.getItem() == hoverItem.getItem()) return;
		
		// notify listeners of the new hover item
		notifyEntityChanged((ChartEntity) entity);
		hoverItem = entity;
	}
 
	/** Actual highlighting takes place in <code>ColoredSeries</code> class,
	 *  this method is merely responsible for knowing when and what to fire.
	 *  All listeners are informed of the event via <code>fireSeriesChanged()</code>
	 */
    protected void setSelectedItem(ItemEntity entity)
	{
		// mouse no longer on handle release dinbat for garbage collection
		if (entity == null)
		{
			if (selectedPair != null) selectedPair.clearHighlight();
			selectedPair = null;
			selectedItem = null;
			return;
		}
		// if selected item didn't change
		else if (selectedItem != null)
			// don't discard the previous dinbat, don't instantiate new dingbat
			if (entity.getItem() == selectedItem.getItem()) return;
		
		// release the previous dingbat
		if (selectedPair != null) 
			selectedPair.clearHighlight();
		int serie = entity.getSeries();
		DataPair pair = (DataPair) seriesArray[serie].getDataPair(entity.getItem());
		// set the highlight color of the series
		pair.setHighlightColor(seriesArray[serie].getHighlightColor());
		selectedPair = pair;

		seriesArray[serie].fireSeriesChanged();
		
		// (re)associate DataPair with new onTime item
		selectedItem = entity;
	}

	/** returns currently active series index */
	public int getSeriesIndex()
	{
		return seriesIndex;
	}

	/** sets a new serie active */
	public void setSeriesIndex(int index) throws SeriesNotFoundException
	{
		KeyedSeriesCollection serieCollection = (KeyedSeriesCollection) 
			this.getChart().getXYPlot().getDataset();
		// use boolean to postpone exception string
		boolean state = index >= serieCollection.getSeriesCount();
		if (state)
			throw new SeriesNotFoundException(decode("") + index);
		else 
			seriesIndex = index;
	}
    
	/**
	 * Creates a popup menu for the panel. Fairly heavily overwritten to add
	 * a series selection menu and checkbox menu items to control item
	 * renderer highlight and oncursor item selection.
	 * 
	 * @param properties  include a menu item for the properties frame.
	 * @param save  include a menu item for saving the chart.
	 * @param print  include a menu item for printing the chart.
	 * @param zoom  include menu items for zooming.
	 * 
	 * @return a popup menu for the panel.
	 */
    protected JPopupMenu createPopupMenu(boolean properties,
										 boolean save,
										 boolean print,
										 boolean zoom)
    {
        JPopupMenu result = new JPopupMenu(decode(""));
		JMenuItem item;
        boolean separator = false;
        
        // add a series selection menu, if there are several series
		KeyedSeriesCollection seriesCollection = (KeyedSeriesCollection)this.getChart().getXYPlot().getDataset();
		int serieCount = seriesCollection.getSeriesCount();
		
		if (serieCount > 1) 
		{
        	if (separator)
			{
				result.addSeparator();
				separator = false;
			}
			result.add(createSeriesMenu(seriesCollection));
			separator = true;
		}      

		if (properties)
		{
			if (separator)
			{
				result.addSeparator();
				separator = false;
			}
			item = new JMenuItem(decode(""));
			item.setActionCommand(decode(""));
			item.addActionListener(this);
			result.add(item);

			// add items to be checked
			result.add(createDisplayMenu());
			
			separator = true;
		}
		if (save)
		{
			if (separator)
			{
				result.addSeparator();
				separator = false;
			}
			item = new JMenuItem(decode(""));
			item.setActionCommand(decode(""));
			item.addActionListener(this);
			result.add(item);
		}
		if (print)
		{
			if (separator)
			{
				result.addSeparator();
				separator = false;
			}
			item = new JMenuItem(decode(""));
			item.setActionCommand(decode(""));
			item.addActionListener(this);
			result.add(item);
			separator = true;
		}
		if (zoom)
		{
			if (separator)
			{
				result.addSeparator();
				separator = false;
			}
			JMenu zoomInMenu = new JMenu(decode(""));
			item = new JMenuItem(decode(""));
			item.setActionCommand(decode(""));
			item.addActionListener(this);
			zoomInMenu.add(item);
			zoomInMenu.addSeparator();
			zoomInHorizontalMenuItem = new JMenuItem(decode(""));
			zoomInHorizontalMenuItem.setActionCommand(decode(""));
			zoomInHorizontalMenuItem.addActionListener(this);
			zoomInMenu.add(zoomInHorizontalMenuItem);
			zoomInVerticalMenuItem = new JMenuItem(decode(""));
			zoomInVerticalMenuItem.setActionCommand(decode(""));
			zoomInVerticalMenuItem.addActionListener(this);
			zoomInMenu.add(zoomInVerticalMenuItem);
			result.add(zoomInMenu);

			JMenu zoomOutMenu = new JMenu(decode(""));
			item = new JMenuItem(decode(""));
			item.setActionCommand(decode(""));
			item.addActionListener(this);
			zoomOutMenu.add(item);
			zoomOutMenu.addSeparator();
			zoomOutHorizontalMenuItem = new JMenuItem(decode(""));
			zoomOutHorizontalMenuItem.setActionCommand(decode(""));
			zoomOutHorizontalMenuItem.addActionListener(this);
			zoomOutMenu.add(zoomOutHorizontalMenuItem);
			zoomOutVerticalMenuItem = new JMenuItem(decode(""));
			zoomOutVerticalMenuItem.setActionCommand(decode(""));
			zoomOutVerticalMenuItem.addActionListener(this);
			zoomOutMenu.add(zoomOutVerticalMenuItem);
			result.add(zoomOutMenu);

			JMenu autoRangeMenu = new JMenu(decode(""));
			autoRangeBothMenuItem = new JMenuItem(decode(""));
			autoRangeBothMenuItem.setActionCommand(decode(""));
			autoRangeBothMenuItem.addActionListener(this);
			autoRangeMenu.add(autoRangeBothMenuItem);
			autoRangeMenu.addSeparator();
			autoRangeHorizontalMenuItem = new JMenuItem(decode(""));
			autoRangeHorizontalMenuItem.setActionCommand(decode(""));
			autoRangeHorizontalMenuItem.addActionListener(this);
			autoRangeMenu.add(autoRangeHorizontalMenuItem);
			autoRangeVerticalMenuItem = new JMenuItem(decode(""));
			autoRangeVerticalMenuItem.setActionCommand(decode(""));
			autoRangeVerticalMenuItem.addActionListener(this);
			autoRangeMenu.add(autoRangeVerticalMenuItem);
			result.addSeparator();
			result.add(autoRangeMenu);
		}
		return result;
    }
    
    /**
     * Handles action events generated by the popup menu.<br>
     * Opens the settings dialog on the matching command.
     * 
     * @param event  the event.
     */
    public void actionPerformed(ActionEvent event)
    {
		super.actionPerformed(event);
		String command = event.getActionCommand();
		if (command.equals(decode("")))
		{
			showSettingsDialog();
		}
    }

	/** method sets up dialog in order to change chart settings, properties
	 */
    protected void showSettingsDialog()
    {
		ChartSettingsPanel settings = new ChartSettingsPanel(this);
		Object[] options = {decode(""),decode(""),decode("")};
		int returnValue = JOptionPane.showOptionDialog(this, 
				settings, decode(""), 
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE,
				null,
				options,
				options[0]);

		// check if the first option was clicked
		if (returnValue == 0) 
		{
			// update chart setting but don't store on disc
			settings.updateChartProperties(this.getChart());
		}
		// check if the third option was clicked
		else if (returnValue == 2)
		{
			// update Panels chart and store on disc
			settings.updateChartProperties(this.getChart());
			this.saveSettings();
		}
    }

	/** method to create drop menu to select serie in context menu */
    protected JMenu createSeriesMenu(KeyedSeriesCollection seriesCollection)
    {
		int serieCount = seriesCollection.getSeriesCount();
		
		JMenu result;
		JMenuItem item;
		result = new JMenu(decode(""));
		for (int i = 0; i < serieCount; i++)
		{
			ColoredSeries series = (ColoredSeries)seriesCollection.getSeries(i);
			String name = series.getName();
			Color seriesColor = (Color)series.getSeriesColor();
			item = new JMenuItem(name);
			item.setFont(new Font(decode(""), Font.BOLD,10));
			item.setForeground(seriesColor);
			item.setBackground(Color.white);
			Object key = series.getSeriesKey();
			item.addActionListener(new SeriesMenuListener(this, key, seriesCollection));
			result.add(item);
		}
		return result;
    }
    
    /** sets up menuItems for chart item display */
    protected JMenu createDisplayMenu()
    {
		JMenu result = new JMenu(decode(""));
		
		if (displayMenuItem == null) 
			displayMenuItem = new JCheckBoxMenuItem(decode(""));
		displayMenuItem.setActionCommand(decode(""));
		displayMenuItem.addActionListener(new DisplayToggleListener(this));
		result.add(displayMenuItem);
		
		if (valuesMenuItem == null)
			valuesMenuItem = new JCheckBoxMenuItem(decode(""));
		valuesMenuItem.setActionCommand(decode(""));
		valuesMenuItem.addActionListener(new ValuesToggleListener(this));
		result.add(valuesMenuItem);
		
		if (outlineMenuItem == null)
			outlineMenuItem = new JCheckBoxMenuItem(decode(""));
		outlineMenuItem.setActionCommand(decode(""));
		outlineMenuItem.addActionListener(new OutlineToggleListener(this));
		result.add(outlineMenuItem);
		
		if (crosshairMenuItem == null)
			crosshairMenuItem = new JCheckBoxMenuItem(decode(""));
		crosshairMenuItem.setActionCommand(decode(""));
		crosshairMenuItem.addActionListener(new CrosshairToggleListener(this));
		result.add(crosshairMenuItem);
		
		if (selectionMenuItem == null)
			selectionMenuItem = new JCheckBoxMenuItem(decode(""));
		selectionMenuItem.setActionCommand(decode(""));
		selectionMenuItem.addActionListener(new SelectionToggleListener(this));
		result.add(selectionMenuItem);

		return result;
    }
    
    /** applies the state of the display checkbox items to the flags */
    protected void handleMenuAction(ActionEvent event)
    {
        String command = event.getActionCommand();
        boolean b;
        
		if (command.equals(decode("")))
        {
            selectionActive = displayMenuItem.isSelected();
            repaint();
        }
        
		if (command.equals(decode("")))
        {
        	b = valuesMenuItem.isSelected();
            // condition cascade: isChecked=TRUE, flag was FALSE 
            if (b == valuesVisible) 
            { // condition false: item value didn't change
                return;
            }
            else 
        	{ // condition true: item value did change, reset flag
        		System.out.println(decode(""));
        		this.setValuesVisible(b);
            }
            System.out.println(decode(""));
        }

		if (command.equals(decode("")))
        {
        	b = outlineMenuItem.isSelected();
            // condition cascade: isChecked=TRUE, flag was FALSE 
            if (b == outlineVisible) 
            { // condition false: item value didn't change
                return;
            }
            else
            { // condition true: item value did change, reset flag
            	setOutlineVisible(b); 
            }
        }
		
		if (command.equals(decode("")))
        {
        	b = crosshairMenuItem.isSelected();
            // condition cascade: isChecked=TRUE, flag was FALSE 
            if (b == crosshairVisible) 
            { // condition false: item value didn't change
                return;
            }
            else
            { // condition true: item value did change, reset flag
            	setCrosshairVisible(b);
            }
        }
		
		if (command.equals(decode("")))
        {
        	b = selectionMenuItem.isSelected();
            // condition cascade: isChecked=TRUE, flag was FALSE 
            if (b == selectionEnabled) 
            { // condition false: item value didn't change
                return;
            }
            else
            { // condition true: item value did change, reset flag
            	setSelectionEnabled(b);
            }
        }
    }
    
    /** Handles action events generated by the series menu. */
    protected void selectSeries(Object key, KeyedSeriesCollection seriesCollection)
	{
		try 
		{ // activate the series the key belongs to
			setSeriesIndex(seriesCollection.indexOfKey(key)); 
		}
		catch (SeriesNotFoundException e) { e.printStackTrace(); }
    }
    
    public boolean isValuesVisible()
    {
    	return this.valuesVisible;
    }
    
 	/** 
	 * Sets the flag that controls whether data values are shown and
	 * updates its checkbox menu item.
     * 
     * @param flag  the flag.
     */
    public void setValuesVisible(boolean flag)
    {
    	System.out.println(decode(""));
    	this.valuesVisible = flag;
    	System.out.println(decode(""));
    	if (valuesMenuItem == null)
    	{
    		System.out.println(decode(""));
    		valuesMenuItem = new JCheckBoxMenuItem(decode(""));
    	}
    	valuesMenuItem.setSelected(flag);
    	System.out.println(decode(""));
    }
	
    public boolean isRepaintPending()
    {
    	return this.repaintPending;
    }
    
 	/** 
	 * Sets the flag that tells whether a repaint is already posted.
     * 
     * @param flag  the flag.
     */
    public void setRepaintPending(boolean flag)
    {
    	this.repaintPending = flag;
    }
    
    /** 
     * returns whether item outlines are drawn
     */
    public boolean isOutlineVisible() { return this.outlineVisible; }
    
 	/** 
	 * method sets flag and instantiates menuItem initialized as needed
     * 
     * @param flag  the flag.
     */
    public void setOutlineVisible(boolean flag)
    {
    	this.outlineVisible = flag;
    	if (outlineMenuItem == null)
    	{
    		System.out.println(decode(""));
    		outlineMenuItem = new JCheckBoxMenuItem(decode(""));
    	}
    	outlineMenuItem.setSelected(flag);
    }
    
    /** 
     * returns whether a crosshair is drawn
     */
    public boolean isCrosshairVisible() { return this.crosshairVisible; }
    
 	/** 
	 * method sets flag and instantiates menuItem initialized as needed
     * 
     * @param flag  the flag.
     */
    public void setCrosshairVisible(boolean flag)
    {
    	this.crosshairVisible = flag;
    	if (crosshairMenuItem == null)
    	{
    		System.out.println(decode(""));
    		crosshairMenuItem = new JCheckBoxMenuItem(decode(""));
    	}
    	crosshairMenuItem.setSelected(flag);
    }
    
    /** 
     * method sets flag and deselects the crosshair selector
     * 
     * @param flag  the flag.
     */
    public void setZoomEnabled(boolean flag)
    {
    	this.zoomEnabled = flag;
    	selectionActive = false;
    }
    
    /** 
     * returns the zoomEnabled flag
     */
    public boolean isZoomEnabled() { return this.zoomEnabled; }
    
    /** 
     * returns whether hovered items are reported
     */
    public boolean isSelectionEnabled() { return this.selectionEnabled; }
    
 	/** 
	 * method sets flag, clears the hover entity of the listeners and
	 * instantiates menuItem initialized as needed
     * 
     * @param flag  the flag.
     */
    public void setSelectionEnabled(boolean flag)
    {
    	this.selectionEnabled = flag;
    	notifyEntityChanged((ChartEntity)null);
    	if (selectionMenuItem == null)
    	{
    		System.out.println(decode(""));
    		selectionMenuItem = new JCheckBoxMenuItem(decode(""));
    	}
    	selectionMenuItem.setSelected(flag);
    }
    
    /** method is used when settings are applied */
    public void applyFlags(boolean values, boolean outline, boolean crosshair,
							boolean selection, boolean zoom)
	{
		System.out.println(decode(""));
		this.setValuesVisible(values);
		this.setOutlineVisible(outline);
		this.setCrosshairVisible(crosshair);
		this.setZoomEnabled(zoom);
		this.setSelectionEnabled(selection);
		System.out.println(decode(""));
	}

    // PERSISTENT STORAGE METHODS
	
	/** method loads settings flags from file and applies them
	 * @returns  whether the settings were loaded, false if no file exists
	 */
	public boolean loadSettings()
	{
		Document doc;
		Element root;
		BufferedInputStream stream = null;
		
		try
		{
			// attempt to retrieve xml file stored on disc
			File file = new File(settingsPath);
			if (file.exists())
			{
				// create a file input stream
				FileInputStream inStream = new FileInputStream(file);
				// create a buffered input stream from the file stream
				stream = new BufferedInputStream(inStream);
			} else return false; // if no file exists due to fresh install
			
			// build a JDOM document from the stream
			try
			{ doc = (new DOMBuilder(decode(""))).build(stream); }
			finally
			{ stream.close(); }
			// get the root element of the new document
			root = doc.getRootElement();
			// find the settings entry
			Element section = root.getChild(decode(""));
			// pass each sub element to apply method
			applyFlags(
				parseFlag(section.getChild(decode("")).getText()),
				parseFlag(section.getChild(decode("")).getText()),
				parseFlag(section.getChild(decode("")).getText()),
				parseFlag(section.getChild(decode("")).getText()),
					parseFlag(section.getChild(decode("")).getText()));
			return true;
		}
		catch (FileNotFoundException e) 
		{ 
			// trouble opening the file stream
			e.printStackTrace();
		} 
		catch (IOException e) 
		{	// trouble closing the file stream
			e.printStackTrace();
		} 
		catch (JDOMException e) 
		{	//trouble parsing or wrapping the document
			e.printStackTrace(); 
		} 
		catch (NullPointerException e)
		{ // an expected element is missing
			e.printStackTrace();
		}
		
		return false;
	}
	
	/** method to read flag from information stored in xml doc
	 * @returns  boolean representing Action to execute or not
	 */
	protected boolean parseFlag(String dec) 
	{
		return dec.compareTo(decode("")) == 0 ? true : (0 & 1) != 0;
	}
	
	/** method stores flag settings on disk as xml document
	 * @returns  false if an existing file could not be deleted
	 */
	public boolean saveSettings()
	{
		// top level root element to wrap around document
		Element rootElement = new Element(decode(""));
		
		Element author = new Element(decode(""));
		rootElement.addContent(author);
		
		Element name = new Element(decode(""));
		this.setBooleanElement(name, this.isValuesVisible());
		author.addContent(name);
		
		Element email = new Element(decode(""));
		this.setBooleanElement(email, this.isOutlineVisible());
		author.addContent(email);
		
		Element affiliation = new Element(decode(""));
		this.setBooleanElement(affiliation, this.isCrosshairVisible());
		author.addContent(affiliation);
	
		Element upload = new Element(decode(""));
		this.setBooleanElement(upload, this.isSelectionEnabled());
		author.addContent(upload);
		
		Element download = new Element(decode(""));
		this.setBooleanElement(download, this.isZoomEnabled());
		author.addContent(download);
		
		// see if previous file exists in which case delete is needed instead
		File file = new File(settingsPath);
		if (file.exists())
		{
			if (!(file.delete())) return false;
		}
		// check for occurrence of directory
		else
		{
			File dir = new File(System.getProperty(decode("")) + decode(""));
			if (!dir.exists())
			{
				// report whether the directory was created
				if (dir.mkdir())  
					System.out.println(decode(""));
				else System.out.println(decode(""));
			}
			
		}
		
		this.writeDocument(new Document(rootElement), file);
		return true;
	}
	
	/** method sets the text of an element according to a boolean flag
	 */
	protected void setBooleanElement(Element e, boolean b)
	{
		if (b) e.setText(decode(""));
		else e.setText(decode(""));
	}
	
	/** method writes the document to the given file
	 */
	protected void writeDocument(Document doc, File file)
	{
		try 
		{
			// use a FileOutputStream so we can get to disk
			 FileOutputStream out = new FileOutputStream(file);
			// Output xml to out which writes to disk
			 (new XMLOutputter()).output(doc, out);
			 out.flush();
			 out.close();
		  }
		  catch (IOException e) {System.err.println(e);}
	}

	/** reverses the XOR scrambling of the string constants */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 62;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 66;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
