package comz.cbr.gui.chart;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ResultDialogOpener implements SeriesAction {

	protected ChartController owner;

	public ResultDialogOpener(ChartController owner) {
		this.owner = owner;
	}

	/**
	 * Can be overriden to show dialog as needed.
	 */
	public void showDialog(ChartEvent2 evt) {
		DetailPanel panel = new DetailPanel(evt);
		JButton cancelButton = new JButton(decodeString(""));
		final JDialog dialog = new JDialog(new JFrame(), true);

		cancelButton.addActionListener(new DialogCloser(this,dialog));
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(cancelButton);
		dialog.getContentPane().add(panel, BorderLayout.CENTER);
		dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = dialog.getSize();
		if (size.height > screen.height)
			size.height = screen.height;
		if (size.width > screen.width)
			size.width = screen.width;
		dialog.setLocation((screen.width - size.width) / 2,
				(screen.height - size.height) / 2);
		dialog.setSize(320, 300);

			dialog.show();


	}

	/**
	 * Reports that a selection was aborted.
	 */
	protected void cancel() {
		owner.setSelectedX(-1);
	}

	/**
	 * Returns 2 when the selection was handled or cancelled, 0 otherwise.
	 */
	public int evaluate(DataPoint selected) {
		double maxTime = owner.getSelectedX();
		double time = selected.getValue();
		if (maxTime <= 0) {
			cancel();
			return 2;
		}
		if (time < 0)
			return 0;
		if (time >= maxTime)
		{
			// handle the selection in a separate thread
			ChartEvent2 evt = new ChartEvent2(selected, owner, 1, time);
			Thread t = new Thread( new SelectionTask(this,evt) );
            t.start();
			cancel();
			return 2;
		}
		return 0;
	}

	// Decodes an obfuscated string constant.
	private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 73 :
			(index % 5 == 1 ? 58 : (index % 5 == 2 ? 14 :
			(index % 5 == 3 ? 81 : 123)))));
      index++;
    }
    return new String(chars);
  }
}
