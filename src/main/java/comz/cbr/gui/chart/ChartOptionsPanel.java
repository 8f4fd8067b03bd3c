package comz.cbr.gui.chart;

import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.Legend;
import com.jrefinery.chart.ui.ChartPropertyEditPanel;
import com.jrefinery.chart.ui.PlotPropertyEditPanel;
import com.jrefinery.chart.ui.TitlePropertyEditPanel;
import com.jrefinery.layout.LCBLayout;
import com.jrefinery.ui.PaintSample;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ChartOptionsPanel extends ChartPropertyEditPanel{
	
	/** Creates a new instance of ChartOptionsPanel */
	public ChartOptionsPanel(SeriesChartPanel chartEditor){
		super(chartEditor.getChart());	
		this.chartEditor=chartEditor;
		JFreeChart chart=chartEditor.getChart();
		setLayout(new BorderLayout());
		JPanel panel=new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		JPanel titledPanel=new JPanel(new BorderLayout());
		titledPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),decodeString("")));
		JPanel p=new JPanel(new LCBLayout(6));
		p.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
		antiAliasCheckBox=new JCheckBox(decodeString(""));
		antiAliasCheckBox.setSelected(chart.getAntiAlias());
		p.add(antiAliasCheckBox);
		p.add(new JLabel(""));
		p.add(new JLabel(""));
		p.add(new JLabel(decodeString("")));
		backgroundSample=new PaintSample(chart.getBackgroundPaint());
		p.add(backgroundSample);
		JButton button=new JButton(decodeString(""));
		button.setActionCommand(decodeString(""));
		button.addActionListener(this);
		p.add(button);
		titledPanel.add(p,BorderLayout.CENTER);
		panel.add(titledPanel,BorderLayout.NORTH);
		
		//add plot panel
		JPanel plotPanel=new JPanel(new BorderLayout());
		Legend legend=chart.getLegend();
		chart.getPlot();
		JTabbedPane tabs=new JTabbedPane();
		settingsPanel = new FilterPanel(chartEditor);
		tabs.addTab(decodeString(""),settingsPanel);
		if (legend!=null) {
			this.legendPanel=new LegendStylePanel(legend);
			legendPanel.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
			tabs.addTab(decodeString(""),legendPanel);
		}
		tabs.add(decodeString(""),panel);
		plotPanel.add(tabs,BorderLayout.CENTER);
		add(plotPanel);
	}
	
	public void updateChartProperties(JFreeChart chart){
		super.updateChartProperties(chart);
		settingsPanel.applyFilter();
	}
	
	protected TitlePropertyEditPanel titlePanel;
    protected LegendStylePanel legendPanel;
    protected PlotPropertyEditPanel plotPanel;
    protected FilterPanel settingsPanel;
    protected SeriesChartPanel chartEditor;
	private static String decodeString(String input) {
		char[] charArray = input.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			switch (i % 5) {
				case 0 :
					charArray[i] ^= '\u007f';
					break;
				case 1 :
					charArray[i] ^= '\u0019';
					break;
				case 2 :
					charArray[i] ^= 'x';
					break;
				case 3 :
					charArray[i] ^= '\u0006';
					break;
				default :
					charArray[i] ^= 'G';
			}
		}
		return new String(charArray);
	}
}
