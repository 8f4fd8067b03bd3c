/*
 * An undecorated splash window with a message label in its centre and a cell-style progress bar
 * along its bottom edge. The constructor builds the layout, packs and centres the window, then
 * records itself in a static field that getInstance returns. Callers set a range with
 * setRangeAndValue, then step the bar with setProgressValue and change the text with setMessage;
 * the bar setters forward to the shared CellProgressBarUI. The static helpers size or centre any
 * container against the screen.
 */
package com.ixravik.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class SplashWindow extends javax.swing.JWindow 
{

	public JProgressBar progressBar = null;
	private ImageIcon backgroundIcon = null;
	protected JFrame frame = null;
	protected static final int DEFAULT_OFFSET = 40;
	/**
	 * Overwritten in buildLayout with the packed height minus 20; width keeps 400, and both are
	 * used only when paintBackground scales the image.
	 */
	protected int height = 200;
	protected int width = 400;
        protected String  message = "";

	private LabelPanel outputPanel = null;
	Container contentPane = null;
	
	protected CellProgressBarUI barUI = null;
	
	JLabel label = new JLabel("");
      
	String title = null;

	
	// Constructor.
	public SplashWindow(JFrame frame, String  title) {
		super(frame);

	
		this.frame = frame;
                
		this.title = title;
                
		buildLayout();
                // Set after buildLayout, so getInstance returns the most recently constructed
                // window, or null before any exists.
                instance = this;
	}
        
	public JProgressBar getProgressBar()
	{
		return progressBar;
	}

	private void buildLayout() {

		progressBar = new JProgressBar();
		barUI = new CellProgressBarUI();

		progressBar.setOrientation(JProgressBar.HORIZONTAL);
		progressBar.setStringPainted(true);
		progressBar.setBorderPainted(false);
		
		// Cell geometry is set before setUI because installUI runs inside setUI and the base
		// painter reads these values from then on.
		barUI.setCellSpacing(2);
		barUI.setCellLength(10);
		progressBar.setUI(barUI);
		
		outputPanel = new LabelPanel(null);
		outputPanel.setTitle(title);
		outputPanel.setLayout(new BorderLayout(5, 5));
		label.setFont(new Font(decodeString(""), Font.PLAIN, 12));
		label.setForeground(Color.white);
		outputPanel.add(label, BorderLayout.CENTER);
		

		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout(0, 0));
		
		contentPane.add(progressBar, BorderLayout.SOUTH);
		contentPane.add(outputPanel, BorderLayout.CENTER);

		// pack sizes the window from its children, and centring must follow it, because
		// centerOnScreen uses the current size.
		pack();
                height = getHeight() - 20;
		addWindowListener(new WindowCloseHandler(this));
                
                SplashWindow.centerOnScreen(this);
	}
        
	public void paintBackground(Graphics g)
	{
		super.paintComponents(g);

		// The image is stretched to width by height, and the message text is drawn 20 pixels above
		// that height.
		if ( backgroundIcon.getImage() != null ) {
                            
			g.drawImage( backgroundIcon.getImage(), 0, 0, width, height, this );
                                
		}
		g.drawString(message, 0, height - 20);
	}

	public void setLabelColor(Color color)
	{
		label.setForeground(color);
	}
	
	public void setBarBackground(Color color)
	{
		barUI.setBarBackground(color);		
	}
	
	public void setBarBorderPainted(boolean borderPainted)
	{
		progressBar.setBorderPainted(borderPainted);
	}
	
	/**
	 * Only lengths from 2 to 49 are applied; others are ignored and the current length stays, e.g.
	 * 60 leaves the default 10.
	 */
	public void setCellLength(int cellLength)
	{
		if ( cellLength <= 1 )
			return ;

		if ( cellLength < 50 )
			barUI.setCellLength(cellLength);
	}
	
	/**
	 * Only spacings from 1 to 4 are applied; 0 or 5 and above are ignored.
	 */
	public void setCellSpacing(int cellSpacing)
	{
		if ( cellSpacing <= 0 )
			return ;
		
		if ( cellSpacing < 5 )
			barUI.setCellSpacing(cellSpacing);
	}
	
	public void setBarForeground(Color color)
	{
		barUI.setBarForeground(color);
	}
	
	public void setBarSelectionForeground(Color color)
	{
		barUI.setSelectionForeground(color);
	}
	
	/**
	 * The value is set last so it is clamped into the new range; for example (150, 0, 100) leaves
	 * the bar at 100.
	 */
	public void setRangeAndValue(int init, int min, int max)
	{
		progressBar.setMaximum(max);
		progressBar.setMinimum(min);
		progressBar.setValue(init);
	}
	
	public void setProgressValue(int value)
	{
		progressBar.setValue(value);
	}
	
        public void setMessage(String msg)
        {
            message = msg;
            label.setText (message);
            outputPanel.repaint ();
        }
	
	public static void fillScreen(Container container)
	{
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Shrinks the container 8 pixels in width and 55 in height from the screen size and places
		// it at (2, 2).
		container.setSize(size.width - 8, size.height - 55);
		container.setLocation (2, 2);
	}

	public static void centerOnScreen(Container w)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = w.getSize();
		
		// Halving both sizes gives the centre offset: a 400 by 200 window on a 1920 by 1080 screen
		// lands at (760, 440).
		size.height = size.height / 2;
		size.width = size.width / 2;
		screen.height = screen.height / 2;
		screen.width = screen.width / 2;
		
		w.setLocation(screen.width - size.width, screen.height - size.height);
	}
	
	/**
	 * Demonstration run: a 0 to 100 range stepped to 5, 10 and 100 with a new bar string at each
	 * step.
	 */
	public static void main(String[] argv)
	{	
		JFrame f = new JFrame ();
		SplashWindow w = new SplashWindow(f, decodeString(""));
		w.setRangeAndValue(0, 0, 100);
		w.setVisible(true);	
                w.setMessage(decodeString(""));
                w.setProgressValue(5);
                w.getProgressBar().setString(decodeString(""));
                w.setProgressValue(10);
                w.getProgressBar().setString(decodeString(""));
                w.setProgressValue(100);
                w.getProgressBar().setString(decodeString(""));
	}

        static SplashWindow instance = null;
        
        public static SplashWindow getInstance()
        {
            return instance;
        }

	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String text)
	{
		char[] chars = text.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 97;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 57;
					break;
				default:
					key = 83;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}

}
