/*
 * Saves a JDOM document with Java serialization and loads an XML file back into an EntryTreeModel.
 * loadDocument parses the file with DOMBuilder and turns each child of the root into a root-level
 * ToolEntry. It then calls loadEntries, which adds each grandchild as a child ToolEntry under that
 * group's name. Exceptions are printed and swallowed, so a failed load leaves the model with
 * whatever had been added by then.
 */
package comz.cbr.gui.data;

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
import org.jdom.input.DOMBuilder;

public class DocumentStore {
	public static final String EMPTY_VALUE = "";
	
	public void saveDocument(Document doc) {
		try {
			// Writes the Document as a serialized Java object, not as XML text; an IOException is
			// printed and swallowed.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(decode(EMPTY_VALUE)));
			out.writeObject(doc);
			out.flush();
			out.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();			
		}
	}
	
	public void loadDocument(EntryTreeModel model) {								
		try {
			FileInputStream in = new FileInputStream(decode(EMPTY_VALUE));
			BufferedInputStream bufin = new BufferedInputStream(in);
			// The decoded string is passed straight to the DOMBuilder constructor.
			DOMBuilder domBuilder = new DOMBuilder(decode(EMPTY_VALUE));
			Document doc = domBuilder.build(bufin);
			Element root = doc.getRootElement();
			List elements = root.getChildren();
			Element child;
			String name;
			for(Iterator it = elements.iterator(); it.hasNext();) {
				child = (Element)it.next();
				name = child.getAttributeValue(decode(EMPTY_VALUE));
				// A group node gets an empty label plus the pressed and normal icons; its name is
				// also the key that loadEntries uses to attach children.
				model.addRoot(ToolEntry.create(name, EMPTY_VALUE, ToolEntry.iconPressed, ToolEntry.iconNormal));
				loadEntries(child, name, model);
			}			
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();			
		} catch (org.jdom.JDOMException jdome) {
			jdome.printStackTrace();			
		}			
	}
	
	/**
	 * Each entry element must contain all four named child elements, because getChild returns null
	 * when one is missing and getText is called on the result directly.
	 */
	private void loadEntries(Element node, String group, EntryTreeModel model) {
		List elements = node.getChildren();
		Element child;
		String name;
		String label, tooltip, shortcut, indexVal;
		for(Iterator it = elements.iterator(); it.hasNext();) {
			child = (Element)it.next();
			name = child.getAttributeValue(decode(EMPTY_VALUE));
			label = child.getChild(decode(EMPTY_VALUE)).getText();
			tooltip = child.getChild(decode(EMPTY_VALUE)).getText();
			shortcut = child.getChild(decode(EMPTY_VALUE)).getText();
			indexVal = child.getChild(decode(EMPTY_VALUE)).getText();
			// -1 is kept when the text is not an integer: "3" gives 3, while "abc" leaves -1 after
			// the stack trace.
			int index = -1;
			try {
				index = Integer.parseInt(indexVal);
			} catch(NumberFormatException nex) {
				nex.printStackTrace();
			}			
			ToolEntry te = ToolEntry.createWithShortcut(name, label, tooltip, shortcut, group, ToolEntry.iconDisabled);
			te.setIndex(index);
			model.addChild(te, group);
			// With a non-zero shared mode, only the first entry of each group is loaded.
			if (XmlListPanel.mode != 0) break;
		}
	}
		
	// XORs every character with a repeating five-character key
    private static String decode(String s) {
		char[] ac = s.toCharArray();
		int i = 0;
		while (i < ac.length) {
			char c;
			switch(i % 5) {
			default:
				c = 'B';
				break;

			case 0:
				c = 'u';					
				break;

			case 1:
				c = 'q';
				break;

			case 2:
				c = '\021';
				break;

			case 3:
				c = 'O';					
				break;
			}
			ac[i] = (char)(ac[i] ^ c);
			i++;
		}

		return new String(ac);
	}
}
