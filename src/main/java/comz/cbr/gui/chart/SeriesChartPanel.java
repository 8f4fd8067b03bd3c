package comz.cbr.gui.chart;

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
 * Extension of ChartPanel which includes crosshair and selector functionality
 * for a single series within a collection.
 */

public class SeriesChartPanel extends ChartPanel 
{
  /** Flag toggled by clicks in the data area to show the crosshair lines */
  protected boolean selected = false;

  /** Pair of horizontal and vertical lines marking crosshair location */
  protected Line2D[] crosshairLines = new Line2D[2];

  /** Flag limiting repaint calls during mouse motion */
  protected boolean repaintPending = false;

  /** Location along horizontal axis where mouse button was pressed */
  protected int pressX;

  /** Location along vertical axis where mouse button was pressed */
  protected int pressY;

  /** Last known location of mouse along horizontal axis */
  protected int lastX;

  /** Series number to be used as the source for any selections */
  protected int selectedSeries;

  /** Most recently selected data point */
  protected DataPair selectedDataPair = null;

  /** Previous entity item selected */
  protected ChartEntityAdapter selectedItem = null;

  /** Previous entity item selected/hovered over by mouse tracker */
  protected ChartEntityAdapter hoveredItem = null;

  /** Series of the chart's dataset */
  protected DataSeries[] seriesArray;

  /** Listeners notified of domain axis changes */
  protected List dataListeners;

  /** Listeners notified of hovered entities */
  protected List entityListeners;
  
  /** Text constants */
  protected final String tagText = decode("");
  protected final String attributeText = decode("");
  protected final String groupText = decode("");
  protected final String keyText = decode("");
  protected final String entryText = decode("");
  protected final String labelText = decode("");

  /** Toggle for showing series names */
  protected boolean showSeriesNames;

  /** Toggle for panning by dragging */
  protected boolean panEnabled;

  /** Toggle for selecting data points under the mouse */
  protected boolean zoomEnabled;

  /** Toggle for sticky selections via user click */
  protected boolean selectionEnabled;

  /** Toggle for reporting hovered entities */
  protected boolean crosshairEnabled;

  protected JCheckBoxMenuItem labelsMenuItem;
  protected JCheckBoxMenuItem panMenuItem;
  protected JCheckBoxMenuItem zoomMenuItem;
  protected JCheckBoxMenuItem crosshairMenuItem;
  protected JCheckBoxMenuItem selectionMenuItem;

  /**
   * Construct an empty chart object, and set up background colors, 
   * and anti-alias flag. 
   * @param chart to display in panel.
   */
  public SeriesChartPanel(JFreeChart chart) 
  {
    super(chart); 
    initPanel();
  }

  public SeriesChartPanel
    (
      JFreeChart chart, 
      boolean properties, 
      boolean save, 
      boolean print, 
      boolean zoom, 
      boolean tooltips
    ) 
  {
    super(chart, properties, save, print, zoom, tooltips);
    initPanel();
  }

  public SeriesChartPanel
    (
      JFreeChart chart, 
      int width, 
      int height, 
      int minimumDrawWidth, 
      int minimumDrawHeight, 
      int maxDrawWidth, 
      int maxDrawHeight, 
      boolean useBuffer, 
      boolean properties, 
      boolean save, 
      boolean print, 
      boolean zoom, 
      boolean tooltips
    ) 
  {
    super(
      chart, 
      width, 
      height, 
      minimumDrawWidth, 
      minimumDrawHeight, 
      maxDrawWidth, 
      maxDrawHeight, 
      useBuffer, 
      properties, 
      save, 
      print, 
      zoom, 
      tooltips);
    initPanel();
  }

  /**
   * Exposes the rendering info field of the supertype.
   * @return Rendered points within chart.
   */
  public ChartRenderingInfo getRenderingInfo() 
  {
    return info;
  }
  
  /***
  *** Registers mouse listeners, caches the series and loads or defaults
  *** the toggle settings.
  ***/
  public void initPanel()
  {
    removeMouseListener(this);
    removeMouseMotionListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);

    dataListeners = new ArrayList();
    entityListeners = new ArrayList();

    try
    { setSelectedSeries(0); }
    catch(SeriesNotFoundException e)
    { e.printStackTrace(); }

    crosshairLines[0] = new Line2D.Double(0,0,0,0);
    crosshairLines[1] = new Line2D.Double(0,0,0,0);

    // Cache the series of the chart's dataset:
    TimeSeriesCollection dataset = (TimeSeriesCollection)
      chart.getXYPlot().getXYDataset();
    
    seriesArray = new DataSeries[dataset.getSeriesCount()];
    for(int i=0; i<seriesArray.length; i++)
      seriesArray[i] = (DataSeries)dataset.getSeries(i);
      
    // Fall back to default values when no saved settings can be loaded:
    if(!loadSettings())
    { setDefaults(); }
  }
  
  protected void setDefaults()
  { applyToggles(true, true, true, true, true); }
  
  public void addDataListener(DataListener listener)
  {
    if(listener != null)
      dataListeners.add(listener);
  }

  public void addEntityListener(SeriesSource listener)
  {
    if(listener != null)
      entityListeners.add(listener);
  }

  /**
   * Send a domain change event to any external listeners
   * @param event describing the changed axis.
   */
  public void fireRenderEvent(DomainAxisListener event)
  { 
    List cached = dataListeners;

    for(int i=0; i<cached.size(); i++)
    {
      DataListener dataListener = (DataListener)cached.get(i);
      dataListener.domainChanged(event);
    }
  }

  /**
   * Send an entity event to any external listeners
   * @param item hovered entity, or null.
   */
  public void fireEntityEvent(ChartEntity item)
  { 
    List cached = entityListeners;

    for(int i=0; i<cached.size(); i++)
    {
      SeriesSource seriesSource = (SeriesSource)cached.get(i);
      seriesSource.entitySelected(item);
    }
  }

  /**
   * Manages drawing crosshairs into display panel.
   * @param graphics Context for painting on.
   */
  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);

    Graphics2D g2 = (Graphics2D)graphics;

    // Draw crosshairs, if required:
    if((crosshairLines[0] != null) && (crosshairLines[1] != null))
    {
      Color color = g2.getColor();
      g2.setColor(Color.black);

      for(int i=0; i<2; i++)
      {
        if(crosshairLines[i].intersects(info.getDataArea()))
        { g2.draw(crosshairLines[i]); }
      }

      g2.setColor(color);
    }
  }

  /**
   * Mouse entered
   * @param event occurring
   */
  public void mouseEntered(MouseEvent event)
  { super.mouseEntered(event); }

  /**
   * Mouse exited
   * @param event occurring
   */
  public void mouseExited(MouseEvent event)
  { super.mouseExited(event); }

  /**
   * Mouse clicked
   * @param event occurring
   */
  public void mouseClicked(MouseEvent event)
  { super.mouseClicked(event); }

  /**
   * Mouse pressed
   * @param event occurring
   */
  public void mousePressed(MouseEvent event)
  {
    super.mousePressed(event);

    if(selectionEnabled)
    {
      if(info.getDataArea().contains(event.getX(), event.getY()))
      {
        selected = !selected;
        selectionMenuItem.setSelected(selected);
      }
    }
    
    pressX = event.getX();
    pressY = event.getY();
    lastX = pressX;

    mouseMoved(event);
  }

  /**
   * Mouse released
   * @param event occurring
   */
  public void mouseReleased(MouseEvent event)
  { 
    super.mouseReleased(event); 
    pressX = 0;
    pressY = 0;
    lastX = 0;
  }

  /**
   * Mouse dragged
   * @param event occurring
   */
  public void mouseDragged(MouseEvent event)
  {
    super.mouseDragged(event);

    if(!panEnabled)
    { return; }
 
    // Determine direction of pan (i.e. - scroll) and adjust domain range:
    if(event.getX() < pressX)
    { 
      if(event.getX() >= lastX)
        return; 

      shiftDomain((lastX - event.getX()), true);
      lastX = event.getX();
    }
    else
    if(event.getX() > lastX)
    {
      shiftDomain((event.getX() - lastX), false);
      lastX = event.getX();
    }
  }

  /**
   * Mouse moved
   * @param event occurring
   */
  public void mouseMoved(MouseEvent event)
  {
    super.mouseMoved(event);

    if(selected)
    { 
      updateCrosshair(event.getX(), event.getY()); 
      repaintPending = false;
    }
    else
    { crosshairLines[0] = crosshairLines[1] = null; }

    if(!repaintPending)
    { 
      repaint(); 
      repaintPending = true;
    }

    if(!zoomEnabled && !crosshairEnabled)
    { return; }

    ChartEntityAdapter item = findEntity(event.getX(), event.getY());

    if(zoomEnabled)
    { 
      updateSelection(item); 
    }

    if(crosshairEnabled)
    {
      updateHover(item);
    }
  }

  /**
   * Shift domain axis range by a pixel distance and notify listeners.
   * @param shift value to apply to current range.
   * @param direction of shift - positive or negative.
   */
  public void shiftDomain(int shift, boolean direction)
  {
    HorizontalDateAxis axis = (HorizontalDateAxis)
      chart.getXYPlot().getDomainAxis();
    double dataAreaLength = info.getDataArea().getWidth();
    Range range = axis.getRange();
    double value = shift * (range.getLength()/dataAreaLength);

    if(!direction)
    { axis.setRange(range.getLowerBound() + value, range.getUpperBound() + value); }
    else
    { axis.setRange(range.getLowerBound() - value, range.getUpperBound() - value); }

    DomainAxisListener listener = new DomainAxisListener(this);
    listener.setAxis(axis);

    fireRenderEvent(listener);
  }

  /**
   * Moves the crosshair lines to pass through the given mouse position.
   * @param xPosition of mouse intersection in Java2D absolute locale.
   * @param yPosition of mouse intersection in Java2D absolute locale.
   */
  public void updateCrosshair(int xPosition, int yPosition)
  {
    // Extract plot regardless of class type:
    XYPlot plot = chart.getXYPlot();

    HorizontalDateAxis horizontalAxis = (HorizontalDateAxis)plot.getDomainAxis();
    VerticalNumberAxis verticalAxis = (VerticalNumberAxis)plot.getVerticalValueAxis();

    Rectangle2D plotProperties = info.getDataArea();

    // Determine left/right/top/bottom edge values for plotting space:
    double right = plotProperties.getMaxX();
    double bottom = plotProperties.getMaxY();
    double left = plotProperties.getMinX();
    double top = plotProperties.getMinY();

    // Update crosshairs based on current coordinates:
    crosshairLines[0] = new Line2D.Double(left, yPosition, right, yPosition);
    crosshairLines[1] = new Line2D.Double(xPosition, top, xPosition, bottom);
  }

  /***
  *** Converts x coordinate to a domain value and looks up the entity of the
  *** selected series at that value.
  *** @param xPosition of mouse intersection in Java2D absolute locale.
  *** @return ChartEntityAdapter representation of current item.
  ***/
  public ChartEntityAdapter findEntity(int xPosition, int yPosition)
  {
    HorizontalDateAxis horizontalAxis = (HorizontalDateAxis)
      chart.getXYPlot().getDomainAxis();

    // Extract X value from pixel coordinate:
    double baseValue = horizontalAxis.translateJava2DtoValue
      (xPosition, getRenderingInfo().getDataArea());

    // Return entity object from respective series data:
    return(
      ((ChartStyle)getRenderingInfo().getEntityCollection()).
        entityAt(baseValue, selectedSeries));
  }

  /**
   * Refreshes collection of chart entities and sets up for regeneration when
   * tooltip generation is re-enabled.
   * @param value flag.
   */
  public void setGenerateToolTips(boolean value)
  { 
    super.setGenerateToolTips(value); 
    info.setEntityCollection(new ChartStyle());  
  }

  /***
  **** Emitter of all general ChartEntities' 
  **** invoked in response to crosshair.
  ***/
  public void updateHover(ChartEntityAdapter item)
  {
    if(item == null) 
    { return; }

    if((hoveredItem != null) && (item.getItem() == hoveredItem.getItem()))
    { return; }
    
    fireEntityEvent(item);
    hoveredItem = item;
  }

  /**
   * Marks the data pair of a newly selected entity and notifies its series;
   * clears the previous selection.
   * @param item to be processed.
   */
  protected void updateSelection(ChartEntityAdapter item)
  {
    if(item == null)
    { 
      if(selectedDataPair != null)
      { selectedDataPair.clear(); }

      selectedDataPair = null; 
      selectedItem = null;
      return; 
    }

    if((selectedItem != null) && (item.getItem() == selectedItem.getItem()))
    { return; }

    if(selectedDataPair != null)
    { selectedDataPair.clear(); }

    int seriesIndex = item.getSeries();
    DataSeries series = seriesArray[seriesIndex];
    DataPair dataPair = (DataPair)series.getDataPair(item.getItem());

    dataPair.setSeriesValue(series.getBaseValue());
    selectedDataPair = dataPair;
    seriesArray[seriesIndex].fireSeriesChanged();

    selectedItem = item;
  }
  
  public int getSelectedSeries()
  { return(selectedSeries); }

  public void setSelectedSeries(int value) throws SeriesNotFoundException
  {
    KeyedTimeSeriesCollection dataset = (KeyedTimeSeriesCollection)
      chart.getXYPlot().getDataset();

    if(value >= dataset.getSeriesCount())
    {
      throw new SeriesNotFoundException(decode("")+value);
    }

    selectedSeries = value;
  }

  /**
   * Add specialized items to context menu, enabling essential chart 
   * manipulation controls.
   * @param properties Calls up panel display options.
   * @param save Save chart.
   * @param print Print destination.
   * @param zoom Zoom in/out options.
   */
  protected JPopupMenu createPopupMenu
    (
      boolean properties, 
      boolean save, 
      boolean print, 
      boolean zoom
    )
  {
    JPopupMenu popup = new JPopupMenu(decode(""));
    boolean separator = false;
    KeyedTimeSeriesCollection dataset = (KeyedTimeSeriesCollection)
      chart.getXYPlot().getDataset();
    int seriesCount = dataset.getSeriesCount();

    // Add submenu for selecting a series if more than one:
    if(seriesCount > 1)
    {
      if(separator)
      { popup.addSeparator(); separator = false; }
 
      popup.add(createSeriesMenu(dataset));
      separator = true;
    }

    if(properties)
    {
      if(separator)
      { popup.addSeparator(); separator = false; }

      JMenuItem propertiesMenuItem = new JMenuItem(decode(""));
      propertiesMenuItem.setActionCommand(decode(""));
      propertiesMenuItem.addActionListener(this);
      popup.add(propertiesMenuItem); 

      popup.add(createToggleMenu()); 
      
      separator = true;
    }

    if(save)
    {
      if(separator)
      { popup.addSeparator(); separator = false; }

      JMenuItem saveMenuItem = new JMenuItem(decode(""));
      saveMenuItem.setActionCommand(decode(""));
      saveMenuItem.addActionListener(this);
      popup.add(saveMenuItem);
    }
    
    if(print)
    {
      if(separator)
      { popup.addSeparator(); separator = false; }

      JMenuItem printMenuItem = new JMenuItem(decode(""));
      printMenuItem.setActionCommand(decode(""));
      printMenuItem.addActionListener(this);
      popup.add(printMenuItem);
      
      separator = true;
    }
    
    if(!zoom)
    { return popup; }
    
    if(separator)
    { popup.addSeparator(); separator = false; }

    // Grouped zoomIn menu items:
    JMenu zoomInMenu = new JMenu(decode(""));

    JMenuItem zoomInBothItem = new JMenuItem(decode(""));
    zoomInBothItem.setActionCommand(decode(""));
    zoomInBothItem.addActionListener(this);
    zoomInMenu.add(zoomInBothItem);

    zoomInMenu.addSeparator();
    
    zoomInHorizontalMenuItem = new JMenuItem(decode(""));
    zoomInHorizontalMenuItem.setActionCommand(decode(""));
    zoomInHorizontalMenuItem.addActionListener(this);
    zoomInMenu.add(zoomInHorizontalMenuItem);
    
    zoomInVerticalMenuItem = new JMenuItem(decode(""));
    zoomInVerticalMenuItem.setActionCommand(decode(""));
    zoomInVerticalMenuItem.addActionListener(this);
    zoomInMenu.add(zoomInVerticalMenuItem);
    
    popup.add(zoomInMenu);
    
    // Grouped zoomOut menu items:
    JMenu zoomOutMenu = new JMenu(decode(""));
    
    JMenuItem zoomOutBothItem = new JMenuItem(decode(""));
    zoomOutBothItem.setActionCommand(decode(""));
    zoomOutBothItem.addActionListener(this);
    zoomOutMenu.add(zoomOutBothItem);
    
    zoomOutMenu.addSeparator();
    
    zoomOutHorizontalMenuItem = new JMenuItem(decode(""));
    zoomOutHorizontalMenuItem.setActionCommand(decode(""));
    zoomOutHorizontalMenuItem.addActionListener(this);
    zoomOutMenu.add(zoomOutHorizontalMenuItem);
    
    zoomOutVerticalMenuItem = new JMenuItem(decode(""));
    zoomOutVerticalMenuItem.setActionCommand(decode(""));
    zoomOutVerticalMenuItem.addActionListener(this);
    zoomOutMenu.add(zoomOutVerticalMenuItem);
    
    popup.add(zoomOutMenu);
    
    // Grouped autoRange menu items:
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
    
    popup.addSeparator();

    popup.add(autoRangeMenu);

    return popup;    
  }

  /**
   * Catches generic and special ActionEvents from context menu.
   * @param event to be processed.
   */
  public void actionPerformed(ActionEvent event)
  { 
    // Have default implementation handle any common commands:
    super.actionPerformed(event);
   
    // Handle properties panel differently:
    if(event.getActionCommand().equals(decode("")))
    { showOptionsDialog(); return; } 
  }

  /**
   * Calls up options dialog and adjusts runtime properties.
   */
  protected void showOptionsDialog()
  {
    ChartOptionsPanel panel = new ChartOptionsPanel(this);
    Object[] buttonText = new Object[] 
        {decode(""), decode(""), decode("")};
    int selection = JOptionPane.showOptionDialog
      (this, 
       panel, 
       decode(""), 
       JOptionPane.YES_NO_CANCEL_OPTION, 
       JOptionPane.PLAIN_MESSAGE, 
       null, 
       buttonText, 
       buttonText[0]);

    if((selection == 0) || (selection == 2))
    { 
      panel.updateChartProperties(chart); 

      if(selection == 2)
      { saveSettings(); }
    }
  }
  
  /**
   * Create selectable menu for series in list.
   * @param dataset Collection of time series.
   */
  protected JMenu createSeriesMenu(KeyedTimeSeriesCollection dataset)
  {
    int seriesCount = dataset.getSeriesCount();
    JMenu seriesMenu = new JMenu(decode(""));

    for(int i=0; i<seriesCount; i++)
    {
      DataSeries series = (DataSeries)dataset.getSeries(i);
      String name = series.getName();
      Color color = (Color)series.getColor();
      JMenuItem menuItem = new JMenuItem(name);

      menuItem.setFont(new Font(decode(""), Font.BOLD, 10));
      menuItem.setForeground(color);
      menuItem.setBackground(Color.white);
      Object key = series.getKey();
      
      menuItem.addActionListener(new SeriesMenuAction(this, key, dataset));
      seriesMenu.add(menuItem);
    }
    return seriesMenu;
  }

  /**
   * Creates various popup menu items for toggling runtime rendering.
   */
  protected JMenu createToggleMenu()
  {
    JMenu toggleMenu = new JMenu(decode(""));

    if(selectionMenuItem == null)
    { selectionMenuItem = new JCheckBoxMenuItem(decode("")); }

    selectionMenuItem.setActionCommand(decode(""));
    selectionMenuItem.addActionListener(new SelectionToggleAction(this));
    toggleMenu.add(selectionMenuItem);

    if(labelsMenuItem == null)
    { labelsMenuItem = new JCheckBoxMenuItem(decode("")); }

    labelsMenuItem.setActionCommand(decode(""));
    labelsMenuItem.addActionListener(new LabelsToggleAction(this));
    toggleMenu.add(labelsMenuItem);

    if(panMenuItem == null)
    { panMenuItem = new JCheckBoxMenuItem(decode("")); }

    panMenuItem.setActionCommand(decode(""));
    panMenuItem.addActionListener(new PanToggleAction(this));
    toggleMenu.add(panMenuItem);
    
    if(zoomMenuItem == null)
    { zoomMenuItem = new JCheckBoxMenuItem(decode("")); }

    zoomMenuItem.setActionCommand(decode(""));
    zoomMenuItem.addActionListener(new ZoomToggleAction(this));
    toggleMenu.add(zoomMenuItem);
      
    if(crosshairMenuItem == null)
    { crosshairMenuItem = new JCheckBoxMenuItem(decode("")); }

    crosshairMenuItem.setActionCommand(decode(""));
    crosshairMenuItem.addActionListener(new CrosshairToggleAction(this));
    toggleMenu.add(crosshairMenuItem);
    
    return toggleMenu;
  }

  /**
   * Applies the toggle menu commands forwarded by the toggle listeners.
   * @param event to be processed.
   */
  protected void handleToggle(ActionEvent event)
  {
    String actionCommand = event.getActionCommand();

    if(actionCommand.equals(decode("")))
    { selected = selectionMenuItem.isSelected(); repaint(); }

    if(actionCommand.equals(decode("")))
    {
      boolean flag = labelsMenuItem.isSelected(); 
      if(flag == showSeriesNames) 
        return;
      System.out.println(decode(""));
      setShowSeriesNames(flag);
      System.out.println(decode(""));
    }

    if(actionCommand.equals(decode("")))
    { 
      boolean flag = panMenuItem.isSelected(); 
      if(flag == panEnabled) { return; }
      setPanEnabled(flag); 
    }

    if(actionCommand.equals(decode("")))
    { 
      boolean flag = zoomMenuItem.isSelected(); 
      if(flag == zoomEnabled) { return; }
      setZoomEnabled(flag); 
    }
    
    if(actionCommand.equals(decode("")))
    { 
      boolean flag = crosshairMenuItem.isSelected(); 
      if(flag == crosshairEnabled) { return; }
      setCrosshairEnabled(flag); 
    }
  }
  
  /**
   * Implementation changing selectedSeries property
   * @param series key of the series to be selected
   * @param dataset Collection of time series.
   */
  protected void selectSeriesFromMenu
    (Object series, KeyedTimeSeriesCollection dataset)
  { 
    try
    { setSelectedSeries(dataset.indexOfKey(series)); }
    catch(SeriesNotFoundException e)
    { e.printStackTrace(); }
  }

  /**
   * Getter for labels toggle
   */
  public boolean isShowSeriesNames()
  { return showSeriesNames; }

  /**
   * Sets labels toggle
   */
  public void setShowSeriesNames(boolean value) 
  { 
    System.out.println(decode(""));
    showSeriesNames = value;
    System.out.println(decode(""));
    if(labelsMenuItem == null)
    {
      System.out.println(decode(""));
      labelsMenuItem = new JCheckBoxMenuItem(decode(""));
    }
      
    labelsMenuItem.setSelected(value);
    System.out.println(decode(""));
  }

  /**
   * Getter for repaint boolean
   */
  public boolean isRepaintPending()
  { return repaintPending; }

  /**
   * Sets property for managing repaint call volume during mouse motion.
   */
  public void setRepaintPending(boolean value)
  { repaintPending = value; }

  /**
   * Getter for panning boolean
   * @return panEnabled setting.
   */
  public boolean isPanEnabled()
  { return panEnabled; }

  /**
   * Sets property for enabling/disabling dragging series to scroll view.
   * @param value Flag.
   */
  public void setPanEnabled(boolean value)
  { 
    panEnabled = value;

    if(panMenuItem == null)
    {
      System.out.println(decode(""));
      panMenuItem = new JCheckBoxMenuItem(decode(""));
    }
      
    panMenuItem.setSelected(value);
  }

  /**
   * Getter for zooming boolean
   */
  public boolean isZoomEnabled()
  { return zoomEnabled; }

  /**
   * Sets property for enabling/disabling zooming feature.
   * @param value Flag.
   */
  public void setZoomEnabled(boolean value)
  { 
    zoomEnabled = value;

    if(zoomMenuItem == null)
    {
      System.out.println(decode(""));
      zoomMenuItem = new JCheckBoxMenuItem(decode(""));
    }
      
    zoomMenuItem.setSelected(value);
  }

  /**
   * Sets property for enable/disable sticky selections via user click
   * @param value Flag.
   */
  public void setSelectionEnabled(boolean value)
  { selectionEnabled = value; selected = false; }
  
  /**
   * Getter for selection boolean
   */
  public boolean isSelectionEnabled()
  { return selectionEnabled; }
  
  /**
   * Getter for crosshair boolean
   */
  public boolean isCrosshairEnabled()
  { return crosshairEnabled; }
  
  /**
   * Sets property for maintaining whether crosshairs follow
   * current mouse location in chart.
   * @param value Flag.
   */
  public void setCrosshairEnabled(boolean value)
  { 
    crosshairEnabled = value; 
    fireEntityEvent(null);
    
    if(crosshairMenuItem == null)
    {
      System.out.println(decode(""));
      crosshairMenuItem = new JCheckBoxMenuItem(decode(""));
    }

    crosshairMenuItem.setSelected(value);
  }
  
  public void applyToggles(boolean names, boolean pan, boolean zoom, 
    boolean crosshair, boolean select)
  {
    System.out.println(decode(""));
    setShowSeriesNames(names);
    setPanEnabled(pan);
    setZoomEnabled(zoom);
    setSelectionEnabled(select);
    setCrosshairEnabled(crosshair);
    System.out.println(decode(""));
  }

  public static final String settingsFilePath = System.getProperty("user.dir")+
    File.separator+decode("")+File.separator+decode("");

  public boolean loadSettings()
  {
    try
    {
      File file = new File(settingsFilePath);

      if(!file.exists())
      { return false; }

      FileInputStream fileInputStream = new FileInputStream(file);
      BufferedInputStream inputStream = new BufferedInputStream(fileInputStream);
 
      DOMBuilder builder = new DOMBuilder(decode(""));
      Document document;
      try
      { document = builder.build(inputStream); }
      finally
      { inputStream.close(); }
      Element root = document.getRootElement();
      Element settings = root.getChild(decode(""));
      boolean names = parseFlag(settings.getChild(decode("")).getText());
      boolean pan = parseFlag(settings.getChild(decode("")).getText());
      boolean zoom = parseFlag(settings.getChild(decode("")).getText());
      boolean crosshair = parseFlag(settings.getChild(decode("")).getText());
      boolean select = parseFlag(settings.getChild(decode("")).getText());

      applyToggles(names, pan, zoom, crosshair, select);
       
      return true;
    }
    catch(FileNotFoundException e)
    { e.printStackTrace(); }
    catch(IOException e)
    { e.printStackTrace(); }
    catch(JDOMException e)
    { e.printStackTrace(); }
    catch(NullPointerException e)
    { e.printStackTrace(); }

    return false;
  } 

  protected boolean parseFlag(String value)
  {
    boolean flag = (value.compareTo(decode("")) == 0);
    return flag;
  }

  public boolean saveSettings()
  {
    Element root = new Element(decode(""));
    Element settings = new Element(decode(""));
    root.addContent(settings);
    
    Element names_element = new Element(decode(""));
    setBooleanElement(names_element, isShowSeriesNames());
    settings.addContent(names_element);

    Element pan_element = new Element(decode(""));
    setBooleanElement(pan_element, isPanEnabled());
    settings.addContent(pan_element);

    Element zoom_element = new Element(decode(""));
    setBooleanElement(zoom_element, isZoomEnabled());
    settings.addContent(zoom_element);

    Element crosshair_element = new Element(decode(""));
    setBooleanElement(crosshair_element, isCrosshairEnabled());
    settings.addContent(crosshair_element);

    Element select_element = new Element(decode(""));
    setBooleanElement(select_element, isSelectionEnabled());
    settings.addContent(select_element);

    File file = new File(settingsFilePath);
    if(file.exists())
    {
      if(!file.delete())
      { return false; }
    }
    else
    {
      File seriesFile = new File(System.getProperty("user.dir")+decode(""));
      if(!seriesFile.exists())
      {
        if(seriesFile.mkdir())
          System.out.println(decode(""));
        else
          System.out.println(decode(""));
      }
    }

    Document document = new Document(root);
    writeDocument(document, file);

    return true;
  }

  protected void setBooleanElement(Element element, boolean value)
  {
    if(value)
      element.setText(decode(""));
    else
      element.setText(decode(""));
  }

  protected void writeDocument(Document document, File file)
  {
    try
    {
      FileOutputStream fos = new FileOutputStream(file);
      XMLOutputter out = new XMLOutputter();
      out.output(document, fos);
      fos.flush();
      fos.close(); 
    }
    catch (IOException e)
    { System.err.println(e); }
  }

  /**
   * Decodes a string constant by XOR-ing each character with a rotating
   * five-value key.
   */
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    for(int i=0; i<chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0: key = 1; break;
        case 1: key = 96; break;
        case 2: key = 58; break;
        case 3: key = 124; break;
        default: key = 16; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
