package comz.cbr.gui.config;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public class XmlDocumentStore {
	
	public static final String filePath = "";	
	public static final String backupPath = "";	

	public Document loadDocument() throws Exception, SQLException {
		return readDocument(decodeString(""));
	}

	public Document reloadDocument() throws Exception, SQLException {
		return readDocument(decodeString(""));
	}
	
	public boolean saveDocument(Document document) throws Exception, SQLException {
		return writeDocument(document, decodeString(""));
	}
	
	public boolean saveBackup(Document document) throws Exception, SQLException {
		return writeDocument(document, decodeString(""));
	}
	
	protected boolean writeDocument(Document document, String path) {
		boolean result = false;
		try {
				FileOutputStream  fileOutputStream = new FileOutputStream  (path);
				XMLOutputter out = new XMLOutputter ();
				out.output(document, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();
				
				result = true;
			} catch (IOException e) {
				System.err.println (e);
			}
		
		return result;
	}

	protected Document readDocument(String path) {
		Document document = null;
		
		try {
			FileInputStream  fileStream  = new FileInputStream  (path);
			InputStream inputStream = new BufferedInputStream(fileStream );
			DOMBuilder builder = new DOMBuilder(decodeString(""));
			document = builder.build(inputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return document;
	}
	
	public Vector listEntries(String tableCode) throws Exception, SQLException {
		Vector entries = null;
		return entries;
	}
	
	  private static String decodeString(String encoded) {
	        if (encoded.length() == 0) return encoded;
	        char[] chars = encoded.toCharArray();
	        for (int i = 0; (chars.length>1 ? i<chars.length : i==0); i++) {
	            chars[i] = (char) (chars[i] ^ ("\u001D\u0057\u0002\u0073\u006C".charAt(i%5)));
	        }
	        return new String(chars);
	    }
}
