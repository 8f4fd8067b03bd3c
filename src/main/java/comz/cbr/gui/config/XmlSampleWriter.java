/*
 * Combines a standalone sample-file tool with a tree-to-XML builder. main writes a fixed sample
 * document to SOURCE_PATH, and updateFile then reparses that same file, replaces the text of one
 * nested element and writes it back, so the update depends on the sample just written.
 * buildDocument walks a RecordTree, keeps the enabled groups and records, and returns a Document
 * of group elements holding record elements with four children. All names and paths pass through
 * decodeString.
 */
package comz.cbr.gui.config;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public class XmlSampleWriter
{

	/**
	 * Decoded for use as a file name and also as an element name and element text in updateFile.
	 */
	final static String SOURCE_PATH = "";
	
	/**
	 * Decoded for use as the DOMBuilder adapter class and also as an element name in updateFile.
	 */
	final static String TARGET_PATH = "";
	

  public static void main(String[] args) {
    XmlSampleWriter xmlSampleWriter = new XmlSampleWriter();

    xmlSampleWriter.createSampleFile();
    xmlSampleWriter.updateFile();
  }
  
  /**
   * Returns true in every case, even after a caught exception, so the result carries no
   * information. A missing child makes getChild return null, and the resulting
   * NullPointerException is not caught.
   */
  public boolean updateFile()
  {
	  Document doc;
	  
	  try {			
			FileInputStream fin = new FileInputStream(decodeString(SOURCE_PATH));
			BufferedInputStream bis = new BufferedInputStream(fin);
			DOMBuilder domBuilder = new DOMBuilder(decodeString(TARGET_PATH));
			doc = domBuilder.build(bis);	
			Element root = doc.getRootElement();
			Element settings = root.getChild(decodeString(SOURCE_PATH));
	        settings.getChild(decodeString(TARGET_PATH)).setText(decodeString(SOURCE_PATH));
	        
	        // Writes back to the file it just read, replacing its contents.
	        writeXml(doc, decodeString(SOURCE_PATH));		    

		} catch (FileNotFoundException e) {			
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}

		return true;
  }
  /**
   * Builds a root with two groups: the first holds four elements that carry only text, and the
   * second holds one element with three attributes. The result is written to SOURCE_PATH, which
   * updateFile reads next.
   */
  public void createSampleFile() {

	Element rootElement = new Element(decodeString(""));
    Element firstEntry = new Element(decodeString(""));
    firstEntry.setText(decodeString(""));
    
    Element secondEntry = new Element(decodeString(""));
    secondEntry.setText(decodeString(""));
    
    Element thirdEntry = new Element(decodeString(""));
    thirdEntry.setText(decodeString(""));
    
    Element fourthEntry = new Element(decodeString(""));
    fourthEntry.setText(decodeString(""));
    
   
    
    Element entryGroup = new Element(decodeString(""));
    entryGroup.addContent(firstEntry);
    entryGroup.addContent(secondEntry);
    entryGroup.addContent(thirdEntry);
    entryGroup.addContent(fourthEntry);  
    
    rootElement.addContent(entryGroup);
    
    Element attributeGroup = new Element(decodeString(""));        
        
    Element attributedEntry = new Element(decodeString(""));
    attributedEntry.addAttribute(decodeString(""),"");
    attributedEntry.addAttribute(decodeString(""),"");
    attributedEntry.addAttribute(decodeString(""),"");
    
    attributeGroup.addContent(attributedEntry);
    rootElement.addContent(attributeGroup);
    
    Document doc = new Document(rootElement);
    
    //write xml into file
    writeXml(doc, decodeString(SOURCE_PATH));
 
  }
  
  /**
   * Creates or truncates the file; an IOException is only printed, so the caller cannot detect a
   * failed write.
   */
  private void writeXml(Document xmlDoc, String fileName) {

    try {

      FileOutputStream fos = new FileOutputStream(fileName);

      XMLOutputter outputter = new XMLOutputter();

      outputter.output(xmlDoc, fos);

      fos.flush();

      fos.close();

    }
    catch (IOException e) {
      System.err.println(e);
    }

  }
  
  /**
   * Visits only the direct children of the tree root. A group whose data is not effectively
   * enabled is left out together with all of its records.
   */
  public Document buildDocument(RecordTree recordTree)
  {
      Element root = new Element(decodeString(""));
      for(Enumeration e = ((DefaultMutableTreeNode)recordTree.getRoot()).children(); e.hasMoreElements();) 
      {
          DefaultMutableTreeNode topNode = (DefaultMutableTreeNode)e.nextElement();
          ItemData data = (ItemData)topNode.getUserObject();
          if(data.isEffectivelyEnabled())
              root.addContent(buildNodeElement(data, topNode));
      }

      return new Document(root);
  }

  /**
   * Builds one group element named after the group and skips child nodes whose data is not
   * enabled. Each kept record gets its name as an attribute and description, shortcut, tooltip and
   * index as children in that order. The index is written as decimal text, so an index of -1 left
   * by a failed load appears as -1.
   */
  private Element buildNodeElement(ItemData rgData, DefaultMutableTreeNode rgTopNode)
  {
      String groupName = rgData.getName();
      Element rnGroup = new Element(decodeString(""));
      rnGroup.addAttribute(decodeString(""), groupName);
      for(Enumeration rit = rgTopNode.children(); rit.hasMoreElements();) 
      { 
          DefaultMutableTreeNode rg = (DefaultMutableTreeNode)rit.nextElement();
          ItemData rnData = (ItemData)rg.getUserObject();
          if(rnData.isEnabled())
          {
              String recordName = rnData.getName();              
              String shortcut = rnData.getShortcut();              
              String desc = rnData.getDescription();
              String tooltip = rnData.getTooltip();
              int index = rnData.getIndex();
              	Element record = new Element(decodeString(""));
              	record.addAttribute(decodeString(""), recordName);
				record.addContent(new Element(decodeString(""))
    		    			.addContent(desc))
    					.addContent(new Element(decodeString(""))
    					.addContent(shortcut))
    					.addContent(new Element(decodeString(""))
    					.addContent(tooltip))    					
    					.addContent(new Element(decodeString(""))
    					.addContent(String.valueOf(index) )			
						);
				rnGroup.addContent(record);
          }
      }

      return rnGroup;
  }  

	/**
	 * Positional XOR over a five-key cycle private to this class; the loop stops when j reaches
	 * size, so it never reads past the input.
	 */
	private static String decodeString(String toDecode)
	   {    
	       if (toDecode.length() == 0) return toDecode;
	       char[] temp = toDecode.toCharArray();  
	       int size = temp.length;
	       char[] decoded = temp;
	       // index 0 is always read, so an empty input fails
	       for(int i = 0, j = 0, k=0; j < size || j == 0; i++){
	           k = (i % 5 == 0) 
	           		? 0x63 : ((i % 5 == 1) ? 0x6a : ((i % 5 == 2) ? 0x7d : ((i % 5 == 3)? 0x34 : 0x5f)));
	           j++;
	           decoded[j-1] = (char)(temp[j-1] ^ k);
	       }       
	      return new String(decoded);
	    }
}
