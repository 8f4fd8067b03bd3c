package comz.cbr.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.Test;

/** The multi-line label of the menus: a '*' in the text starts a new line. */
public class LabelDemoTest {

	@Test
	public void starsSplitTheLabelIntoLines() {
		LabelDemo demo = new LabelDemo();
		JLabel one = demo.createLabel("probe");
		JLabel three = demo.createLabel("probe*of the*web");
		assertEquals(3, ((MnemonicLabelUI) three.getUI()).splitAtStars(three.getText()).length);
		assertTrue(three.getPreferredSize().height > one.getPreferredSize().height * 2);
	}
}
