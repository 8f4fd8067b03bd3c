/*
 * Shows a tree of categories and their items in a JTree over a RecordTree model, and lets the user
 * add, edit and delete nodes through a popup menu. The constructor builds the components, adds an
 * export button, fills the model from XmlDocumentStore and then reloads it. A mouse listener calls
 * showPopup, which enables menu items by node depth. The menu handlers open EntryDialog or
 * RecordInputDialog, and those dialogs call back into addItem or addRecord to change the model.
 * saveTree writes the model back through XmlSampleWriter and the store.
 */
package comz.cbr.gui.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Main window showing the tree of categories and their items
 */
public class MainFrame extends JFrame {

    JPanel contentPanel;
    BorderLayout layout = new BorderLayout();
    JScrollPane treeScroll = new JScrollPane();
    JTree tree;
    /**
     * Holds category nodes under the root and item nodes under each category. Each public change
     * below is followed by reload so the JTree repaints.
     */
    RecordTree treeModel;
    /**
     * Item order matters: showPopup addresses Add, Edit and Delete by the indexes 0, 1 and 2 that
     * the adds in initComponents give them.
     */
    JPopupMenu popupMenu = new JPopupMenu();
    JMenuItem addMenuItem = new JMenuItem();
    JMenuItem editMenuItem = new JMenuItem();
    JMenuItem deleteMenuItem = new JMenuItem();

    /**
     * Order matters: initComponents creates treeModel, loadTree fills it, and reload then
     * publishes it to the JTree. An error while building the components is only printed, after
     * which loadTree would fail on a null model.
     */
    public MainFrame(String s) {
        super(s);
        // 64 is AWTEvent.WINDOW_EVENT_MASK, so window events are delivered to processWindowEvent
        // even when no window listener is added.
        enableEvents(64L);
        try {
            initComponents();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        JButton jbutton = new JButton(de(""));
        jbutton.addActionListener(new ExportListener(this));
        getContentPane().add(jbutton, de(""));
        loadTree();
        treeModel.reload();
    }

    /**
     * Each child of the root element becomes a category named by one of its attributes. The
     * category node is added before loadChildren attaches its items under that name. A load
     * failure is printed and reported in a message dialog, and the tree stays empty.
     */
    public void loadTree() {
        Document document = null;
        try {
            XmlDocumentStore xmldocumentstore = new XmlDocumentStore();
            document = xmldocumentstore.loadDocument();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(document == null) {
            JOptionPane.showMessageDialog(this, de(""), de(""), 1);
            return;
        }
        List list = document.getRootElement().getChildren();
        for(Iterator iterator = list.iterator(); iterator.hasNext();) {
            Element element = (Element)iterator.next();
            String category = element.getAttributeValue(de(""));
            treeModel.addCategoryNode(ItemData.create(category, "", ItemData.hoverIcon, ItemData.bannerIcon));
            loadChildren(element, category);
        }
    }

    /**
     * Each child element gives a name attribute and the text of four child elements. A missing
     * child throws NullPointerException, because JDOM's getChild returns null. The fourth text is
     * parsed as the index; non-numeric text prints the error and keeps -1, so "x" yields index -1.
     * s1 is the category each item is stored under and attached to.
     */
    protected void loadChildren(Element parent, String s1) {
        ItemData itemdata = null;
        List list = parent.getChildren();
        for(Iterator iterator = list.iterator(); iterator.hasNext();) {
            Element element = (Element)iterator.next();
            String s2 = element.getAttributeValue(de(""));
            Element element1 = element.getChild(de(""));
            String s3 = element1.getText();
            Element element2 = element.getChild(de(""));
            String s4 = element2.getText();
            Element element3 = element.getChild(de(""));
            String s5 = element3.getText();
            Element element4 = element.getChild(de(""));
            String s6 = element4.getText();
            int i = -1;
            try
            {
                i = Integer.parseInt(s6);
            }
            catch(NumberFormatException numberformatexception)
            {
                numberformatexception.printStackTrace();
            }
            itemdata = ItemData.createWithKey(s2, s3, s4, s5, s1, ItemData.pressedIcon);
            itemdata.setIndex(i);
            treeModel.addItemNode(itemdata, s1);
            // In test mode loading stops after the first item of each category.
            if(XmlEditorPanel.testMode) break;
        }
    }

    /**
     * Serializes the whole model with XmlSampleWriter and stores it, and any exception counts as a
     * failed save. Outside test mode a successful save shows one message and returns, while a
     * failure falls through to the other message.
     */
    protected void saveTree() {
        XmlSampleWriter xmlsamplewriter = new XmlSampleWriter();
        Document document = xmlsamplewriter.buildDocument(treeModel);
        boolean flag = false;
        try {
            XmlDocumentStore xmldocumentstore = new XmlDocumentStore();
            flag = xmldocumentstore.saveDocument(document);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        if(flag) {
            JOptionPane.showMessageDialog(this, de(""), de(""), 1);
            if(!XmlEditorPanel.testMode)
                return;
        }
        JOptionPane.showMessageDialog(this, de(""), de(""), 1);
    }

    /**
     * Sets a fixed 205 by 357 window size. The root node carries an ItemData like the category and
     * item nodes built elsewhere in this class.
     */
    private void initComponents() throws Exception {
        contentPanel = (JPanel)getContentPane();
        contentPanel.setLayout(layout);
        setSize(new Dimension(205, 357));
        setTitle(de(""));
        addMenuItem.setText(de(""));
        addMenuItem.addActionListener(new AddListener(this));
        editMenuItem.setText(de(""));
        editMenuItem.addActionListener(new EditListener(this));
        deleteMenuItem.setText(de(""));
        deleteMenuItem.addActionListener(new DeleteListener(this));
        contentPanel.add(treeScroll, de(""));
        DefaultMutableTreeNode defaultmutabletreenode = new DefaultMutableTreeNode(ItemData.create(de(""), de(""), ItemData.hoverIcon, ItemData.bannerIcon));
        treeModel = new RecordTree(defaultmutabletreenode);
        tree = new JTree(treeModel);
        treeScroll.getViewport().add(tree, null);
        popupMenu.add(addMenuItem);
        popupMenu.add(editMenuItem);
        popupMenu.add(deleteMenuItem);
        // Clicks on the tree reach showPopup through TreeMouseListener.
        tree.addMouseListener(new TreeMouseListener(this));
    }

    /**
     * Selects the node under (i, j), enables every popup item, then disables some by the node's
     * depth. Outside test mode, the root loses items 1 and 2, leaving Add. A category, whose
     * parent is the root, loses item 1, leaving Add and Delete. An item node reaches the last loop
     * with flag 0 and loses item 0, leaving Edit and Delete.
     */
    protected synchronized void showPopup(int i, int j) {
        boolean isTest = XmlEditorPanel.testMode;
        // popup item indexes to disable for: other nodes, category nodes, the root
        int ai[] = {
            0
        };
        int ai1[] = {
            1
        };
        int ai2[] = {
            1, 2
        };
        TreePath treepath = tree.getPathForLocation(i, j);
        tree.setSelectionPath(treepath);
        DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode)treepath.getLastPathComponent();
        DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode)treeModel.getRoot();
        if(defaultmutabletreenode == null)
            return;
        int k = 0;
        while (true) {
            int flag;
            label0: {
                if (k < popupMenu.getSubElements().length) {
                    ((JMenuItem)popupMenu.getSubElements()[k]).setEnabled(true);
                    k++;
                    if (isTest) {
                        flag = defaultmutabletreenode.getParent().equals(defaultmutabletreenode1) ? 1 : 0;
                        break label0;
                    }
                    if (!isTest) {
                        continue;
                    }
                }
                // Each break out of the outer loop skips the remaining checks and goes straight to
                // showing the menu.
                flag = defaultmutabletreenode.equals(defaultmutabletreenode1) ? 1 : 0;
                if (!isTest) {
                    if (flag != 0) {
                        int l = 0;
                        while (l < ai2.length) {
                            ((JMenuItem)popupMenu.getSubElements()[ai2[l]]).setEnabled(false);
                            l++;
                            if (isTest) {
                                return;
                            }
                            if (isTest) {
                                break;
                            }
                        }
                        if (!isTest) {
                            break;
                        }
                    }
                    flag = defaultmutabletreenode.getParent().equals(defaultmutabletreenode1) ? 1 : 0;
                }
            }
            if (!isTest) {
                if (flag != 0) {
                    int k1 = 0;
                    while (k1 < ai1.length) {
                        ((JMenuItem) popupMenu.getSubElements()[ai1[k1]]).setEnabled(false);
                        k1++;
                        if (isTest) {
                            return;
                        }
                        if (isTest) {
                            break;
                        }
                    }
                    if (!isTest) {
                        break;
                    }
                }
                flag = 0;
            }
            // The loop starts at flag, so a flag of 1 would skip ai entirely; outside test mode
            // flag is always 0 by this point.
            int i1 = flag;
            while (i1 < ai.length) {
                ((JMenuItem)popupMenu.getSubElements()[ai[i1]]).setEnabled(false);
                i1++;
                if (isTest) {
                    return;
                }
                if (isTest) {
                    break;
                }
            }
            break;
        }

        popupMenu.show(tree, i, j);
    }

    public void addCategory(String s) {
        treeModel.addCategoryNode(ItemData.create(s, de(""), ItemData.hoverIcon, ItemData.bannerIcon));
        treeModel.reload();
    }

    /**
     * s is the category, and the rest are the name, path, type and notes. They are reordered so
     * the category comes last for createWithKey, matching loadChildren's call.
     */
    public void addItem(String s, String s1, String s2, String s3, String s4) {
        ItemData itemdata = ItemData.createWithKey(s1, s2, s3, s4, s, ItemData.pressedIcon);
        treeModel.addItemNode(itemdata, s);
        treeModel.reload();
    }

    /**
     * originalName lets the model find the entry to replace even when the dialog changed its name.
     */
    public void addRecord(String s, String originalName, String s1, String s2, String s3, String s4) {
        treeModel.addRecordNode(s, originalName, s1, s2, s3, s4);
        treeModel.reload();
    }

    /**
     * The path count gives the level: 1 is the root, which opens RecordInputDialog; 2 is a
     * category, whose name, taken from path component 1, becomes the EntryDialog's category.
     * Deeper selections do nothing, since showPopup disables Add for them. With no selection
     * getPathCount throws NullPointerException.
     */
    void onAddClicked(ActionEvent actionevent) {
        boolean isTest = XmlEditorPanel.testMode;
        TreePath treepath = tree.getSelectionPath();
        int pathCount = treepath.getPathCount();
        int i = pathCount;
        int j = 1;
        if (!isTest) {
            if (i == j) {
                centerDialog(new RecordInputDialog(this, "", true));
                if (!isTest)
                    return;
            }
            i = pathCount;
            j = 2;
        }
        if (i == j) {
            DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) treepath.getPathComponent(1);
            String s = ((ItemData) defaultmutabletreenode.getUserObject()).getName();
            EntryDialog entrydialog = new EntryDialog(this, "", true, s);
            centerDialog(entrydialog);
        }
    }

    /**
     * Expects an item node, so the path has at least three components: index 1 is the category and
     * index 2 the item. The item's description, shortcut and tooltip fill the path field, the type
     * combo and the notes.
     */
    void onEditClicked(ActionEvent actionevent) {
        TreePath treepath = tree.getSelectionPath();
        int i = treepath.getPathCount();
        DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode)treepath.getPathComponent(1);
        String s = ((ItemData)defaultmutabletreenode.getUserObject()).getName();
        DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode)treepath.getPathComponent(2);
        ItemData itemdata = (ItemData)defaultmutabletreenode1.getUserObject();
        EntryDialog entrydialog = new EntryDialog(this, "", true, s);
        entrydialog.populate(itemdata.getName(), itemdata.getDescription(), itemdata.getShortcut(), itemdata.getTooltip());
        centerDialog(entrydialog);
    }

    /**
     * A path count of 2 removes a category and 3 removes an item. Both need a YES answer, which
     * showConfirmDialog returns as 0 for option type 0 (YES_NO_OPTION). The path count and the
     * answer are printed to standard output.
     */
    void onDeleteClicked(ActionEvent actionevent) {
        boolean isTest = XmlEditorPanel.testMode;
        TreePath treepath = tree.getSelectionPath();
        int pathCount = treepath.getPathCount();
        DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode)treepath.getPathComponent(pathCount - 1);
        System.out.println((new StringBuffer()).append(de("")).append(pathCount).toString());
        int i = pathCount;
        int j = 2;
        if (!isTest) {
            if (i == j) {
                Object obj = defaultmutabletreenode;
                if (!isTest) {
                    // A category that still has items is refused with an error message and left in
                    // place.
                    if (((DefaultMutableTreeNode) obj).getChildCount() != 0) {
                        JOptionPane.showMessageDialog(this, de(""), de(""), 0);
                        return;
                    }
                    obj = defaultmutabletreenode.getUserObject();
                }
                String s = ((ItemData) obj).getName();
                int k = JOptionPane.showConfirmDialog(this, (new StringBuffer()).append(s).append(de("")).toString(), de(""), 0);
                System.out.println((new StringBuffer()).append(de("")).append(k).toString());
                if(!isTest) {
                    if(k != 0)
                        return;
                    treeModel.removeCategoryNode(s);
                    treeModel.reload();
                }
                if(!isTest)
                    return;
            }
            i = pathCount;
            j = 3;
        }
        if (i == j) {
            String s1 = ((ItemData) defaultmutabletreenode.getUserObject()).getName();
            int k = JOptionPane.showConfirmDialog(this, (new StringBuffer()).append(s1).append(de("")).toString(), de(""), 0);
            if (!isTest) {
                if (k != 0) {
                    return;
                }
                treeModel.removeItemNode(s1);
            }
            treeModel.reload();
        }
    }

    /**
     * Clamps the size to the screen only in the local Dimension, since getSize returns a copy,
     * then centres the dialog and shows it. A 300 by 200 dialog on a 1024 by 768 screen lands at
     * (362, 284). For a modal dialog, show blocks here until it closes.
     */
    public static void centerDialog(JDialog dialog) {
        boolean isTest = XmlEditorPanel.testMode;
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimension1 = dialog.getSize();
        int i = dimension1.height;
        int j = dimension.height;
        if (!isTest) {
            if (i > j)
                dimension1.height = dimension.height;
            if (isTest) {
                dimension1.width = dimension.width;
                dialog.setLocation((dimension.width - dimension1.width) / 2, (dimension.height - dimension1.height) / 2);
                dialog.show();
                return;
            }
            i = dimension1.width;
            j = dimension.width;
        }
        if(i > j)
            dimension1.width = dimension.width;
        dialog.setLocation((dimension.width - dimension1.width) / 2, (dimension.height - dimension1.height) / 2);
        dialog.show();
    }

    /**
     * Uses the same index-modulo-5 XOR scheme as EntryDialog's helper, but with a different set of
     * five constants, so the two are not interchangeable. Applying it twice returns the input, and
     * empty input comes back unchanged.
     */
    private static String de(String s) {
        if (s.length() == 0) return s;
        char ac[] = s.toCharArray();
        int length = ac.length;
        int i = 0;
        boolean flag = length > 1;
        while (true) {
            if (flag) {
                if (i >= length) {
                    return new String(ac);
                }
                flag = false;
                continue;
            }
            char ac1[] = ac;
            int j = i;
            while (true) {
                char c = ac1[j];
                int k;
                switch(i % 5) {
                case 0:
                    k = 65;
                    break;

                case 1:
                    k = 72;
                    break;

                case 2:
                    k = 61;
                    break;

                case 3:
                    k = 73;
                    break;

                default:
                    k = 49;
                    break;
                }
                ac1[j] = (char)(c ^ k);
                i++;
                if (length != 0) {
                    flag = true;
                    break;
                }
                ac1 = ac;
                j = length;
            }
        }
    }
}
