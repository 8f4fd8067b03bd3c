package comz.cbr.gui.chart;

import com.jrefinery.chart.HorizontalDateAxis;
import com.jrefinery.chart.ValueAxis;
import com.jrefinery.chart.event.AxisChangeEvent;
import com.jrefinery.data.Range;

import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Synchronizes a date axis with a slider
 */
public class RangeSliderSync implements ChangeListener, PacketListener {

  // how to convert units in the slider (seconds) to milliseconds
  public static double MILLIS_PER_UNIT = 1000;

  protected JSlider slider;
  protected JLabel label;
  protected ValueAxis axis;
  protected SimpleDateFormat dateFormat;

  /**
   * Connects a slider to a value axis
   */
  public RangeSliderSync(JSlider slider, ValueAxis axis) {
		this.slider = slider;
		this.axis = axis;
  }

  public void stateChanged(ChangeEvent e) {
		JSlider slider = (JSlider)e.getSource();
		long value = ((long)slider.getValue()) * ((long)MILLIS_PER_UNIT);
		double range = axis.getFixedAutoRange();
		axis.setRange(value - range / 2, value + range / 2);
  }

  public void onAxisChanged(AxisChangeEvent e) {
		HorizontalDateAxis axis = (HorizontalDateAxis)e.getAxis();
		long start = axis.getMinimumDate().getTime();
		System.out.println(decodeString("") + start);
		int min = (int)(start / MILLIS_PER_UNIT);
		int max = (int)(axis.getMaximumDate().getTime() / MILLIS_PER_UNIT);
		slider.setMinimum(min);
		slider.setMaximum(max);
		Range range = axis.getRange();
		double mid = (range.getLowerBound() + range.getUpperBound()) / 2;
		int value = (int)(mid / MILLIS_PER_UNIT);
		slider.setValue(value);
  }
  
	public void domainChanged(DomainAxisListener axisListnerer ) {
		Range range = axisListnerer.getAxis().getRange();
		double mid = (range.getLowerBound() + range.getUpperBound()) / 2;
		int value = (int)(mid / MILLIS_PER_UNIT);
		slider.setValue(value);
		System.out.println(decodeString("") + value);
	}

  // Decodes an obfuscated string constant.
	private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 90 :
			(index % 5 == 1 ? 8 : (index % 5 == 2 ? 23 :
			(index % 5 == 3 ? 93 : 30)))));
      index++;
    }
    return new String(chars);
  }
}
