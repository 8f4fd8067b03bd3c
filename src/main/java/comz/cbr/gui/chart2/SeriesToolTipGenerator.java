package comz.cbr.gui.chart2;

import com.jrefinery.chart.tooltips.TimeSeriesToolTipGenerator;
import com.jrefinery.data.TimeSeriesCollection;
import com.jrefinery.data.XYDataset;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A simple generator for tool tip text items for the chart.
 */
public class SeriesToolTipGenerator extends TimeSeriesToolTipGenerator {

    /**
     * The owner collection.
     */
    protected EntityCollection owner = null;

    /**
     * Creates a generator with the given formats.
     *
     * @param domainFormat date format.
     * @param rangeFormat  number format.
     */
    public SeriesToolTipGenerator(DateFormat domainFormat,
                                  NumberFormat rangeFormat) {
        super(domainFormat, rangeFormat);
    }

    /**
     * Default constructor, uses default formats.
     */
    public SeriesToolTipGenerator() {
        this(new SimpleDateFormat(decode(""), new Locale(decode(""), decode(""))), new DecimalFormat(decode("")));
    }

    /**
     * Returns the owner collection.
     *
     * @return The owner collection.
     */
    public EntityCollection getOwner() {
        return this.owner;
    }

    /**
     * Sets the owner collection.
     *
     * @param owner the owner collection.
     */
    public void setOwner(EntityCollection owner) {
        this.owner = owner;
    }


    /**
     * Creates the tooltip text for a series item.
     *
     * @param data   the dataset.
     * @param series the series.
     * @param item   the item.
     * @return The tooltip text.
     */
    public String generateToolTip(XYDataset data, int series, int item) {

        int mode = CacheEntry.mode;

        if ((data == null) || (series >= data.getSeriesCount())) {
            return "";
        }

        StringBuffer tooltipText = new StringBuffer();
        tooltipText.append(data.getSeriesName(series));
        tooltipText.append(decode(""));
        long xValue = data.getXValue(series, item).longValue();
        tooltipText.append(decode(""));

        tooltipText.append(this.domainFormat.format(new Date(xValue)));

        Number yValue = data.getYValue(series, item);
        if (mode == 0) {
            if (yValue == null) {
                tooltipText.append(decode(""));
            } else {
                tooltipText.append(decode(""));
                tooltipText.append(this.rangeFormat.format(yValue));
            }
        }

        if (mode != 0) {
            tooltipText.append(decode(""));
        }

        ColoredSeries theSeries = (ColoredSeries) ((TimeSeriesCollection) data).getSeries(series);

        if (item >= theSeries.getItemCount()) {
            return tooltipText.toString();
        }

        DataPair dp = (DataPair) theSeries.getDataPair(item);

        Double pred = new Double(dp.getSecondValue());

        if (mode == 0) {
            if (pred == null) {
                tooltipText.append(decode(""));
                return tooltipText.toString();
            } else {
                tooltipText.append(decode(""));
                tooltipText.append(this.rangeFormat.format(pred));
            }
        }

        if (mode != 0) {
            tooltipText.append(decode(""));
        }

        return tooltipText.toString();
    }

    private static String decode(String str) {

        char[] ca = str.toCharArray();

        int i = 0;

        for (; i < ca.length; i++) {

            int x = 0;

            switch (i % 5) {

                case 0:

                    x = (int) 63;

                    break;

                case 1:

                    x = (int) 20;

                    break;

                case 2:

                    x = (int) 118;

                    break;

                case 3:

                    x = (int) 10;

                    break;

                default:

                    x = (int) 31;

            }

            ca[i] = (char) (ca[i] ^ x);

        }

        return new String(ca);

    }

}
