/*
 * Builds tooltip text for a point on a time-series chart: the series name, the x value formatted
 * as a date, the y value, and a second value read from the series' own data pair, each preceded by
 * a fixed label. The no-argument constructor supplies default date and number formats. The style
 * field is only stored and returned here.
 */
package comz.cbr.gui.chart;

import com.jrefinery.chart.tooltips.TimeSeriesToolTipGenerator;
import com.jrefinery.data.TimeSeriesCollection;
import com.jrefinery.data.XYDataset;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChartToolTipGenerator extends TimeSeriesToolTipGenerator{
	
	protected ChartStyle style = null;
	public ChartToolTipGenerator(DateFormat domainFormat,NumberFormat rangeFormat){
		super(domainFormat,rangeFormat);	
	}
	
	public ChartToolTipGenerator(){
		this(new SimpleDateFormat(decodeString(""), new Locale(decodeString(""), decodeString(""))),
			new DecimalFormat(decodeString("")));
	}
	
	public ChartStyle getStyle() {
		return style;
	}
	
	public void setStyle(ChartStyle style) {
		this.style = style;
	}
	
	/**
	 * Returns an empty string when the dataset is null or the series index is not below the series
	 * count; otherwise the parts are appended in the fixed order name, date, y value, data-pair
	 * value.
	 */
	public java.lang.String generateToolTip(XYDataset dataset,int series,int item) {
		if((dataset!=null) && (series<dataset.getSeriesCount())){
			StringBuffer buf=new StringBuffer();
			
			// append name of series
			buf.append(dataset.getSeriesName(series));
			buf.append(decodeString(""));
	
			// The x value is read as milliseconds since the epoch, so 0.0 formats as the start of
			// 1970 UTC in the date format's time zone.
			long milliseconds=(long)dataset.getXValue(series,item);
			buf.append(decodeString(""));
			buf.append(domainFormat.format(new Date(milliseconds)));
			
			// get y-value
			Number y=dataset.getYValue(series,item);
			if (y==null) {
				buf.append(decodeString(""));
			} else {
				buf.append(decodeString(""));
				buf.append(rangeFormat.format(y));
			}
			// append value for data point (if not null)
			DataSeries voxelSeries=(DataSeries)((TimeSeriesCollection)dataset).getSeries(series);
			// An item index at or past the series' own item count still gets a tooltip, just
			// without the data-pair value.
			if(item>=voxelSeries.getItemCount()){
				return buf.toString();
			}
			DataPair pair=(DataPair)voxelSeries.getDataPair(item);
			Double value=new Double(pair.getSeriesValue());
			if (value==null) {
				buf.append(decodeString(""));
				return buf.toString();
			} else {
				buf.append(decodeString(""));
				buf.append(rangeFormat.format(value));
			}
			return buf.toString();
		}else {
			return "";
		}
	}
	/**
	 * XORs each character with one of five constant characters chosen by index mod 5, so calling
	 * it again on the result gives back the input.
	 */
	private static String decodeString(String input) {
		char[] charArray = input.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			switch (i % 5) {
				case 0 :
					charArray[i] ^= '\u0017';
					break;
				case 1 :
					charArray[i] ^= '2';
					break;
				case 2 :
					charArray[i] ^= '_';
					break;
				case 3 :
					charArray[i] ^= 'Y';
					break;
				default :
					charArray[i] ^= 'd';
			}
		}
		return new String(charArray);
	}
}
