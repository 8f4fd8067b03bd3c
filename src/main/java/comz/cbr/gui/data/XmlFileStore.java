package comz.cbr.gui.data;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public class XmlFileStore
{
  public static final String dataFile = "";
  public static final String backupFile = "";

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
      DOMBuilder domBuilder = new DOMBuilder(xorChars(""));
      return domBuilder.build(bis);
    } catch (FileNotFoundException fileNotFound) {
      fileNotFound.printStackTrace();
    } catch (JDOMException mdomException) {
      mdomException.printStackTrace();
    }

    return null;
  }

  public Vector listEntries(String id)
    throws Exception, SQLException
  {
    return null;
  }

  // XOR-decodes the text with a repeating five-value key
  private static String xorChars(String str)
  {
    char[] arrayOfChar = str.toCharArray();
    int i = arrayOfChar.length;
    int j = 0;
    while (j < i) {
      int n;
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
