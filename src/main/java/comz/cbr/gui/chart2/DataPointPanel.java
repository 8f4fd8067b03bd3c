/*
 * Shows the details of one chart data point: a red centred title above a titled box of four
 * caption and value rows. The constructor first builds every label in initComponents and only then
 * fills them from the event's cache entry and its DataPoint source, because each label field is
 * null until initComponents runs. When CacheEntry.mode is not 0, the panel keeps only the fixed
 * texts set during layout.
 */
package comz.cbr.gui.chart2;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class DataPointPanel extends JPanel {
    private JLabel titleLabel;
    private JLabel captionLabelB;
    private JLabel valueLabelB;
    private JLabel valueLabelA;
    private JLabel valueLabelC;
    private JLabel captionLabelC;
    private JLabel nameValueLabel;
    private JLabel captionLabelA;
    private JLabel headingLabel;
    private JPanel detailsPanel;

    /**
     * The event source must be a DataPoint, or the cast fails with ClassCastException before the
     * mode check is reached.
     */
    public DataPointPanel(SeriesChangeEvent2 evt) {
        super();
        initComponents();

        CacheEntry ce = evt.getCacheEntry();
        DataPoint dp = (DataPoint) evt.getSource();

        // Returning here still leaves a complete layout, because initComponents has already run;
        // only the value labels stay empty.
        if (CacheEntry.mode != 0) {
            return;
        }
        // Types 0 and 1 differ in which row is bolded and which entry value fills row 1. Type 0
        // bolds row 3 and shows the primary value; type 1 bolds row 2 and shows the secondary
        // value. Any other type changes neither the title nor row 1.
        switch (evt.type) {
            case 0:
                titleLabel.setText(decode(""));
                captionLabelC.setFont(new Font(decode(""), Font.BOLD, 12));
                valueLabelC.setFont(new Font(decode(""), Font.BOLD, 12));
                // The int cast truncates toward zero, so 12.9 shows as 12 and -12.9 as -12.
                valueLabelA.setText(String.valueOf((int) (ce.getPrimaryValue())));
                break;
            case 1:
                titleLabel.setText(decode(""));
                captionLabelB.setFont(new Font(decode(""), Font.BOLD, 12));
                valueLabelB.setFont(new Font(decode(""), Font.BOLD, 12));
                valueLabelA.setText(String.valueOf((int) (ce.getSecondaryValue())));
                break;
            default:
                break;
        }

        // These rows and the name are filled for every event type, after the switch.
        valueLabelB.setText(String.valueOf((int) (dp.getFirstValue())));
        valueLabelC.setText(String.valueOf((int) (dp.getSecondValue())));
        this.nameValueLabel.setText(ce.getName());

    }

    private void initComponents() {
        titleLabel = new JLabel();
        detailsPanel = new JPanel();
        captionLabelA = new JLabel();
        valueLabelA = new JLabel();
        captionLabelB = new JLabel();
        valueLabelB = new JLabel();
        captionLabelC = new JLabel();
        valueLabelC = new JLabel();
        headingLabel = new JLabel();
        nameValueLabel = new JLabel();

        setLayout(new GridBagLayout());

        //---- titleLabel ----
        titleLabel.setFont(new Font(decode(""), Font.BOLD, 14));
        titleLabel.setForeground(new Color(0xcc0000));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText(decode(""));
        // Because the title is the first component added, RELATIVE coordinates place it in the top
        // cell, above detailsPanel at gridy 1. With weightx 1.0 and fill NONE, it keeps its own
        // width and stays centred.
        add(titleLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(7, 0, 7, 0), 0, 0));

        //======== detailsPanel ========
        {
            detailsPanel.setLayout(new GridBagLayout());
            detailsPanel.setBorder(new TitledBorder(null, decode(""), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(decode(""), Font.PLAIN, 12)));

            //---- captionLabelA ----
            captionLabelA.setFont(new Font(decode(""), Font.PLAIN, 12));
            captionLabelA.setText(decode(""));
            // Column 0 holds the captions with a 15-pixel left inset, and column 1 holds the
            // matching values. Rows run from 0, for the heading and name, through 3.
            detailsPanel.add(captionLabelA, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 15, 5, 6), 0, 0));

            //---- valueLabelA ----
            valueLabelA.setFont(new Font(decode(""), Font.PLAIN, 12));
            detailsPanel.add(valueLabelA, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 0), 0, 0));

            //---- captionLabelB ----
            captionLabelB.setFont(new Font(decode(""), Font.PLAIN, 12));
            captionLabelB.setText(decode(""));
            detailsPanel.add(captionLabelB, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 15, 5, 6), 0, 0));

            //---- valueLabelB ----
            valueLabelB.setFont(new Font(decode(""), Font.PLAIN, 12));
            detailsPanel.add(valueLabelB, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 0), 0, 0));

            //---- captionLabelC ----
            captionLabelC.setFont(new Font(decode(""), Font.PLAIN, 12));
            captionLabelC.setText(decode(""));
            // Only row 3 has weighty 1.0, so any spare height collects below it and rows 0 to 2
            // stay packed at the top.
            detailsPanel.add(captionLabelC, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 15, 5, 6), 0, 0));

            //---- valueLabelC ----
            valueLabelC.setFont(new Font(decode(""), Font.PLAIN, 12));
            // This is the only nonzero weightx inside detailsPanel, so column 1 takes all extra
            // width.
            detailsPanel.add(valueLabelC, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 0), 0, 0));

            //---- headingLabel ----
            headingLabel.setFont(new Font(decode(""), Font.PLAIN, 12));
            headingLabel.setText(decode(""));
            detailsPanel.add(headingLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(13, 15, 5, 6), 0, 0));

            //---- nameValueLabel ----
            nameValueLabel.setFont(new Font(decode(""), Font.BOLD, 12));
            nameValueLabel.setForeground(new Color(0x660099));
            detailsPanel.add(nameValueLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(13, 0, 0, 0), 0, 0));
        }
        // Weights of 1.0 give detailsPanel the outer panel's spare space. Fill HORIZONTAL
        // stretches it in width only, and NORTHWEST keeps it directly under the title.
        add(detailsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 4, 2, 4), 0, 0));
    }

    /**
     * XORs each character with one of five fixed values chosen by its index modulo 5; for example,
     * index 7 uses the case 2 value. The length is unchanged, and because XOR undoes itself, a
     * second pass returns the input.
     */
    private static String decode(String str) {

        char[] ca = str.toCharArray();

        int i = 0;

        for (; i < ca.length; i++) {

            int x = 0;

            switch (i % 5) {

                case 0:

                    x = (int) 65;

                    break;

                case 1:

                    x = (int) 56;

                    break;

                case 2:

                    x = (int) 89;

                    break;

                case 3:

                    x = (int) 18;

                    break;

                default:

                    x = (int) 3;

            }

            ca[i] = (char) (ca[i] ^ x);

        }

        return new String(ca);

    }

}
