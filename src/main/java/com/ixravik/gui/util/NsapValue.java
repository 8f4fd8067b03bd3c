/*
 * A panel that shows its value either as a buffered image or as centered text on a color fill, and
 * draws a raised or lowered bevel border depending on whether a mouse button is held on it. Each
 * constructor first sets the image path through the inherited setter, which loads the image and
 * fills the buffer, and then registers the mouse listener. Pressing and releasing flip the pressed
 * flag and ask for a repaint, and painting picks the border from that flag.
 */
package com.ixravik.gui.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

public class NsapValue extends OpaqueValue {
  /**
   * Set while a mouse button is held on the panel and cleared on release; paintComponent reads it
   * to choose the bevel.
   */
  private boolean pressed = false;

  public NsapValue() {
    super();
    pressed = false;
    setImagePath(decode4(""));
    addClickListener();
  }

  public NsapValue(Applet applet) {
    super(applet);
    pressed = false;
    setImagePath(decode4(""));
    addClickListener();
  }


  public void paintComponent(Graphics g) {
     Graphics2D g2d = (Graphics2D)g;
           g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON);
           g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
                             RenderingHints.VALUE_RENDER_QUALITY);
           g2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                             RenderingHints.VALUE_COLOR_RENDER_QUALITY);

    // rebuild the offscreen buffer when the size changes
	  if (cachedWidth != getSize().width ||
			cachedHeight != getSize().height) {
		cachedWidth = getSize().width;
		cachedHeight = getSize().height;
		// The buffer holds the image stretched to one pixel less than the panel in each direction,
		// so a 120x40 panel gets the image drawn into 119x39.
		offscreenImage = createImage(cachedWidth, cachedHeight);
		offscreenGraphics = offscreenImage.getGraphics();

		if (image != null)
			offscreenGraphics.drawImage(image, 0, 0, cachedWidth - 1,
									cachedHeight - 1, this);
		repaint();
		}


	  // The inherited enabled flag picks the mode: true draws the buffered image, false fills with
	  // currentColor and centers the text on it.
	  if (enabled) {
		if (offscreenImage != null)
			g.drawImage(offscreenImage, 0, 0, cachedWidth, cachedHeight, this);
	  } else {
		g2d.setColor(currentColor); 
		g2d.fill( new Rectangle2D.Double( 0, 0, cachedWidth - 1, cachedHeight - 1));
		g2d.setColor(textColor);
		g2d.setFont(textFont);
		FontMetrics metrics = g2d .getFontMetrics(textFont);
		int hgt = metrics.getHeight();
		int adv = metrics.stringWidth(text);
		// For a 100x20 panel, text 40 pixels wide and a font height of 14, x is 50-20=30 and the
		// baseline y is 10+7=17.
		g2d.drawString(text,(cachedWidth / 2) - adv / 2, (cachedHeight / 2) + hgt / 2);
		}
  

    if(pressed) {
      Color c = g.getColor();
      g2d.setColor(Color.darkGray);

      setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

      g2d.setColor(c);
    } else {
      Color c = g2d.getColor();
      g2d.setColor(Color.white);

      setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

      g2d.setColor(c);
    }
  }


  public void addClickListener() {
    addMouseListener(
      new MouseListener() {
        public void mouseClicked(MouseEvent e) {

        }

        public void mouseEntered(MouseEvent e) {}
        public void mouseExited(MouseEvent e) {}

        public void mousePressed(MouseEvent e) {
          pressed = true;
          repaint();
        }

        public void mouseReleased(MouseEvent e) {
          pressed = false;
          repaint();
        }
      });
  }
  
  
   // XOR-decodes an embedded string with a repeating five-character key
   private static String decode4(String strin){ 
  // Empty input returns here because the loop below XORs index 0 before it checks the length.
  if (strin.length() == 0) return strin;
  
    char key[] = {'*','\017',']','4','='};
    char in[] = strin.toCharArray();
    char out[];
    int i=0;
    out = in;
    for(;;){
      // The index is incremented inside the subscript, so the key slot used is the one for the
      // current position.
      out[i] = (char)(out[i]^key[(i++)%5]);
      if(!(i<in.length))
        break;
      out = in;
    }
    return new String(out);
   }  
   
}
