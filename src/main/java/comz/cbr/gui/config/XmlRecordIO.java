/*
 * Persists and reloads the record tree's data. saveDocument writes a JDOM Document with Java
 * object serialization rather than as XML text. loadRecords parses an XML file through DOMBuilder
 * and rebuilds the tree: each child of the root becomes a root node of RecordTree, and loadEntries
 * adds each of that element's children as an entry under it.
 */
package comz.cbr.gui.config;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;

public class XmlRecordIO {
	/**
	 * Also passed as the description argument when group items are created.
	 */
	public static final String EMPTY = "";

	public void saveDocument(Document currentDocument)
	{
		try
	    {   
			// A document that is not serializable raises NotSerializableException, an IOException,
			// which is only printed here.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(decodeString(EMPTY)));        
			out.writeObject(currentDocument);        
			out.flush();       
			out.close();    
	    } catch(IOException ex) {       
	    	ex.printStackTrace();   
	    }
	}

	public void loadRecords(RecordTree recordTree)
	{
		 try {
			 	// The string given to DOMBuilder names the DOM adapter class it uses for parsing.
			 	DOMBuilder builder = new DOMBuilder(decodeString(EMPTY));
			    FileInputStream fin = new FileInputStream(decodeString(EMPTY));			
				BufferedInputStream bis = new BufferedInputStream(fin);			
				Document doc = builder.build(bis);	
				Element recordGroups = doc.getRootElement();
				List recordGroupList = recordGroups.getChildren();
			    
				String name;
			    for(Iterator i = recordGroupList.iterator(); i.hasNext();)
			    {
			        Element recordGroup = (Element)i.next();			        			    
			        name = recordGroup.getAttributeValue(decodeString(EMPTY));
					// Each group is added as a root node before loadEntries adds its entries under
					// the same name.
					recordTree.addRoot(ItemData.create(name,EMPTY, ItemData.hoverIcon, ItemData.bannerIcon));

			        loadEntries(recordGroup, name, recordTree);    
			    }
			} catch (FileNotFoundException e) {			
				e.printStackTrace();
			} catch (JDOMException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Reads four child texts per record by element name. getChild returns null for a missing
	 * child, so a record lacking any of them throws NullPointerException and stops loading. An
	 * index that is not an integer is printed and stored as -1. In test mode only the first record
	 * of each group is added.
	 */
	private void loadEntries(Element rgNameNode, String rgName, RecordTree recordTree)	
	{	    
	     List recordList = rgNameNode.getChildren();   
	     for(Iterator iterator = recordList.iterator(); iterator.hasNext();)
	     {
	    	Element record = (Element) iterator.next();
	    	String name = record.getAttributeValue(decodeString(EMPTY));
	    	String desc = record.getChild(decodeString(EMPTY)).getText();
	    	String shortcut = record.getChild(decodeString(EMPTY)).getText();
	    	String tooltip = record.getChild(decodeString(EMPTY)).getText();
	    	String indexStr = record.getChild(decodeString(EMPTY)).getText();
	   
	    	int index = -1;
	    	try {
	    		index = Integer.parseInt(indexStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
	    	

			ItemData item = ItemData.createWithKey(name, desc, shortcut, tooltip, rgName, ItemData.pressedIcon);	    	
	    	item.setIndex(index);    	
	    	recordTree.addEntry(item, rgName);    	
	    	if(XmlEditorPanel.testMode) break;
	     }
	}	
	
	private static String decodeString(String toDecode)
	   {   
	       if (toDecode.length() == 0) return toDecode;
	       char[] temp = toDecode.toCharArray();
	       int size = temp.length;
	       char[] decoded = temp;
	       // index 0 is always read, so an empty input fails
	       for(int i = 0, j = 0, k=0; j < size || j == 0; i++){
	           k = (i % 5 == 0) 
	           		? 0x5b : ((i % 5 == 1) ? 0x32 : ((i % 5 == 2) ? 0x2a : ((i % 5 == 3)? 0x60 : 0x3c)));
	           j++;
	           decoded[j-1] = (char)(temp[j-1] ^ k);
	       }      
	      return new String(decoded);
	   }

}
