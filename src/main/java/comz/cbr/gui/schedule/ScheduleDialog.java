/*
 * Shows a dialog where the user picks items from a tree built from an XML store and schedules them
 * with a unit, a count, an interval and optional lower and upper limits. The constructor builds or
 * takes a tree model, installs it as the result view, fills the unit combos and wires listeners to
 * the check boxes and buttons. Pressing OK runs applySelection, which checks the selection,
 * validates the fields, builds a CacheSource in buildRequest, submits the selected items, and on
 * success marks each one scheduled and locks the inputs. The static flag is shared by all
 * instances; most methods copy it once into r, and the paths described below are those taken while
 * it is zero.
 */
package comz.cbr.gui.schedule;

import com.ixravik.monitor.test.Settings;

import comz.cbr.gui.browse.NodeData;
import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.FolderNode;
import comz.cbr.gui.browse.BaseDialog;
import comz.cbr.gui.browse.ItemTree;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.CategoryRegistry;
import comz.cbr.gui.browse.Category;
import comz.cbr.gui.data.XmlFileStore;
import comz.cbr.gui.dialogs.MainPanel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jdom.Document;
import org.jdom.Element;

public class ScheduleDialog extends BaseDialog {
    private DefaultTreeModel treeModel;
    private MainPanel options;
    /**
     * Snapshot of the registry taken during initialize; its length caps how many items one
     * submission may select.
     */
    private Category[] entries;
    Applet applet = null;
    String paramValue = null;
    /**
     * Static, so a change made through one dialog affects every other; enableInputs increments it
     * while Settings.toggle is set, and any nonzero value sends the methods below down their
     * alternate branches.
     */
    public  static         int    flag;

    public ScheduleDialog() {
        this(null);
    }

    /**
     * A null model makes initialize build the tree from the XML store through loadTreeModel.
     */
    public ScheduleDialog(DefaultTreeModel model) {
        super(new JFrame(), decode(""), true);
        treeModel = model;
        initialize();
    }

    /**
     * Order matters: the tree model has to exist before installTreePanel wraps it in an ItemTree,
     * and the mouse listener goes on resultView only after the tree panel is installed.
     */
    public void initialize() {
        int r = flag;

        if (r == 0) {
            if (treeModel == null) {
                loadTreeModel();
                if (r != 0) {
                    treeModel = this.treeModel;
                }
            } else {
                treeModel = this.treeModel;
            }
        } else {
            treeModel = this.treeModel;
        }

        options = this.options;
        installTreePanel();
        populateCombos();
        entries = CategoryRegistry.copyAll();
        registerListeners();
        this.setSize(500, 520);
        resultView.addMouseListener(new HostDialog(this));
        this.addComponentListener(new RowData(this));
        // Both limit fields start disabled and become editable only when their check box is
        // ticked, through the two checkbox handlers.
        upperField.setEnabled(false);
        lowerField.setEnabled(false);
    }

    private void installTreePanel() {
        super.setResultView(new ItemTree(treeModel, this));
    }

    /**
     * Each combo gets three entries; for the first one the order counts, because toSeconds maps
     * indexes 0, 1 and 2 to seconds, minutes and hours.
     */
    private void populateCombos() {
        matrixRowField1.addItem(decode(""));
        matrixRowField1.addItem(decode(""));
        matrixRowField1.addItem(decode(""));
        matrixColField1.addItem(decode(""));
        matrixColField1.addItem(decode(""));
        matrixColField1.addItem(decode(""));
    }

    private void registerListeners() {
        ordinaryCheckBox.addActionListener(new BitString(this));
        boundedCheckBox.addActionListener(new DispatcherBuilder(this));
        applyButton.addActionListener(new IntegerValue(this));
        cancelButton.addActionListener(new FileSettingsPanel(this));
        deleteButton.addActionListener(new OctetString(this));
    }

    protected void okPressed(ActionEvent e) {
        applySelection();
    }

    /**
     * Ticking the bounded box enables the upper field; unticking it, or a nonzero flag, disables
     * it.
     */
    protected void secondCheckBoxChanged(ActionEvent e) {
        int r = flag;

        if (r == 0) {
            if (boundedCheckBox.isSelected()) {
                upperField.setEnabled(true);
                if (r == 0) {
                    return;
                }
            }
        }

        upperField.setEnabled(false);
    }

    /**
     * Same pattern as secondCheckBoxChanged, pairing the ordinary box with the lower field.
     */
    protected void firstCheckBoxChanged(ActionEvent e) {
        int r = flag;

        if (r == 0) {
            if (ordinaryCheckBox.isSelected()) {
                lowerField.setEnabled(true);
                if (r == 0) {
                    return;
                }
            }
        }

        lowerField.setEnabled(false);
    }

    protected void cancelPressed(ActionEvent e) {
        setVisible(false);
        dispose();
    }

    /**
     * Greys out every schedule field, taking the background colour from UIManager; applySelection
     * calls it after a successful submission so the sent values cannot be edited.
     */
    public void disableInputs() {
        int r = flag;

        matrixRowField1.disable();
        matrixRowField.disable();
        matrixRowLabel.setEnabled(false);
        matrixRowField.setBackground(UIManager.getColor(decode("")));
        matrixColField1.disable();
        matrixColField.disable();
        matrixColLabel.setEnabled(false);
        matrixColField.setBackground(UIManager.getColor(decode("")));
        ordinaryCheckBox.setEnabled(false);
        lowerField.disable();
        lowerField.setBackground(UIManager.getColor(decode("")));
        boundedCheckBox.setEnabled(false);
        upperField.disable();
        upperField.setBackground(UIManager.getColor(decode("")));
        this.repaint();

        if (r != 0) {
            Settings.toggle = !Settings.toggle;
        }
    }

    /**
     * Locks only the limit controls, leaving the unit, count and interval fields editable.
     */
    public void disableLimits() {
        ordinaryCheckBox.setEnabled(false);
        lowerField.disable();
        lowerField.setBackground(UIManager.getColor(decode("")));
        boundedCheckBox.setEnabled(false);
        upperField.disable();
        upperField.setBackground(UIManager.getColor(decode("")));
        this.repaint();
    }

    public void enableLimits() {
        ordinaryCheckBox.setEnabled(true);
        lowerField.enable();
        lowerField.setBackground(Color.white);
        boundedCheckBox.setEnabled(true);
        upperField.enable();
        upperField.setBackground(Color.white);
        this.repaint();
    }

    /**
     * Reverses disableInputs with white backgrounds; while Settings.toggle is set it also
     * increments the shared flag, which changes the behaviour of every dialog.
     */
    public void enableInputs() {
        int r = flag;

        matrixRowField1.enable();
        matrixRowField.enable();
        matrixRowLabel.setEnabled(true);
        matrixRowField.setBackground(Color.white);
        matrixColField1.enable();
        matrixColField.enable();
        matrixColLabel.setEnabled(true);
        matrixColField.setBackground(Color.white);
        ordinaryCheckBox.setEnabled(true);
        lowerField.enable();
        lowerField.setBackground(Color.white);
        boundedCheckBox.setEnabled(true);
        upperField.enable();
        upperField.setBackground(Color.white);
        this.repaint();

        if (Settings.toggle) {
            flag = ++r;
        }
    }

    public void disableOkButton() {
        applyButton.setEnabled(false);
    }

    public void enableOkButton() {
        applyButton.setEnabled(true);
    }

    /**
     * With flag zero the event reaches the superclass first and the dialog is disposed only on a
     * closing event; otherwise it is disposed on any window event and the superclass never sees
     * it.
     */
    protected void processWindowEvent(WindowEvent evt) {
        int r = flag;

        if (r == 0) {
            super.processWindowEvent(evt);
            if (evt.getID() != WindowEvent.WINDOW_CLOSING) {
                return;
            }
        }

        dispose();
    }

    /**
     * Runs a chain of checks, each returning early with an error box: something is selected, no
     * more items than registered categories, the single-item state test, field validation, then
     * the submit itself.
     */
    private void applySelection() {
        int r = flag;

        // count is reused as a scratch value throughout; here 1 means nothing is selected.
        int count = (resultView.isSelectionEmpty()) ? 1 : 0;

        if (r == 0) {
            if (count != 0) {
                JOptionPane.showMessageDialog(this,
                        decode(""),
                        decode(""),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }

            System.out.println(decode("") +
                    resultView.getSelectionCount());
            count = resultView.getSelectionCount();
        }

        // Example: with five registered categories, selecting six items stops here with an error
        // showing the five.
        if (count > entries.length) {
            JOptionPane.showMessageDialog(this,
                    decode("") +
                            entries.length +
                            decode("") +
                            decode("") + decode(""),
                    decode(""),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        Vector v = resultView.getSelectedItems();
        boolean shouldProceed = true;

        count = v.size();

        // A lone selected item has its state tested twice; a match clears shouldProceed and
        // disposes the dialog, and the first test also marks the item scheduled and disables OK
        // without submitting anything.
        if (r == 0) {
            if (count == 1) {
                CacheOwner owner = (CacheOwner) v.firstElement();
                count = owner.getState().equals("") ? 1 : 0;

                if (r == 0) {
                    if (count != 0) {
                        shouldProceed = false;
                        owner.setScheduled(true);
                        disableOkButton();
                        dispose();
                    }

                    count = owner.getState().equals("") ? 1 : 0;
                }

                if (r == 0) {
                    if (count != 0) {
                        shouldProceed = false;
                        dispose();
                    }

                    count = v.size();
                }
            } else {
                count = v.size();
            }
        }

        if (r == 0) {
            if (count <= 0) {
                return;
            }

            // Each stage stores its outcome as 1 or 0 in count and returns on 0, so validation
            // runs only when items exist and shouldProceed is still set.
            count = (shouldProceed) ? 1 : 0;
        }

        if (r == 0) {
            if (count == 0) {
                return;
            }

            count = (validateInputs()) ? 1 : 0;
        }

        if (count == 0) {
            return;
        }

        // buildRequest parses the fields again and relies on validateInputs having accepted them,
        // so its parses of the count and interval fields do not fail.
        CacheSource request = buildRequest();
        boolean status = request.submit(v);
        count = (status) ? 1 : 0;

        if (r == 0) {
            if (!status) {
                JOptionPane.showMessageDialog(this,
                        decode(""),
                        decode(""),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Resetting count makes the loop below start at the first selected item.
            count = 0;
        }

        int i = count;

        // Marks every submitted item as scheduled, then locks the inputs once the index passes the
        // end of the selection.
        while (true) {
            if (i < v.size()) {
                ((CacheOwner) v.elementAt(i)).setScheduled(true);
                if (r != 0) {
                    break;
                }

                i++;
                if (r == 0) {
                    continue;
                }
            }

            disableInputs();
            break;
        }

        disableOkButton();
    }

    /**
     * Collects the combo choices and field values into a new CacheSource; unticked limits are
     * stored as -1.
     */
    private CacheSource buildRequest() {
        int r = flag;

        String dateFormat = (String) matrixRowField1.getSelectedItem();
        String timeFormat = (String) matrixColField1.getSelectedItem();
        // validateInputs converts this field with toSeconds only to check it; the request receives
        // the number as typed.
        int numberOfFiles = Integer.parseInt(matrixRowField.getText());
        int interval = Integer.parseInt(matrixColField.getText());
        CacheSource source = new CacheSource(dateFormat, timeFormat, numberOfFiles, interval);

        if (r == 0) {
            source.name = timeFormat;
            System.out.println(decode("") + timeFormat);
            System.out.println(decode("") +
                    source.name);

            // -1 marks an absent limit in both checkedAt and fetchedAt.
            if (ordinaryCheckBox.isSelected()) {
                source.checkedAt = Long.parseLong(lowerField.getText());
                if (r != 0) {
                    source.checkedAt = -1L;
                }
            } else {
                source.checkedAt = -1L;
            }
        } else {
            source.checkedAt = -1L;
        }

        if (boundedCheckBox.isSelected()) {
            source.fetchedAt = Long.parseLong(upperField.getText());
            if (r == 0) {
                return source;
            }
        }

        source.fetchedAt = -1L;

        return source;
    }

    // Converts the value to seconds using the unit chosen in the first combo box
    public int toSeconds(int value) {
        // Example: index 2 with value 3 gives 3 * 60 * 60 = 10800. An index outside 0 to 2, such
        // as -1 when nothing is selected, ends as 0, which validateInputs rejects as not positive.
        int index = matrixRowField1.getSelectedIndex();

        if (flag == 0) {
            switch (index) {
                case 0:
                    return value;

                case 1:
                    return value * 60;

                case 2:
                    return value * 60 * 60;

                default:
                    index = 0;
                    break;
            }
        }

        return index;
    }

    /**
     * Shows an error and returns false at the first bad field: the count must parse and be
     * positive after unit conversion, the interval must be positive, and each ticked limit must
     * parse and be positive.
     */
    private boolean validateInputs() {
        int r = flag;

        int value = 0;

        try {
            value = Integer.parseInt(matrixRowField.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
            matrixRowField.requestFocus();

            return false;
        }

        // The check runs after conversion, so a count of 0 fails in any unit.
        value = toSeconds(value);

        if (r == 0) {
            if (value <= 0) {
                JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                matrixRowField.requestFocus();

                return false;
            }

            value = 0;
        }

        try {
            value = Integer.parseInt(matrixColField.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
            matrixColField.requestFocus();

            return false;
        }

        if (r == 0) {
            if (value <= 0) {
                JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                matrixColField.requestFocus();

                return false;
            }

            try {
                value = (ordinaryCheckBox.isSelected()) ? 1 : 0;
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this,
                        decode(""), decode(""), JOptionPane.ERROR_MESSAGE);

                return false;
            }
        }

        try {
            if (r == 0) {
                if (value != 0) {
                    // Parsed as int here while buildRequest reads it as a long, so a lower limit
                    // beyond int range fails validation.
                    value = Integer.parseInt(lowerField.getText());
                    if (r == 0) {
                        if (value <= 0) {
                            JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                            return false;
                        }

                        value = (boundedCheckBox.isSelected()) ? 1 : 0;
                    }
                } else {
                    value = (boundedCheckBox.isSelected()) ? 1 : 0;
                }
            }

            if (r == 0) {
                if (value == 0) {
                    return true;
                }

                value = Integer.parseInt(upperField.getText());
            }

            if (r == 0) {
                if (value > 0) {
                    return true;
                }

                JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                value = 0;
            }

            // Reached with value 0 after the upper-limit error box, so it returns false.
            return (value & 1) != 0;
        } catch (NumberFormatException ex) {
        }

        // Any non-numeric limit text ends here.
        JOptionPane.showMessageDialog(this,
                decode(""), decode(""), JOptionPane.ERROR_MESSAGE);

        return false;
    }


    /**
     * Example: 125 gives seconds 5 and minutes 2, so the text is the minutes, then the seconds,
     * then the full 125; minutes are not reduced past 60, so 3725 shows 62. Totals of 60 or less
     * show the seconds part alone.
     */
    public String formatDuration(int totalSeconds) {
        int r = flag;

        int seconds = totalSeconds % 60;
        String result = seconds + decode("");

        if (r == 0) {
            if (totalSeconds <= 60) {
                return result;
            }
        }

        int minutes = totalSeconds / 60;

        result = minutes + decode("") + result;
        result = result + decode("") + totalSeconds + decode("");

        return result;
    }

    protected void extraPressed(ActionEvent e) {
        reset();
    }

    public void reset() {
    }

    /**
     * Runs the dialog standalone with no model, so the tree is loaded from the XML store.
     */
    public static void main(String[] args) {
        ScheduleDialog dialog = new ScheduleDialog();
        dialog.setVisible(true);
    }

    /**
     * Builds a three-level tree: a root, one category node per child of the document root, and
     * item nodes beneath each category through addChildNodes. The result replaces treeModel.
     */
    public void loadTreeModel() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new NodeData(ItemTree.folderIcon,
                null,
                decode("")));

        Document source = null;

        try {
            XmlFileStore store = new XmlFileStore();
            source = store.readDocument();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A failed read is only printed and leaves source null; the model then holds just the
        // root.
        if (source != null) {
            Element docRoot = source.getRootElement();
            List categoryList = docRoot.getChildren();
            Iterator titer = categoryList.iterator();

            while (titer.hasNext()) {
                Element parent = (Element) titer.next();
                String categoryName = parent.getAttributeValue(decode(""));
                // Category nodes use the leaf icon and wrap a FolderNode, so they differ from item
                // nodes by their payload type.
                DefaultMutableTreeNode parentNode = new DefaultMutableTreeNode(new NodeData(ItemTree.leafIcon,
                        null,
                        new FolderNode(categoryName,
                                " ")));

                root.add(parentNode);
                addChildNodes(parent, parentNode);
            }
        } else {
            System.out.println(decode(""));
        }

        treeModel = new DefaultTreeModel(root);
    }

    /**
     * Turns each child element into a CacheOwner leaf; each element is expected to carry all four
     * sub-elements read below.
     */
    private void addChildNodes(Element parent, DefaultMutableTreeNode parentNode) {
        List children = parent.getChildren();
        Iterator iter = children.iterator();

        while (iter.hasNext()) {
            Element child = (Element) iter.next();
            String category = child.getAttributeValue(decode(""));
            String childPath = child.getChild(decode("")).getText();
            String siteId = child.getChild(decode("")).getText();
            String dateFormat = child.getChild(decode("")).getText();
            String totalLimit = child.getChild(decode("")).getText();
            int maxSize = -1;

            // An unparsable limit is printed and stored as -1 so the item is still added.
            try {
                maxSize = Integer.parseInt(totalLimit);
            } catch (NumberFormatException nex) {
                nex.printStackTrace();
                maxSize = -1;
            }

            CacheOwner item = null;

            item = new CacheOwner(category,
                    siteId,
                    childPath,
                    dateFormat,
                    maxSize);

            NodeData data = new NodeData(ItemTree.itemIcon, null, item);

            parentNode.add(new DefaultMutableTreeNode(data));

            // With a nonzero flag only the first item of each category is added.
            if (flag != 0) {
                break;
            }
        }
    }

    public void refresh() {
    }

    // the components are made by BaseDialog; nothing to prepare before them
    public void initExtra() {
    }

    /**
     * Reads the setting from the attached applet when there is one; without an applet, or with a
     * nonzero flag, it falls back to a built-in default.
     */
    public void loadParameter() {
        int r = flag;

        if (r == 0) {
            if (applet != null) {
                paramValue = applet.getParameter(decode(""));
                if (r == 0) {
                    return;
                }
            }
        }

        paramValue = decode("");
    }

    /**
     * The applet has to be stored before loadParameter runs so the parameter can be read from it;
     * exceptions from initialize are printed so that loadParameter still runs.
     */
    public void attachToApplet(JApplet applet) {
        this.setSize(615, 500);
        this.addWindowListener(new BerException(this));
        BorderLayout layout = new BorderLayout(0, 0);

        this.getContentPane().setLayout(layout);
        this.applet = applet;

        try {
            initialize();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loadParameter();
    }


    /**
     * These package-level accessors give other classes in this package the result tree and the
     * applySelection path.
     */
    static ItemTree getTreeView(ScheduleDialog dialog) {
        return dialog.resultView;
    }

    static ItemTree getTreeViewAlt(ScheduleDialog dialog) {
        return dialog.resultView;
    }

    static void submitFor(ScheduleDialog dialog) {
        dialog.applySelection();
    }

    // XOR-decodes an embedded string with a five-byte repeating key
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;

        for (int k = 0; k < length; k++) {
            char calc = 0;

            // The key character depends only on the position modulo 5, and XOR with the same key
            // undoes itself, so decoding twice returns the input.
            switch (k % 5) {
                case 0:
                    calc = (char) 9;
                    break;

                case 1:
                    calc = (char) 114;
                    break;

                case 2:
                    calc = (char) 55;
                    break;

                case 3:
                    calc = (char) 35;
                    break;

                default:
                    calc = (char) 87;
                    break;
            }

            switch (length) {
                case 0:
                    continue;
                default:
                    chars[k] = (char) (chars[k] ^ calc);
            }
        }

        return new String(chars);
    }
}
