/*
 * An internal frame (resizable, closable, maximizable, iconifiable) that hosts one ResultPanel,
 * created from the given name and title. Building the panel runs its first data load, so
 * construction waits for that fetch to finish. The frame registers a close action on the panel's
 * public close button and an internal-frame listener. close clears the owner's open flag and then
 * disposes the frame.
 */
package comz.cbr.gui.dialogs;

import comz.cbr.gui.browse.CacheOwner;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;

public class ToolFrame extends JInternalFrame implements Runnable {
   private ResultPanel resultPanel;
   private CacheOwner owner;

   public ToolFrame(CacheOwner owner, String name, String title) {
      super(title, true, true, true, true);
      this.owner = owner;
      getContentPane().setLayout(new BorderLayout());
      this.resultPanel = new ResultPanel(name, title);
      getContentPane().add(this.resultPanel, BorderLayout.CENTER);
      // closeButton is only assigned inside ResultPanel's constructor, so this line must follow
      // the panel's creation.
      this.resultPanel.closeButton.addActionListener(new CloseAction(this));
      addInternalFrameListener(new FrameListener(this));
      // Sizes the frame from preferred sizes, including the table's 400 by 200 viewport.
      pack();
   }

   public void run() {
   }

   /**
    * The owner is marked closed before dispose, so its flag is already cleared when the frame is
    * released.
    */
   public void close() {
      this.owner.setOpen(false);
      dispose();
   }

   // XOR-decodes an embedded string with a repeating five-value key
   private static String decodeString(String str) {
      // Same scheme as the other copies, but with this class's key: 49, 112, 105, 72, 61,
      // repeating every five characters.
      char result[] = str.toCharArray();
      int len = result.length;
      int i = 0;
      while (i < len) {
         int key;
         switch (i % 5) {
         case 0:
            key = 49;
            break;
         case 1:
            key = 112;
            break;
         case 2:
            key = 105;
            break;
         case 3:
            key = 72;
            break;
         default:
            key = 61;
         }
         result[i] = (char) (result[i] ^ key);
         i++;
      }
      return new String(result);
   }
}
