package comz.cbr.gui.config;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Creates a HashMap built from the data in a table of the XML configuration
 * document (see XmlDocumentStore). Each table element holds record elements
 * whose numeric attribute keys the record text.
 */
public class ConfigReader {
    
    public ConfigReader() {
        super();
    }
    
    public HashMap loadTable(int tableCode) {
        HashMap table;
        // Get the right element from the document
        Document document = loadDocument();
        Element root = document.getRootElement();
        
        Element tableElement = findElement(root, tableCode);
        if (tableElement == null)  {
            System.out.println(decodeString(""));
            return null;
        }
        
        // initialise the hash map from the selected table element
        table = new HashMap();
        List records = tableElement.getChildren();
        for (Iterator i = records.iterator(); i.hasNext();) {
            Element rec = (Element) i.next();
            // get the id of this record
            String id = rec.getAttributeValue(decodeString(""));
            // key the record text to its id
            int k = 0;
            try {
                k = Integer.parseInt(id);
            } catch (NumberFormatException ex) {
                System.out.println(decodeString("") + k + decodeString(""));
                continue;
            }
            table.put(new Integer(k), (String) rec.getText());
        }
        return table;
    }
    
    
    // Looks for the top-level element with the matching code
    private Element findElement(Element root, int tableCode) {
        Element tableElement = null;
        for (Iterator i = root.getChildren().iterator(); i.hasNext();) {
            // Iterate over the table elements
            Element elt = (Element) i.next();
            String code = elt.getAttributeValue(decodeString(""));
            String tableLabel = elt.getAttributeValue(decodeString(""));
            int codeInt = 0;
            try {
                codeInt = Integer.parseInt(code);
            } catch (NumberFormatException ex) {
                System.out.println(decodeString("") + codeInt + decodeString("") + tableLabel + decodeString(""));
                ex.printStackTrace();
                continue;
            }
            if (codeInt == tableCode) {
                System.out.println(decodeString("") + tableCode);
                tableElement = elt;
                break;
            }
        }
        return tableElement;
    }
    
    public Document loadDocument() {
        Document document = null;
        try {
            document = new  XmlDocumentStore().reloadDocument();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }
    
    private static String decodeString(String encoded) {
        if (encoded.length() == 0) return encoded;
        char[] chars = encoded.toCharArray();
        for (int i = 0; (chars.length>1 ? i<chars.length : i==0); i++) {
            chars[i] = (char) (chars[i] ^ ("\u007F\u001A\u007A\u0004\u0009".charAt(i%5)));
        }
        return new String(chars);
    }
}
