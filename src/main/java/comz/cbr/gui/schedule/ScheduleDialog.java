package comz.cbr.gui.schedule;

import com.ixravik.monitor.test.Settings;

import comz.cbr.gui.browse.NodeData;
import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.FolderNode;
import comz.cbr.gui.browse.BaseDialog;
import comz.cbr.gui.browse.BrowsePanel;
import comz.cbr.gui.browse.ItemTree;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.CategoryRegistry;
import comz.cbr.gui.browse.Category;
import comz.cbr.gui.config.XmlDocumentStore;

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
    private BrowsePanel options;
    private Category[] entries;
    Applet applet = null;
    String paramValue = null;
    public  static         int    flag;

    public ScheduleDialog() {
        this(null);
    }

    public ScheduleDialog(DefaultTreeModel model) {
        super(new JFrame(), decode(""), true);
        initialize();
    }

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
        entries = CategoryRegistry.getCategories();
        registerListeners();
        this.setSize(500, 520);
        resultView.addMouseListener(new HostDialog(this));
        this.addComponentListener(new RowData(this));
        fourthField.setEnabled(false);
        thirdField.setEnabled(false);
    }

    private void installTreePanel() {
        super.setTreeView(new ItemTree(treeModel, this));
    }

    private void populateCombos() {
        firstCombo.addItem(decode(""));
        firstCombo.addItem(decode(""));
        firstCombo.addItem(decode(""));
        secondCombo.addItem(decode(""));
        secondCombo.addItem(decode(""));
        secondCombo.addItem(decode(""));
    }

    private void registerListeners() {
        firstCheckBox.addActionListener(new BitString(this));
        secondCheckBox.addActionListener(new DispatcherBuilder(this));
        okButton.addActionListener(new IntegerValue(this));
        cancelButton.addActionListener(new FileSettingsPanel(this));
        extraButton.addActionListener(new OctetString(this));
    }

    protected void okPressed(ActionEvent e) {
        applySelection();
    }

    protected void secondCheckBoxChanged(ActionEvent e) {
        int r = flag;

        if (r == 0) {
            if (secondCheckBox.isSelected()) {
                fourthField.setEnabled(true);
                if (r == 0) {
                    return;
                }
            }
        }

        fourthField.setEnabled(false);
    }

    protected void firstCheckBoxChanged(ActionEvent e) {
        int r = flag;

        if (r == 0) {
            if (firstCheckBox.isSelected()) {
                thirdField.setEnabled(true);
                if (r == 0) {
                    return;
                }
            }
        }

        thirdField.setEnabled(false);
    }

    protected void cancelPressed(ActionEvent e) {
        setVisible(false);
        dispose();
    }

    public void disableInputs() {
        int r = flag;

        firstCombo.disable();
        firstField.disable();
        firstLabel.setEnabled(false);
        firstField.setBackground(UIManager.getColor(decode("")));
        secondCombo.disable();
        secondField.disable();
        secondLabel.setEnabled(false);
        secondField.setBackground(UIManager.getColor(decode("")));
        firstCheckBox.setEnabled(false);
        thirdField.disable();
        thirdField.setBackground(UIManager.getColor(decode("")));
        secondCheckBox.setEnabled(false);
        fourthField.disable();
        fourthField.setBackground(UIManager.getColor(decode("")));
        this.repaint();

        if (r != 0) {
            Settings.toggle = !Settings.toggle;
        }
    }

    public void disableLimits() {
        firstCheckBox.setEnabled(false);
        thirdField.disable();
        thirdField.setBackground(UIManager.getColor(decode("")));
        secondCheckBox.setEnabled(false);
        fourthField.disable();
        fourthField.setBackground(UIManager.getColor(decode("")));
        this.repaint();
    }

    public void enableLimits() {
        firstCheckBox.setEnabled(true);
        thirdField.enable();
        thirdField.setBackground(Color.white);
        secondCheckBox.setEnabled(true);
        fourthField.enable();
        fourthField.setBackground(Color.white);
        this.repaint();
    }

    public void enableInputs() {
        int r = flag;

        firstCombo.enable();
        firstField.enable();
        firstLabel.setEnabled(true);
        firstField.setBackground(Color.white);
        secondCombo.enable();
        secondField.enable();
        secondLabel.setEnabled(true);
        secondField.setBackground(Color.white);
        firstCheckBox.setEnabled(true);
        thirdField.enable();
        thirdField.setBackground(Color.white);
        secondCheckBox.setEnabled(true);
        fourthField.enable();
        fourthField.setBackground(Color.white);
        this.repaint();

        if (Settings.toggle) {
            flag = ++r;
        }
    }

    public void disableOkButton() {
        okButton.setEnabled(false);
    }

    public void enableOkButton() {
        okButton.setEnabled(true);
    }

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

    private void applySelection() {
        int r = flag;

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

        CacheSource request = buildRequest();
        boolean status = request.submit(v);
        count = (status) ? 1 : 0;

        if (r == 0) {
            if (!status) {
                JOptionPane.showMessageDialog(this,
                        decode(""),
                        decode(""),
                        JOptionPane.ERROR_MESSAGE);
            }

            count = 0;
        }

        int i = count;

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

    private CacheSource buildRequest() {
        int r = flag;

        String dateFormat = (String) firstCombo.getSelectedItem();
        String timeFormat = (String) secondCombo.getSelectedItem();
        int numberOfFiles = Integer.parseInt(firstField.getText());
        int interval = Integer.parseInt(secondField.getText());
        CacheSource source = new CacheSource(dateFormat, timeFormat, numberOfFiles, interval);

        if (r == 0) {
            source.timeFormat = timeFormat;
            System.out.println(decode("") + timeFormat);
            System.out.println(decode("") +
                    source.timeFormat);

            if (firstCheckBox.isSelected()) {
                source.firstLimit = Long.parseLong(thirdField.getText());
                if (r != 0) {
                    source.firstLimit = -1L;
                }
            } else {
                source.firstLimit = -1L;
            }
        } else {
            source.firstLimit = -1L;
        }

        if (secondCheckBox.isSelected()) {
            source.secondLimit = Long.parseLong(fourthField.getText());
            if (r == 0) {
                return source;
            }
        }

        source.secondLimit = -1L;

        return source;
    }

    // Converts the value to seconds using the unit chosen in the first combo box
    private int toSeconds(int value) {
        int index = firstCombo.getSelectedIndex();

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

    private boolean validateInputs() {
        int r = flag;

        int value = 0;

        try {
            value = Integer.parseInt(firstField.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
            firstField.requestFocus();

            return false;
        }

        value = toSeconds(value);

        if (r == 0) {
            if (value <= 0) {
                JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                firstField.requestFocus();

                return false;
            }

            value = 0;
        }

        try {
            value = Integer.parseInt(secondField.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
            secondField.requestFocus();

            return false;
        }

        if (r == 0) {
            if (value <= 0) {
                JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                secondField.requestFocus();

                return false;
            }

            try {
                value = (firstCheckBox.isSelected()) ? 1 : 0;
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this,
                        decode(""), decode(""), JOptionPane.ERROR_MESSAGE);

                return false;
            }
        }

        try {
            if (r == 0) {
                if (value != 0) {
                    value = Integer.parseInt(thirdField.getText());
                    if (r == 0) {
                        if (value <= 0) {
                            JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                            return false;
                        }

                        value = (secondCheckBox.isSelected()) ? 1 : 0;
                    }
                } else {
                    value = (secondCheckBox.isSelected()) ? 1 : 0;
                }
            }

            if (r == 0) {
                if (value == 0) {
                    return true;
                }

                value = Integer.parseInt(fourthField.getText());
            }

            if (r == 0) {
                if (value > 0) {
                    return true;
                }

                JOptionPane.showMessageDialog(this, decode(""), decode(""), JOptionPane.ERROR_MESSAGE);
                value = 0;
            }

            return (value & 1) != 0;
        } catch (NumberFormatException ex) {
        }

        JOptionPane.showMessageDialog(this,
                decode(""), decode(""), JOptionPane.ERROR_MESSAGE);

        return false;
    }


    private String formatDuration(int totalSeconds) {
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

    public static void main(String[] args) {
        ScheduleDialog dialog = new ScheduleDialog();
        dialog.setVisible(true);
    }

    public void loadTreeModel() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new NodeData(ItemTree.folderIcon,
                null,
                decode("")));

        Document source = null;

        try {
            XmlDocumentStore store = new XmlDocumentStore();
            source = store.loadDocument();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (source != null) {
            Element docRoot = source.getRootElement();
            List categoryList = docRoot.getChildren();
            Iterator titer = categoryList.iterator();

            while (titer.hasNext()) {
                Element parent = (Element) titer.next();
                String categoryName = parent.getAttributeValue(decode(""));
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

            if (flag != 0) {
                break;
            }
        }
    }

    public void refresh() {
    }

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
