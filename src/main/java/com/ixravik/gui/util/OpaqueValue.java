/*
 * A panel that holds a value shown either as an image loaded by path or as text, with a background
 * color chosen by matching a key against six lists of keys. Images come through loadImage, which
 * caches by trimmed name, then loadIcon, which tries sources in turn: class path resource, then
 * the local file when there is no applet, or the applet's host, document base and code base when
 * there is one. Every image-path and display setter runs refresh, showImage and updateBuffer,
 * which store the image, set the preferred size and redraw the offscreen buffer once a subclass's
 * painting has created it. colorFor checks the lists in a fixed order, and the first match wins.
 */
package com.ixravik.gui.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class OpaqueValue extends JPanel implements Serializable {
  protected Color currentColor;
  protected Color textColor;
  protected Font textFont;
  protected String text;
  /**
   * Each list is compared by exact string equality in matchColor; the setters swap in a whole new
   * array rather than copying it.
   */
  protected String[] greenKeys = { decode(""), "", decode("")};
  protected String[] redKeys = { decode(""), "",
     decode(""), decode("")};
  protected String[] yellowKeys = { decode(""), "", ""};
  protected String[] cyanKeys = { decode(""), ""};
  protected String[] orangeKeys = { decode(""), ""};
  protected String[] grayKeys = { decode(""), "",
     decode("")};

  /**
   * Maps trimmed image names to loaded images; loadImage adds entries and nothing here removes
   * them.
   */
  protected Hashtable imageCache;

  /**
   * Overwritten by colorFor on each successful match.
   */
  protected String lastMatch;

  /**
   * Transient, so images and the buffer are not serialized and must be reloaded afterwards.
   */
  protected transient Image image, offscreenImage;
  protected transient Image markerImage, hoverImage, idleImage,
                            focusImage, rolloverImage, selectedImage, loadedImage;

  protected transient Graphics offscreenGraphics;


  // true: the value is shown as an image, false: as text
  protected boolean enabled;
  /**
   * The last decorated path used by setDisplayNumber or setDisplayText, kept to skip reloading
   * when the same value arrives again.
   */
  protected String lastValue;


  // image file paths
  protected String imagePath,
                   activeImagePath,
                   pressedImagePath,
                   disabledImagePath,
                   focusImagePath,
                   rolloverImagePath,
                   selectedImagePath;


  private transient ImageIcon icon;

  protected Applet applet;

  /**
   * The size the offscreen buffer was built for; 0 until a subclass paints, so updateBuffer can
   * only draw into a buffer after that.
   */
  protected int cachedWidth, cachedHeight;



  public OpaqueValue() {
    super();
    text = decode("");
    applet = null;
    imagePath = decode("");
    activeImagePath = "";
    pressedImagePath = "";
    disabledImagePath = "";
    focusImagePath = "";
    rolloverImagePath = "";
    selectedImagePath = "";
    enabled = true;
    currentColor = Color.lightGray;
    textColor = Color.black;
    textFont = new Font(decode(""), Font.BOLD, 12);
    lastMatch = decode("");
    imageCache = null;
    cachedWidth = 0;
    cachedHeight = 0;
    offscreenImage = null;
    image = null;
    markerImage = null;
    hoverImage = null;
    idleImage = null;
    focusImage = null;
    rolloverImage = null;
    selectedImage = null;
    loadedImage = null;
    offscreenGraphics = null;
    lastValue = "";
    // The cache must exist before any path setter runs, because loadImage dereferences it;
    // subclass constructors call setImagePath right after super().
    imageCache = new Hashtable(13);
  }
  
  
  /**
   * A non-null applet switches loadIcon from the local file lookup to the applet-host,
   * document-base and code-base lookups.
   */
  public OpaqueValue(Applet applet) {
    this();
    this.applet = applet;
  }


  /**
   * The trimmed name is both the cache key and the lookup location, so " a.png" and "a.png" share
   * one entry. A failed load returns null and is not cached, so it is retried on every call.
   */
  public Image loadImage(String imgName) {
    imgName = imgName.trim();
    loadedImage = (Image)imageCache.get(imgName);
    if(loadedImage != null) {
      return loadedImage;
    }

    ImageIcon icon = loadIcon(imgName);
    if(icon == null) {
      return null;
    }

    loadedImage = icon.getImage();
    imageCache.put(imgName, loadedImage);

    return loadedImage;
  }
  
  
 /**
  * Parameter type of the reflective image loader's constructor, resolved lazily on first use in
  * loadIconFromUrl.
  */
 static Class cachedClass;
  
 /**
  * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
  * block.
  */
 static Class classForName(String theName) {
  try {
   return Class.forName(theName);
  } catch (ClassNotFoundException e) {
   throw new NoClassDefFoundError(e.getMessage());
  }
 }


 /**
  * Returns null for an empty location. Each later step runs only while the icon is still null.
  * Every step prints and swallows its exceptions, so a failure falls through to the next source.
  */
 private ImageIcon loadIcon(String location) {
     ImageIcon icon = null;
     if (location.equals(""))
       return null;
    
    // 1. resource on the class path

      // backslashes are normalised only for the file system lookup
      String localPath = location;
      try {
        localPath = location.replace('\\', '/');
        String abs = location;
        int indx = abs.indexOf('/');
        if (indx > -1) {
          if (!abs.startsWith(""))
            abs = '/' + abs;
        }
        URL resource = null;
        try {
          // Class.getResource resolves names without a leading slash relative to this class's
          // package.
          resource = this.getClass().getResource(abs);
        } catch (Exception e) {
          System.out.println(decode("")
              + abs);
        }
        if (resource != null)
          icon = loadIconFromUrl(resource);
      } catch (Exception e) {
        System.out.println(decode(""));
      }
      
      
    // 2. We can read from the local filesystem ?
    
    if (icon == null && applet == null) {
      // Reached only without an applet. An existing file's absolute path, with separators turned
      // into forward slashes, is built into a URL.
      try {
        File iconFile = new File(localPath);
        if (iconFile.exists()) {
          File imgFile = iconFile;
          String path = imgFile.getAbsolutePath().replace('\\', '/');
          URL url = new URL(decode(""), "",
              decode("") + path);
          if (url != null)
            icon = loadIconFromUrl(url);
        } 
      } catch(Exception e) {
        System.out.println(decode(""));
      }

    }

    // 3. Try to load from the same server as applet comes from ?


    if (icon == null && applet != null) {
      URL u2 = applet.getDocumentBase();

      // getPort returns -1 when the document base has no explicit port, which selects the branch
      // that leaves the port out.
      int port = u2.getPort();
      String host = u2.getHost();

      try {
        URL url;
  
        if (port != -1) {
           url = applet.getClass().getResource(decode("") + host + ""+ port + "" + location);
        }
        else {
            url = applet.getClass().getResource(decode("") + host + "" + location);

        }
        // loadIconFromUrl returns null for a null URL, so a resource that does not exist simply
        // leaves the icon unset.
        icon = loadIconFromUrl(url);
        
      } catch(Exception e) {
        System.out.println(decode(""));
      }

      // 4. Try to load via DocumentBase URL?
      
      if(icon == null) {
        try {
          String urlString =
                applet.getDocumentBase().toString().replace('\\', '/');
          int index = urlString.lastIndexOf("");
          if(index != -1) {
            urlString = urlString.substring(0, index + 1);
          }
          // Runs only when the host-based lookup left the icon null; the location is resolved
          // against the trimmed document base URL.
          icon = loadIconFromUrl(new URL(urlString + "" + location));
        } catch(Exception e) {

          System.out.println(decode(""));
        }
      }

      // 5. Try to load via CodeBase URL?
      
      if (icon == null) {
        try {
          String urlString =
            applet.getCodeBase().toString().replace('\\', '/');
          int index = urlString.lastIndexOf("");
          if (index != -1)
            urlString = urlString.substring(0, index + 1);
          // The last fallback resolves the location against the applet's code base the same way.
          icon = loadIconFromUrl(new URL(urlString + "" + location));
        } catch (Exception e) {
          System.out.println(decode(""));
        }
      }
    }
    return icon;
  }


  /**
   * Returns null for a null URL. URLs without the special suffix go straight to ImageIcon.
   * Otherwise a class loaded by name is constructed with the URL and a no-argument method on it
   * supplies the Image.
   */
  private ImageIcon loadIconFromUrl(URL loc) {
    if(loc == null) return null;
    ImageIcon icon = null;
    String urlString = loc.toString();
    if(!urlString.endsWith(decode(""))) {
      icon = new ImageIcon(loc);
    } else {
      // this image type is rendered by a class loaded through reflection
      try {
        urlString = decode("");
        // Any Throwable from here down is caught below, so a missing class or failing render
        // leaves the icon null and does not propagate.
        Class svgClass = Class.forName(urlString);
        Constructor construct = 
                   svgClass.getConstructor(new Class[] {
                                             cachedClass == null ?
                                             cachedClass = loadClass(decode("")) :
                                             cachedClass });


        Method getImage = svgClass.getMethod(decode(""),
                                             null);
        Image image = (Image) getImage.invoke(
                                       construct.newInstance(
                                                new Object[] { loc }), null);
        icon = new ImageIcon(image);


      } catch(Throwable e) {
        if(e instanceof ClassNotFoundException ||
           e instanceof NoClassDefFoundError) {
          System.err.println(decode("")
                              + e.getClass().getName()
                              + decode(""));
        }
        e.printStackTrace();
      }
    }

    if(icon == null) {
      return null;
    } else if(icon.getIconHeight() == -1 || icon.getIconWidth() == -1) {
      return null;
    } else {
      return icon;
    }
  }


  public Color getCurrentColor() {
    return currentColor;
  }


  /**
   * A null key returns currentColor unchanged. Lists are tried green, red, yellow, orange, cyan,
   * gray, so a key listed under both red and yellow yields red.
   */
  public Color colorFor(String key) {
    if(key == null) {
      return currentColor;
    }

    boolean matched = matchColor(greenKeys, Color.green, key);
    if(matched) {
      lastMatch = decode("");
      return Color.green;
    }

    matched = matchColor(redKeys, Color.red, key);
    if(matched) {
      lastMatch = decode("");
      return Color.red;
    }

    matched = matchColor(yellowKeys, Color.yellow, key);
    if(matched) {
      lastMatch = decode("");
      return Color.yellow;
    }

    matched = matchColor(orangeKeys, Color.orange, key);
    if(matched) {
      lastMatch = decode("");
      return Color.orange;
    }

    matched = matchColor(cyanKeys, Color.cyan, key);
    if(matched) {
      lastMatch = decode("");
      return Color.cyan;
    }

    matched = matchColor(grayKeys, Color.gray, key);
    if(matched) {
      lastMatch = decode("");
      return Color.gray;
    }

    // matchColor may have reassigned currentColor during the scans, so this fallback can differ
    // from the color held before the call.
    return currentColor;
  }


  public String[] getCyanKeys() {
    return cyanKeys;
  }


  public Color getTextColor() {
    return textColor;
  }


  public String[] getGrayKeys() {
    return grayKeys;
  }


  public String[] getGreenKeys() {
    return greenKeys;
  }


  public ImageIcon getIcon() {
    return icon;
  }


  public String getImagePath() {
    return imagePath;
  }

  public String getActiveImagePath() {
    return activeImagePath;
  }

  
  public String getPressedImagePath() {
    return pressedImagePath;
  }
  
  public String getDisabledImagePath() {
    return disabledImagePath;
  }
  
  public String getFocusImagePath() {
    return focusImagePath;
  }
  
  public String getRolloverImagePath() {
    return rolloverImagePath;
  }
  
  public String getSelectedImagePath() {
    return selectedImagePath;
  }
  
  public Font getTextFont() {
    return textFont;
  }


  public String getText() {
    return text;
  }


  public String[] getOrangeKeys() {
    return orangeKeys;
  }


  public Dimension getPreferredSize() {
    return super.getPreferredSize();
  }


  public String[] getRedKeys() {
    return redKeys;
  }


  public String[] getYellowKeys() {
    return yellowKeys;
  }


  public boolean isImageEnabled() {
    return enabled;
  }


  /**
   * The key must be non-null, since key.equals is called on it; colorFor guards this. Null entries
   * are skipped. A fixed marker entry met before a match sets currentColor to this list's color as
   * a side effect.
   */
  public boolean matchColor(String[] keys, Color color, String key) {
    if(keys != null) {
      for(int i = 0; i < keys.length; ++i) {
        if(key.equals(keys[i])) {
          return true;
        } else if(keys[i] != null) {
          if (keys[i].equals(decode(""))) {
            currentColor = color;
          }
        }
      }
    }
    return false;
  }


  public void setCurrentColor(Color color) {
    currentColor = color;
    repaint();
  }


  public void setCyanKeys(String[] keys) {
    cyanKeys = keys;
  }


  public void setTextColor(Color color) {
    textColor = color;
    repaint();
  }


  public void setGrayKeys(String[] keys) {
    grayKeys = keys;
  }


  public void setGreenKeys(String[] keys) {
    greenKeys = keys;
  }


  /**
   * The number is matched as its decimal string, so 42 is looked up as "42".
   */
  public void setColorForValue(long element) {
    Color color = colorFor(String.valueOf(element));
    currentColor = color;
    // This is a reference comparison: the background update and the repaint are skipped only when
    // colorFor hands back the same Color object.
    if(color == getBackground()) {
      return;
    }

    setBackground(currentColor);
    repaint();
  }


  public void setColorByKey(String key) {
    Color color = colorFor(key);
    currentColor = color;
    if(color == getBackground()) {
      return;
    }

    setBackground(currentColor);
    repaint();
  }


  public void setImageEnabled(boolean flag) {
    enabled = flag;
    repaint();
  }



  /**
   * newIcon must be non-null, because its image is read at once to rebuild the buffer.
   */
  public void setIcon(ImageIcon newIcon) {
    icon = newIcon;
    updateBuffer(icon.getImage());
    repaint();
  }


  /**
   * Loads at once: when the path does not resolve, updateBuffer clears the image but keeps the old
   * preferred size and buffer contents.
   */
  public void setImagePath(String path) {
    imagePath = path;
    refresh();
    repaint();
  }


  public void setActiveImagePath(String path) {
    activeImagePath = path;
    refresh();
    repaint();
  }

  
  public void setPressedImagePath(String path) {
    pressedImagePath = path;
    refresh();
    repaint();
  }

  public void setDisabledImagePath(String path) {
    disabledImagePath = path;
    refresh();
    repaint();
  }

  
  public void setFocusImagePath(String path) {
    focusImagePath = path;
    refresh();
    repaint();
  }

  public void setRolloverImagePath(String path) {
    rolloverImagePath = path;
    refresh();
    repaint();
  }

  
  public void setSelectedImagePath(String path) {
    selectedImagePath = path;
    refresh();
    repaint();
  }
  
  /**
   * In image mode the number is wrapped between a fixed prefix and suffix to form a path.
   * lastValue is updated only after the reload, so a repeat of the same number returns early. In
   * text mode only the text changes and lastValue stays as it was.
   */
  public void setDisplayNumber(long element) {
    if(enabled) {
      imagePath = String.valueOf(element);
      imagePath = decode("") + imagePath + decode("");
      if(lastValue.equals(imagePath)) return;

      refresh();
      repaint();
      lastValue = imagePath;
    } else {
      text = String.valueOf(element);
      repaint();
    }
  }


  /**
   * Same flow as setDisplayNumber, except the string is used as given.
   */
  public void setDisplayText(String display) {
    if(enabled) {
      imagePath = display;
      imagePath = decode("") + imagePath + decode("");

      if(lastValue.equals(imagePath)) return;

      refresh();
      repaint();
      lastValue = imagePath;
    } else {
      text = display;
      repaint();
    }
  }


  public void setTextFont(Font font) {
    textFont = font;
    repaint();
  }


  public void setText(String txt) {
    text = txt;
    repaint();
  }


  public void setRedKeys(String[] keys) {
    redKeys = keys;
  }


  public void setOrangeKeys(String[] keys) {
    orangeKeys = keys;
  }

  public void refresh() {
    showImage(imagePath);
  }


  /**
   * A null image clears the field and returns early, leaving the preferred size and the buffer as
   * they were.
   */
  private void updateBuffer(Image newImage) {
    image = newImage;

    if(image == null) return;

    setPreferredSize(new Dimension(newImage.getWidth(null),
                                   newImage.getHeight(null)));
    revalidate();

    if(offscreenImage == null) {
      return;
    }

    // The buffer is filled with currentColor first, so parts the image does not cover are not left
    // showing the previous image.
    offscreenGraphics = offscreenImage.getGraphics();
    if(offscreenGraphics == null) {
      return;
    }

    offscreenGraphics.setColor(currentColor);
    offscreenGraphics.fillRect(0, 0, cachedWidth, cachedHeight);
    // Drawn one pixel short, as in NsapValue, so a 50x30 buffer receives the image stretched into
    // 49x29.
    offscreenGraphics.drawImage(newImage, 0, 0, cachedWidth - 1, cachedHeight - 1, this);
  }


  private void showImage(String picName) {
    image = loadImage(picName);
    updateBuffer(image);
  }

  public void setYellowKeys(String[] keys) {
    yellowKeys = keys;
  }

  /**
   * Resolves cachedClass for loadIconFromUrl; a missing class surfaces as NoClassDefFoundError,
   * which that method's Throwable handler reports.
   */
  static Class loadClass(String theName) {
    try {
  	  return Class.forName(theName);
  	  } catch (ClassNotFoundException e) {
  	 	throw new NoClassDefFoundError(e.getMessage());
  	}
  }
    
   // XOR-decodes an embedded string with a repeating five-character key
   private static String decode(String strin){ 
  // As in NsapValue.decode4, empty input returns before the loop because index 0 is XORed before
  // the length check; only the five-character key differs.
  if (strin.length() == 0) return strin;
  
    char key[] = {'r','\004','l','-','R'};
    char in[] = strin.toCharArray();
    char out[];
  
    int i=0;
    out = in;
    for(;;){
      out[i] = (char)(out[i]^key[(i++)%5]);
      if(!(i<in.length))
        break;
      out = in;
    }
    return new String(out);
   }  

}
