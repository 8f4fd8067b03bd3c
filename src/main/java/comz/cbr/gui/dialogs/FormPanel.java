/*
 * A form panel laid out with GridBagLayout: a prompt label, an input field, a description label, a
 * detail text area, a row holding the cancel and OK buttons, a status label and an extra field.
 * The constructor builds the whole layout first and only then stores its argument. setValue writes
 * into the input field, not into the stored value. The OK and Cancel listener objects are
 * registered during the build, while the two click handlers have empty bodies.
 */
package comz.cbr.gui.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class FormPanel extends JPanel {
   JLabel promptLabel = new JLabel();
   JTextField inputField = new JTextField();
   JLabel descriptionLabel = new JLabel();
   JTextArea detailArea = new JTextArea();
   GridBagLayout layout = new GridBagLayout();
   JPanel buttonPanel = new JPanel();
   JButton okButton = new JButton();
   JButton cancelButton = new JButton();
   JLabel statusLabel = new JLabel();
   JTextField extraField = new JTextField();
   /**
    * Assigned only by the constructor, after the layout is built; setValue leaves it unchanged.
    */
   String value = null;

   public FormPanel(String val) {
      try {
         // If the build throws, the exception is printed and not rethrown, so value stays null and
         // the panel may be only partly built.
         buildLayout();
         this.value = val;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   void buildLayout() throws Exception {
      promptLabel.setText(decodeString(""));
      this.setLayout(layout);
      descriptionLabel.setText(decodeString(""));
      okButton.setText(decodeString(""));
      okButton.addActionListener(new OkAction(this));
      cancelButton.setText(decodeString(""));
      cancelButton.addActionListener(new CancelAction(this));
      statusLabel.setText(decodeString(""));
      // Column 0 holds rows 1 to 5: prompt, input, description, detail area and buttons. The
      // status label shares row 1 in columns 1 to 2, and the extra field sits at column 2, row 2.
      // ipadx widens each minimum size, so the prompt label gets 139 extra pixels.
      this.add(promptLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                  0, 0), 139, 0));
      this.add(inputField, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5,
                  0, 75), 158, 0));
      this.add(descriptionLabel, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5,
                  0, 5), 354, 0));
      // This is the only component with weighty 1.0 and fill BOTH, so it takes all extra vertical
      // space when the panel is resized.
      this.add(detailArea, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5,
                  0, 5), 320, 0));
      this.add(buttonPanel, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
                  0, 0), 0, 0));
      // buttonPanel keeps JPanel's default FlowLayout, so the order of adding puts Cancel to the
      // left of OK.
      buttonPanel.add(cancelButton, null);
      buttonPanel.add(okButton, null);
      this.add(statusLabel, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
                  0, 0), 0, 0));
      this.add(extraField, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
                  0, 0), 188, 0));
   }

   public void setValue(String val) {
      // String concatenation turns a null argument into the text "null" instead of clearing the
      // field.
      inputField.setText("" + val);
   }

   void onOkClicked(ActionEvent e) {
   }

   void onCancelClicked(ActionEvent e) {
   }

   // XOR-decodes an embedded string with a repeating five-value key
   private static String decodeString(String str) {
      // The output has the same length as the input, and applying the method twice restores the
      // input. The key follows the index: index 7 gives 7 % 5 = 2, so key 18.
      char result[] = str.toCharArray();
      int len = result.length;
      int i = 0;
      while (i < len) {
         int key;
         switch (i % 5) {
         case 0:
            key = 67;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 18;
            break;
         case 3:
            key = 72;
            break;
         default:
            key = 11;
         }
         result[i] = (char) (result[i] ^ key);
         i++;
      }
      return new String(result);
   }
}
