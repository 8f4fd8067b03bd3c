/*
 * A Config subclass for a folder in a category tree, displayed by its name, that fills a tree node
 * lazily from an XmlFileStore listing of that name. loadChildren expects the node's first child to
 * hold a String placeholder. It removes that placeholder and adds one child per listed
 * SearchResult, each wrapped in a NodeWrapper. Each subfolder gets its own placeholder so it can
 * be expanded the same way later. When Config.flowFlag is set, the placeholder check is skipped
 * and the method returns the folder flag of the first listed entry without adding anything.
 */
package comz.cbr.gui.dialogs;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import comz.cbr.gui.data.XmlFileStore;

public class FolderNode extends Config {
  public static final String EMPTY = "";

  public FolderNode(String name, String key) {
    super(name, key);
  }

  public String toString() {
    return (name);
  }


  /**
   * loadChildren replaces the placeholder child of the folder node with the
   * entries listed by the file store for this folder
   *
   * @param folderNode DefaultMutableTreeNode
   * @return boolean
   */
   public boolean loadChildren(DefaultMutableTreeNode folderNode) {
	   boolean flag = Config.flowFlag;
 	   DefaultMutableTreeNode first =
	    	(DefaultMutableTreeNode) folderNode.getFirstChild();

	    if (!flag) {
	    if (first == null) {
	      return false;
	    }
	    DefaultMutableTreeNode firstChild = first;
	    Object auxData = firstChild.getUserObject();
	    if (!flag) {
	    // Loaded children hold NodeWrapper objects, not Strings, so a non-String first child makes
	    // the method return false and leave the children as they are. This keeps a second
	    // expansion from adding the entries twice.
	    if (!(auxData instanceof String)) {
	      return false;
	    }

	    folderNode.removeAllChildren();
	    }
	    }


    Vector children = null;
    try {
      XmlFileStore fs = new XmlFileStore();
      children = fs.listEntries(name);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    if (children == null) {
        return true;
    }
    SearchResult entry;
    boolean auxBool;
    CatalogEntry ge;
    FolderNode giFolder;
    NodeWrapper nw;
    DefaultMutableTreeNode node;

    int i = 0;
    while (true) {
      if (i >= children.size()) {
        break;
      }

      entry = (SearchResult) children.elementAt(i);
      auxBool = entry.isFolder();
      if (flag) {
    	  return auxBool;	
      }

      // Folder entries become FolderNode objects built from name and key and get
      // CategoryTree.leafIcon. Other entries become CatalogEntry objects built from name, label,
      // path, key and level and get folderClosedIcon.
      if (auxBool) {
        giFolder = new FolderNode(entry.getName(),
                                entry.getKey());
        nw = new NodeWrapper(CategoryTree.leafIcon, null, giFolder);
      }
      else {
        ge = new CatalogEntry(entry.getName(),
                               entry.getLabel(), entry.getPath(), entry.getKey(),
                               entry.getLevel());

        nw = new NodeWrapper(CategoryTree.folderClosedIcon, null, ge);
      }
      node = new DefaultMutableTreeNode(nw);
      folderNode.add(node);
      if (!flag) {
      if (entry.isFolder()) {
    	  // placeholder child so the folder can be expanded later
    	  node.add(new DefaultMutableTreeNode(new String(FolderNode.decrypt(""))));
      }
      }
      if (flag) {
    	  break;
      }

      i++;
    }

	// Reached after every listed entry has been added, or at once when the listing is empty.
	return true;
  }

  // XOR-decodes the string with a five-character key; the first character is always processed
  private static String decrypt(String inStr) {
	char[] chars = inStr.toCharArray();
	int len = chars.length;
	int i = 0;
	while (i < len) {
		char key;
		switch (i % 0x5) {
		case 0: key = 'O'; break;
		case 1: key = '['; break;
		case 2: key = '`'; break;
		case 3: key = 0x0019; break;
		default: key = '['; break;
		}
		chars[i] = (char)(chars[i] ^ key);
		i++;
	}

	return new String(chars);
  }


}
