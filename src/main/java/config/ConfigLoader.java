/*
 * Reads an XML configuration file from a fixed subfolder of the working directory and fills a map
 * from each entry's key to a ConfigEntry. loadConfig walks the root's children and passes each to
 * processElement, which reads four named child texts from every grandchild. The map is static and
 * is replaced each time a ConfigLoader is built, so all instances share the latest one, and
 * getEntries returns it directly. One loadConfig variant decodes the file with an int key, and the
 * other loads it unchanged.
 */
package config;

import com.ixravik.monitor.test.Settings;

import app.settings.XmlFileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

public class ConfigLoader {
   /**
    * Shared by all instances; null until the first loader is constructed.
    */
   private static HashMap entries = null;

   /**
    * Constructing a loader discards entries gathered by any earlier instance.
    */
   public ConfigLoader() {
      boolean debug = ConfigEntry.debugMode;
      entries = new HashMap();
      if (debug) {
         Settings.flag = !Settings.flag;
      }

   }

   /**
    * The path is user.dir, a separator, a decoded folder name, a separator, then configFile. A
    * null document prints a decoded message. Any exception is printed, and entries keeps whatever
    * was added before the failure.
    */
   public void loadConfig(String configFile, int key) {
      String userDirectory = System.getProperty("user.dir");
      String pathToXmlConf = String.valueOf(String.valueOf(userDirectory + File.separator + xorDecode("") + File.separator));
      Document d = null;

      try {
         XmlFileStore xml = new XmlFileStore(pathToXmlConf + configFile);
         d = xml.loadEncoded(key);
         Element root = null;
         if (d != null) {
            root = d.getRootElement();

            Element c;
            // processElement sits in the update clause, so it runs on each c right after next()
            // has assigned it. The attribute read on the next line is discarded.
            for(Iterator iterator = root.getChildren().iterator(); iterator.hasNext(); this.processElement(c)) {
               c = (Element)iterator.next();
               c.getAttributeValue(xorDecode(""));
            }
         } else {
            System.out.println(xorDecode(""));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Same walk as loadConfig(String, int), but the file is read with load() and no key.
    */
   public void loadConfig(String configFile) {
      String userDirectory = System.getProperty("user.dir");
      String pathToXmlConf = String.valueOf(String.valueOf(userDirectory + File.separator + xorDecode("") + File.separator));
      Document d = null;

      try {
         XmlFileStore xml = new XmlFileStore(pathToXmlConf + configFile);
         d = xml.load();
         Element root = null;
         if (d != null) {
            root = d.getRootElement();

            Element c;
            for(Iterator iterator = root.getChildren().iterator(); iterator.hasNext(); this.processElement(c)) {
               c = (Element)iterator.next();
               c.getAttributeValue(xorDecode(""));
            }
         } else {
            System.out.println(xorDecode(""));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Every grandchild needs all four named children. A missing one throws NullPointerException,
    * which loadConfig catches, and loading stops there. A repeated key replaces the earlier
    * ConfigEntry in the map.
    */
   private void processElement(Element element) {
      boolean dm = ConfigEntry.debugMode;
      Iterator iterator = element.getChildren().iterator();

      while(iterator.hasNext() || dm) {
         Element c = (Element)iterator.next();
         String key = c.getChild(xorDecode("")).getText();
         String name = c.getChild(xorDecode("")).getText();
         String path = c.getChild(xorDecode("")).getText();
         String label = c.getChild(xorDecode("")).getText();
         ConfigEntry ce = new ConfigEntry();
         ce.setPath(path);
         ce.setName(name);
         ce.setLabel(label);
         entries.put(key, ce);
         if (dm) {
            break;
         }
      }

   }

   public HashMap getEntries() {
      return entries;
   }

   /**
    * Position-cycled XOR; index 0 uses 115.
    */
   private static String xorDecode(String xorEncoded) {
          char[] chars = xorEncoded.toCharArray();
          for (int i = 0, length = chars.length; (i < length ? 1 : 0) != 0; i++)
             chars[i] ^= i % 5 == 0 ? 115 : i % 5 == 1 ? 14 : i % 5 == 2 ? 82 : i % 5 == 3 ? 38 : 72;
          return new String(chars);
      }
}
