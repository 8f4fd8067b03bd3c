package comz.cbr.gui.dialogs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The preferences frame of the run dialog: a message set on it is shown in the frame. */
public class AbstractPrefsFrameTest {

	@Test
	public void theMessageIsShownInTheFrame() {
		AbstractPrefsFrame frame = new AbstractPrefsFrame(null, "", false) {
		};
		frame.setMessage("probe down");
		frame.setVisible(true);
		assertTrue(frame.messageArea.isShowing());
		frame.dispose();
	}
}
