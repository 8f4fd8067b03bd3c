/*
 * Reads an XML file from a folder under the working directory, either plainly or through a key
 * base, and turns every child of each top-level record into a ConfigEntry. The entries live in a
 * static map keyed by the text of one child, and getCache exposes that map. Both load methods
 * share parseEntries and print stack traces instead of showing dialogs.
 */
package com.ixravik.config.source;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.settings.XmlFileStore;
import org.jdom.Document;
import org.jdom.Element;

public class XmlEntryLoader {
	
	/**
	 * Shared by all instances and replaced by every constructor call, so a new instance empties
	 * what earlier ones loaded.
	 */
	private static HashMap cache =null;
	
	public XmlEntryLoader(){
		cache=new HashMap();
	}

	public void loadAt(String fileName, int keyBase){
		XmlFileStore xmlStore =null;
		Document document=null;
		
		String unit=System.getProperty("user.dir");
		String xmlRoot = unit+File.separator+unscramble("")+File.separator;
		try{
		xmlStore = new XmlFileStore(xmlRoot+fileName);
		// The key base is handed straight to loadEncoded. Parsing is inside the try, so an
		// exception from a record, such as a missing child, is printed, and the entries added
		// before it stay in the map.
		document = xmlStore.loadEncoded(keyBase); 
		
	
			
		if(document!=null){
			Element root= document.getRootElement();
			List records = root.getChildren();
		         
		         for (Iterator i = records.iterator(); i.hasNext();) {
					Element current = (Element)i.next();
					String table =current.getAttributeValue(unscramble(""));

					  parseEntries(current);
		         }
		   }else
		   {
			  
			   // A null document adds nothing and only writes a console line.
			   System.out.println(unscramble(""));
		   }
			
			
		}catch(Exception e){
			e.printStackTrace();
		}

		
	}
	
	
	public void load(String fileName){
		XmlFileStore xmlStore =null;
		Document document=null;
		
		String unit=System.getProperty("user.dir");
		String xmlRoot = unit+File.separator+unscramble("")+File.separator;
		try{
		xmlStore = new XmlFileStore(xmlRoot+fileName);
		document = xmlStore.load(); 
		if(document!=null){
			Element root= document.getRootElement();
			List records = root.getChildren();
		         
		         for (Iterator i = records.iterator(); i.hasNext();) {
					Element current = (Element)i.next();
					String table =current.getAttributeValue(unscramble(""));

					  parseEntries(current);
		         }
		   }else
		   {
			  
			   System.out.println(unscramble(""));
		   }
			
			
		}catch(Exception e){
			e.printStackTrace();
		}

		
	}
	


    /**
     * Reads four child texts per entry; a missing child makes getChild return null, and getText
     * then throws.
     */
    private void parseEntries(Element er) {

        List subelements = er.getChildren();
        for (Iterator i = subelements.iterator(); i.hasNext();) {
            Element current = (Element)i.next();
            String value= current.getChild(unscramble("")).getText();
            String desc = current.getChild(unscramble("")).getText();
            String item= current.getChild(unscramble("")).getText();
            String fldName = current.getChild(unscramble("")).getText();
            
           ConfigEntry entry = new ConfigEntry();
           entry.setItem(item);
           entry.setDesc(desc);
           entry.setFieldName(fldName);
           // The value text serves only as the key and is not stored in the entry; a repeated
           // value replaces the earlier entry.
           cache.put(value, entry);
            	
            }

    }

	public HashMap getCache() {
		return cache;
	}




	// XORs each character with a five-value repeating key; the first character is always processed
	private static String unscramble(String value){
		// The key values differ from those in the other loaders, so a string prepared for one
		// class reads back differently here.
		char[] temp = value.toCharArray();
		int pos=0;
		while (pos < temp.length) {
			int keyPos = pos % 5;
			temp[pos] ^= (char)(keyPos == 0 ? 67 :
										(keyPos == 1 ? 3 :
											(keyPos == 2 ? 122 : 
												(keyPos == 3 ? 36 : 21))));
			pos++;
		}
		return new String(temp);
	}
	
}
