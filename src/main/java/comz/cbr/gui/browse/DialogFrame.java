/*
 * Shows a ResultPanel inside an internal frame that can be resized, closed, maximized and
 * iconified, with the second constructor argument as its title. The panel's action button goes to
 * a ConfirmListener and the frame's internal-frame events go to a FrameCloseListener, and both are
 * given this frame. close() clears the controller's open flag before disposing the frame. run()
 * does nothing.
 */
package comz.cbr.gui.browse;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;

public class DialogFrame extends JInternalFrame implements Runnable {
	private ResultPanel resultPanel;
	private CacheOwner controller;

	public DialogFrame(CacheOwner controller, String firstPar, String secondPar) {

		super(secondPar, true, true, true, true);
		this.controller = controller;
		getContentPane().setLayout(new BorderLayout());
		resultPanel = new ResultPanel(firstPar, secondPar);
		getContentPane().add(resultPanel, decryptString(""));
		// ResultPanel creates actionButton in its own constructor, so the listener can only be
		// attached after the panel has been built.
		resultPanel.actionButton.addActionListener(new ConfirmListener(this));
		addInternalFrameListener(new FrameCloseListener(this));
		// pack() runs after the panel is added, so the frame is sized to the panel's preferred
		// size.
		pack();
	}

	public void run() {

	}

	public void close() {
		// The controller is told the frame is no longer open before dispose() releases it.
		controller.setOpen(false);
		dispose();
	}
	// Decodes an obfuscated string literal.
	private static String decryptString(String s){ if (s.length() == 0) return s;char[] chars=s.toCharArray();int len=chars.length;boolean loop=len>1;int idx=0;while(true){if(loop){if(idx>=len){break;}loop=false;}else{do{char curr=chars[idx];char key;switch(idx%5){case 0:key=67;break;case 1:key=78;break;case 2:key=10;break;case 3:key=6;break;default:key=17;break;}chars[idx]=(char)(curr^key);idx++;}while(len==0);loop=true;continue;}}return new String(chars);}
}
