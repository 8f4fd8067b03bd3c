/*
 * Reads XML records from a folder under the working directory and builds, for every child of each
 * record, a CacheEntry filled from eight named child texts. The entries are kept in a static map
 * keyed by the fourth text, the one stored as item. loadAt decodes with a key base and prints
 * failures, while load reads plainly, reports problems in dialogs and lets parsing exceptions
 * escape to its caller.
 */
package com.ixravik.config.source;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import app.settings.XmlFileStore;
import org.jdom.Document;
import org.jdom.Element;

public class XmlRecordLoader {
	
	/**
	 * Shared by all instances and replaced by every constructor call, so a new instance discards
	 * earlier entries.
	 */
	private static HashMap cache =null;
	
	public XmlRecordLoader(){
		cache=new HashMap();
	}
	


	public void loadAt(String fileName, int keyBase){
		XmlFileStore xmlStore =null;
		Document document=null;
		
		String unit=System.getProperty("user.dir");
		String xmlRoot = unit+File.separator+unscramble("")+File.separator;
		try{
		xmlStore = new XmlFileStore(xmlRoot+fileName);
		// Parsing is inside this try, so a failure in any record is printed and entries added
		// before it remain.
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
		}catch(Exception e){
			 // The document is a local still null after a failure, so the null branch below also
			 // runs and a second dialog follows this one.
			 JOptionPane.showMessageDialog(null,unscramble("")+e.getMessage(),unscramble(""),JOptionPane.ERROR_MESSAGE);

		}

		
		 if(document!=null){
	         Element root= document.getRootElement();
			
				List records = root.getChildren();
	         
	         for (Iterator i = records.iterator(); i.hasNext();) {
				Element current = (Element)i.next();
				String table =current.getAttributeValue(unscramble(""));

				  // This call is outside the try, so exceptions from parseEntries reach the caller
				  // of load.
				  parseEntries(current);
		      }
		   }else
		   {
			   JOptionPane.showMessageDialog(null,unscramble(""),unscramble(""),JOptionPane.ERROR_MESSAGE);
			   System.out.println(unscramble(""));
		   }
			
		}
	
	


    /**
     * Mapping by position: the first text goes to code, the second to value, the third to desc,
     * the fourth to item and the key, and the last four to detail, note, remark and comment. A
     * missing child throws at getText.
     */
    private void parseEntries(Element er) {

        List subelements = er.getChildren();
        for (Iterator i = subelements.iterator(); i.hasNext();) {
            Element current = (Element)i.next();
            String ad0= current.getChild(unscramble("")).getText();
            String ad1= current.getChild(unscramble("")).getText();
            
            String ad2 = current.getChild(unscramble("")).getText();
            String ad3= current.getChild(unscramble("")).getText();
            String ad4= current.getChild(unscramble("")).getText();
            String ad5= current.getChild(unscramble("")).getText();
            String ad6= current.getChild(unscramble("")).getText();
            String ad7= current.getChild(unscramble("")).getText();
            
           CacheEntry entry = new CacheEntry();
           entry.setDesc(ad2);
           entry.setValue(ad1);
           entry.setItem(ad3);
          
           entry.setDetail(ad4);
           entry.setNote(ad5);
           entry.setRemark(ad6);
           entry.setComment(ad7);
           entry.setCode(ad0);
           
           // A repeated item text replaces the earlier entry, so the last record wins.
           cache.put(ad3, entry);
        }

    }

	public HashMap getCache() {
		return cache;
	}




	// XORs each character with a five-value repeating key; the first character is always processed
	private static String unscramble(String value){
		// Applying this twice restores the input; position 8 uses the fourth key value because 8 %
		// 5 = 3.
		char[] temp = value.toCharArray();
		int pos=0;
		while (pos < temp.length) {
			int keyPos = pos % 5;
			temp[pos] ^= (char)(keyPos == 0 ? 120 :
										(keyPos == 1 ? 102 :
											(keyPos == 2 ? 101 : 
												(keyPos == 3 ? 72 : 18))));
			pos++;
		}
		return new String(temp);
	}
	
	
}
