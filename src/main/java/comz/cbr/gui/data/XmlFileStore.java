/*
 * Loads and saves JDOM documents in two files, a main one and a backup, and turns the main
 * document into list items. The paths are decoded by xorChars on each call. The public read and
 * save methods only pick a path and delegate to readDocumentFile or writeDocument, which catch I/O
 * and parse errors and report them as a null document or a false result. listEntries reads the
 * main file afresh on every call.
 */
package comz.cbr.gui.data;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import comz.cbr.gui.browse.ListItem;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public class XmlFileStore
{
  public static final String dataFile = "";
  public static final String backupFile = "";

  /**
   * Declares Exception, yet readDocumentFile catches file-not-found and parse failures and returns
   * null for them, so callers must check for null.
   */
  public Document readDocument()
    throws Exception, SQLException
  {
    return readDocumentFile(xorChars(""));
  }

  public Document readBackupDocument()
    throws Exception, SQLException
  {
    return readDocumentFile(xorChars(""));
  }

  public boolean saveDocument(Document document)
    throws Exception, SQLException
  {
    return writeDocument(document, xorChars(""));
  }

  public boolean saveBackupDocument(Document doc)
    throws Exception, SQLException
  {
    return writeDocument(doc, xorChars(""));
  }

  /**
   * Creates or overwrites the file at str and writes the whole tree in XMLOutputter's default
   * format. A true result means the stream was flushed and closed without an IOException.
   */
  protected boolean writeDocument(Document document, String str)
  {
    try
    {
      FileOutputStream os = new FileOutputStream(str);
      XMLOutputter outputter = new XMLOutputter();
      outputter.output(document, os);
      os.flush();
      os.close();
      return true;
    } catch (IOException e) {
      System.err.println(e);
      return false;
    }
  }

  protected Document readDocumentFile(String str)
  {
    try {
      FileInputStream is = new FileInputStream(str);
      BufferedInputStream bis = new BufferedInputStream(is);
      // The argument names the DOM adapter class that DOMBuilder uses to parse the stream.
      DOMBuilder domBuilder = new DOMBuilder(xorChars(""));
      return domBuilder.build(bis);
    } catch (FileNotFoundException fileNotFound) {
      fileNotFound.printStackTrace();
    } catch (JDOMException mdomException) {
      mdomException.printStackTrace();
    }

    return null;
  }

  // the records of the group named id, as list items for the lazy tree
  // (group name attribute, then the record's name attribute and its four
  // child elements, the fourth the index)
  public Vector listEntries(String id)
    throws Exception, SQLException
  {
    // This vector is returned as is, and may be empty, when the file could not be read or no group
    // matches.
    Vector entries = new Vector();
    Document document = readDocument();
    if (document == null)
      return entries;
    Iterator groups = document.getRootElement().getChildren().iterator();
    while (groups.hasNext()) {
      Element group = (Element) groups.next();
      // Only the first attribute of a group is compared. Every matching group adds its records, so
      // several groups with the same name have their records concatenated.
      if (group.getAttributes().isEmpty()
          || !((Attribute) group.getAttributes().get(0)).getValue().equals(id))
        continue;
      Iterator records = group.getChildren().iterator();
      while (records.hasNext()) {
        Element record = (Element) records.next();
        List fields = record.getChildren();
        // Records with no attribute or with fewer than four child elements are skipped.
        if (record.getAttributes().isEmpty() || fields.size() < 4)
          continue;
        int index;
        try {
          // Surrounding whitespace is trimmed. A value such as "x" yields -1 instead of failing
          // the whole list.
          index = Integer.parseInt(((Element) fields.get(3)).getText().trim());
        } catch (NumberFormatException e) {
          index = -1;
        }
        // Argument order is the record name, false, then the texts of child elements 1, 0 and 2,
        // then the index.
        entries.addElement(new ListItem(((Attribute) record.getAttributes().get(0)).getValue(), false,
            ((Element) fields.get(1)).getText(), ((Element) fields.get(0)).getText(),
            ((Element) fields.get(2)).getText(), index));
      }
    }
    return entries;
  }

  // XOR-decodes the text with a repeating five-value key
  private static String xorChars(String str)
  {
    char[] arrayOfChar = str.toCharArray();
    int i = arrayOfChar.length;
    int j = 0;
    while (j < i) {
      int n;
      // Position 8 gives 8 % 5 = 3, so that character is XORed with 88.
      switch (j % 5)
      {
      case 0:
        n = 49;
        break;
      case 1:
        n = 13;
        break;
      case 2:
        n = 16;
        break;
      case 3:
        n = 88;
        break;
      default:
        n = 11;
      }
      arrayOfChar[j] = (char)(arrayOfChar[j] ^ n);
      j++;
    }
    return new String(arrayOfChar);
  }
}
