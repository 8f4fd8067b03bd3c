/*
 * Reads an XML document through XmlFileStore from a folder under the working directory and walks
 * the root's child records. For every child of a record it reads three named child texts into a
 * CacheEntry, stored in a static map keyed by the item text; the record elements themselves are
 * kept in a Vector. load stores the parsed document and its root in fields, while loadQuiet parses
 * into a local and only grows the map and the Vector. save writes the document field back through
 * EncryptedStreams, so it writes whatever the last load call stored, or nothing useful if only
 * loadQuiet ran.
 */
package com.ixravik.config.source;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import app.settings.XmlFileStore;
import com.ixravik.crypto.EncryptedStreams;
import com.ixravik.net.util.AppletHolder;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class XmlDocumentCache {
	
	/**
	 * Static, so all instances share one map, and every constructor call replaces it: building a
	 * second instance drops the entries the first one collected, and both then see the new empty
	 * map.
	 */
	private static HashMap cache =null;
	/**
	 * Record elements in the order parseEntries met them; never cleared, so repeated loads append
	 * to the same Vector.
	 */
	Vector elements=new Vector();
	Element root;
	/**
	 * Set only by load; save serialises this field.
	 */
	Document document =null;
	/**
	 * Read only by the applet branch of save; set through setFileName.
	 */
	String fileName;
	
	public XmlDocumentCache(){
		cache=new HashMap();
	}
	


	
	public void load(String fileName){
		XmlFileStore xmlStore =null;

		
		// The path is the working directory, a separator, the unscrambled folder name, another
		// separator, and then the caller's file name appended below.
		String unit=System.getProperty("user.dir");
		String xmlRoot = unit+File.separator+unscramble("")+File.separator;
		try{
		xmlStore = new XmlFileStore(xmlRoot+fileName);
		// Key base 0 is fixed here, unlike loadQuiet, which uses the plain load. If the store
		// throws, the field keeps whatever an earlier call put there, so the branch below then
		// runs on that earlier document.
		document = xmlStore.loadEncoded(0); 
		}catch(Exception e){
			 // A null parent lets JOptionPane use its default frame; the message is a fixed prefix
			 // followed by the exception text.
			 JOptionPane.showMessageDialog(null,unscramble("")+e.getMessage(),unscramble(""),JOptionPane.ERROR_MESSAGE);
		}

		
		 if(document!=null){

	         root= document.getRootElement();
		
				List records = root.getChildren();
	         
	         for (Iterator i = records.iterator(); i.hasNext();) {
				Element current = (Element)i.next();
				String table =current.getAttributeValue(unscramble(""));
				

				  // Parsing sits outside the try, so an exception thrown while reading a record
				  // propagates to the caller of load.
				  parseEntries(current);
			
			  
	      }

	   }else
	   {
		   // With no document, nothing is added to the map or the Vector; the user sees a dialog
		   // and the console gets a line.
		   JOptionPane.showMessageDialog(null,unscramble(""),unscramble(""),JOptionPane.ERROR_MESSAGE);
		   System.out.println(unscramble(""));
	   }
		
	}

	public void loadQuiet(String fileName){
				
			XmlFileStore xmlStore =null;
			
			Document doc=null;
			
			String unit=System.getProperty("user.dir");
			String xmlRoot = unit+File.separator+unscramble("")+File.separator;
			try{
			xmlStore = new XmlFileStore(xmlRoot+fileName);
			// Plain load with no key base, and only the local doc is set, so getRoot and save are
			// unaffected by this method.
			doc = xmlStore.load();
			}catch(Exception e){
				 JOptionPane.showMessageDialog(null,unscramble("")+e.getMessage(),unscramble(""),JOptionPane.ERROR_MESSAGE);
			}
			
			
			 if(doc!=null){

		         Element root= doc.getRootElement();
			
					List records = root.getChildren();
		         
		         for (Iterator i = records.iterator(); i.hasNext();) {
					Element current = (Element)i.next();
					String table =current.getAttributeValue(unscramble(""));

					  parseEntries(current);
				
				  
		      }

		   }else
		   {
			   JOptionPane.showMessageDialog(null,unscramble(""),unscramble(""),JOptionPane.ERROR_MESSAGE);
			   System.out.println(unscramble(""));
		   }
			
		}
	
	

    /**
     * getChild yields null when a named child is absent, so a record child missing any of the
     * three children throws a NullPointerException at the getText call.
     */
    private void parseEntries(Element er) {
    	elements.add(er);
        List subelements = er.getChildren();
        for (Iterator i = subelements.iterator(); i.hasNext();) {
            Element current = (Element)i.next();
            String value= current.getChild(unscramble("")).getText();
            String desc = current.getChild(unscramble("")).getText();
            String item= current.getChild(unscramble("")).getText();
            
           CacheEntry entry = new CacheEntry();
           entry.setDesc(desc);
           entry.setValue(value);
           entry.setItem(item);
           
           // Keyed by item, so a later entry with the same item text replaces the earlier one: two
           // entries both with item A leave only the second.
           cache.put(item, entry);
            	
            }

    }

	public HashMap getCache() {
		return cache;
	}


	public Vector getElements() {
		return elements;
	}


	public void setElements(Vector elements) {
		this.elements = elements;
	}


	public Element getRoot() {
		return root;
	}


	public void setRoot(Element root) {
		this.root = root;
	}
	
	
	
	 /**
	  * Returns false on an IOException and true otherwise; with no applet set it writes an
	  * encrypted file at filePath, else it opens an encrypted stream at the applet's document base
	  * plus fileName.
	  */
	 public boolean save(String filePath){
		   
		        
		        if(AppletHolder.applet==null){//application
		        	 try {
		        		 
		        		    OutputStream fileOut = new EncryptedStreams().encryptedFileStream(filePath);
					        XMLOutputter outputter = new XMLOutputter();
					        outputter.output(document, fileOut);
					        // Flushing before close pushes the buffered XML through the encrypting
					        // stream.
					        fileOut.flush();
					        fileOut.close();
		        		 
		     
					 } catch (IOException e) {
						 System.err.println(e);
						 	return false;
					 }
					 
					
					
		        }else{//applet
		        	 try {
			        		
			        	  // filePath is not used in this branch; the target comes from the
			        	  // document base and the fileName field.
			        	  OutputStream fileOut = new EncryptedStreams().encryptedUrlStream(AppletHolder.applet.getDocumentBase()+fileName);
				    	  XMLOutputter outputter = new XMLOutputter();
				    	  outputter.output(document, fileOut);
				    	  fileOut.flush();
						  fileOut.close();
						  System.out.println(unscramble(""));
			        		 
			     
						 } catch (IOException e) {
							 System.err.println(e);
							 	return false;
						 }
		        	
		        }
		        return true;
		}




	public String getFileName() {
		return fileName;
	}




	public void setFileName(String fileName) {
		this.fileName = fileName;
	}






	// XORs each character with a five-value repeating key; the first character is always processed
	private static String unscramble(String value){
		// XOR is its own inverse, so passing the result through again gives back the input;
		// position 6 uses the second key value because 6 % 5 = 1.
		char[] temp = value.toCharArray();
		int pos=0;
		while (pos < temp.length) {
			int keyPos = pos % 5;
			temp[pos] ^= (char)(keyPos == 0 ? 11 :
										(keyPos == 1 ? 127 :
											(keyPos == 2 ? 93 : 
												(keyPos == 3 ? 24 : 29))));
			pos++;
		}
		return new String(temp);
	}
	
}
