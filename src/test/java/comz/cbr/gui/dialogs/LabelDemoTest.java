/*
 * Builds labels through LabelDemo and checks how the label UI splits their text at '*' characters,
 * using splitAtStars on the label's own text. It also paints labels into off-screen images, where
 * the check is only that painting completes without an exception.
 */
package comz.cbr.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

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
		// Three lines must be taller than twice a single line, showing that the preferred size
		// counts every line.
		assertTrue(three.getPreferredSize().height > one.getPreferredSize().height * 2);
	}

	@Test
	public void leadingTrailingAndDoubledStarsGiveEmptyLines() {
		JLabel label = new LabelDemo().createLabel("*probe**web*");
		String[] lines = ((MnemonicLabelUI) label.getUI()).splitAtStars(label.getText());
		// Four stars give five pieces because empty pieces are kept: at the start, between the
		// doubled stars and at the end.
		assertEquals(Arrays.asList("", "probe", "", "web", ""), Arrays.asList(lines));
		label.setSize(label.getPreferredSize());
		label.paint(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	public void aLabelWithAnIconAndNoTextPaints() {
		// Null text leaves only the icon; painting must still finish.
		JLabel label = new LabelDemo().createLabel(null);
		label.setSize(40, 20);
		label.paint(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB).getGraphics());
	}
}
