/*
 * Writes, edits and builds JDOM XML documents for the tool entry tree. main runs writeSample
 * first, which creates the file named by EMPTY_VALUE_2. It then runs updateSetting, which reads
 * that same file, changes one nested element's text and writes it back, so the file must exist
 * before the update. buildDocument converts an EntryTreeModel into a Document, keeping active
 * groups and their enabled entries, and returns it without writing it.
 */
package comz.cbr.gui.data;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public class XmlConfigEditor {

	static final String EMPTY_VALUE = "";
	static final String EMPTY_VALUE_2 = "";
	
	public XmlConfigEditor() {
		
	}
	
	public static void main(String args[]) {		
		XmlConfigEditor cfgEditor = new XmlConfigEditor();
		cfgEditor.writeSample();		
		cfgEditor.updateSetting();
	}
	
	public boolean updateSetting() {
		try {
			// The file named by EMPTY_VALUE_2 is read here and also written at the end, so the
			// edited document replaces the file it came from.
			FileInputStream in = new FileInputStream(decode(EMPTY_VALUE_2));
			BufferedInputStream bufin = new BufferedInputStream(in);
			DOMBuilder domBuilder = new DOMBuilder(decode(EMPTY_VALUE));			
			Document doc = domBuilder.build(bufin);
			Element root = doc.getRootElement();
			// Walks root, then a child, then a grandchild by decoded names; if either element is
			// absent, getChild returns null and the next call fails outside the catch clauses.
			Element cv = root.getChild(decode(EMPTY_VALUE));
			Element check = cv.getChild(decode(EMPTY_VALUE));
			check.setText(decode(EMPTY_VALUE));
			writeXml(doc, decode(EMPTY_VALUE_2));					  					
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();			
		} catch (org.jdom.JDOMException jdome) {
			jdome.printStackTrace();			
		}
		// true is returned on every path that reaches this line, including when reading or parsing
		// failed and was only printed.
		return true;		
	}

	/**
	 * Builds a root with two groups: one holding four elements with decoded text, and one holding
	 * a single entry with three decoded attribute names, each set to EMPTY_VALUE.
	 */
	public void writeSample() {
		Element root = new Element(decode(EMPTY_VALUE));
		Element textGroup = new Element(decode(EMPTY_VALUE));
		Element content = new Element(decode(EMPTY_VALUE));
		content.setText(decode(EMPTY_VALUE));  
		Element secondContent = new Element(decode(EMPTY_VALUE));
		secondContent.setText(decode(EMPTY_VALUE));
		Element thirdContent = new Element(decode(EMPTY_VALUE));
		thirdContent.setText(decode(EMPTY_VALUE));
		Element fourthContent = new Element(decode(EMPTY_VALUE));
		fourthContent.setText(decode(EMPTY_VALUE));
		textGroup.addContent(content); 
		textGroup.addContent(secondContent); 
		textGroup.addContent(thirdContent); 
		textGroup.addContent(fourthContent);
		root.addContent(textGroup);
		
		Element attributeGroup = new Element(decode(EMPTY_VALUE));
		Element attributeEntry = new Element(decode(EMPTY_VALUE));
		attributeEntry.addAttribute(decode(EMPTY_VALUE), EMPTY_VALUE);
		attributeEntry.addAttribute(decode(EMPTY_VALUE), EMPTY_VALUE);
		attributeEntry.addAttribute(decode(EMPTY_VALUE), EMPTY_VALUE);
		attributeGroup.addContent(attributeEntry);		
		root.addContent(attributeGroup);
		
		Document doc = new Document(root);
		writeXml(doc, decode(EMPTY_VALUE_2));
	}
		
	private void writeXml(Document document, String filename) {
		try {
			FileOutputStream out = new FileOutputStream(filename);
			new XMLOutputter().output(document, out);
			out.flush();		
			out.close();
		} catch (IOException ioe) {
			System.err.println(ioe);
		}
	}
	
	/**
	 * Requires the model's root to be a DefaultMutableTreeNode whose children carry ToolEntry user
	 * objects; an inactive group is left out together with all of its entries.
	 */
	public Document buildDocument(EntryTreeModel model) {
		Element root = new Element(decode(EMPTY_VALUE));
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)model.getRoot(); 
		Enumeration enumeration = rootNode.children();
		while(enumeration.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)enumeration.nextElement();
			ToolEntry parentEntry = (ToolEntry)child.getUserObject();
			if(parentEntry.isActive()) {   
				root.addContent(buildElement(parentEntry, child));
			}			
		}
		Document document = new Document(root);		
		return document;
	}
	
	/**
	 * The group element carries the entry's label, and only children whose isEnabled is true are
	 * kept. Each entry's first child element gets getShortcut, the second getGroup, the third
	 * getCommand and the fourth the index as text, so an index of -1 is written as "-1".
	 */
	private Element buildElement(ToolEntry parentEntry, DefaultMutableTreeNode parentNode) {
		String component = parentEntry.getLabel();
		Element element = new Element(decode(EMPTY_VALUE));
		element.addAttribute(decode(EMPTY_VALUE), component);
		Enumeration enumeration = parentNode.children();
		ToolEntry te;
	    String name, chn, tooltip, shortcut;
	    int active;
	    while(enumeration.hasMoreElements()) {	    						
			te = (ToolEntry)((DefaultMutableTreeNode)enumeration.nextElement()).getUserObject();
			if(te.isEnabled()) {             
	            name = te.getLabel();
	            chn = te.getGroup();
	            tooltip = te.getShortcut();
	            shortcut = te.getCommand();
	            active = te.getIndex();      
	            Element de = new Element(decode(EMPTY_VALUE));
	            de.addAttribute(decode(EMPTY_VALUE), name);
                de.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(tooltip))
                	.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(chn))
                	.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(shortcut))
                	.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(String.valueOf(active)));                                                  
                element.addContent(de);
			}						
		}
		return element;
	}
	
	// XORs every character with a repeating five-character key
	private static String decode(String s) {
		char[] ac = s.toCharArray();
		int i = 0;
		while (i < ac.length) {
			char c;
			switch(i % 5) {
			default:
				c = 'N';
				break;

			case 0:
				c = 'M';					
				break;

			case 1:
				c = '\f';
				break;

			case 2:
				c = 'Z';
				break;

			case 3:
				c = 'b';					
				break;
			}
			ac[i] = (char)(ac[i] ^ c);
			i++;
		}

		return new String(ac);
	}

}
