/*
 * A time-series collection that also indexes each series by a key the caller supplies. Series
 * enter through addSeriesWithKey, which adds them to the inherited list and records them in
 * seriesMap under the key. The plain addSeries is overridden to print a stack trace and add
 * nothing. getSeries looks a series up by key, and indexOfKey finds its position in the inherited
 * data list by comparing DataSeries keys. Both methods can throw SeriesNotFoundException when the
 * key is not found.
 */
package comz.cbr.gui.chart;

import com.jrefinery.data.BasicTimeSeries;
import com.jrefinery.data.TimeSeriesCollection;

import java.util.HashMap;
import java.util.TimeZone;

public class KeyedTimeSeriesCollection
        extends TimeSeriesCollection {

    protected HashMap seriesMap;

    public KeyedTimeSeriesCollection(TimeZone timeZone) {
        super(null, timeZone);
        System.out.println(decryptString(""));
        this.seriesMap = new HashMap();
    }

    public KeyedTimeSeriesCollection() {
        this(TimeZone.getDefault());
    }

    // Series must be added together with a key, see addSeriesWithKey
    public void addSeries(BasicTimeSeries series) {
        try {
            // Throwing and catching at once prints a stack trace that shows the caller; the series
            // is not added.
            throw new Exception(decryptString(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addSeriesWithKey(BasicTimeSeries series, Object key) {
        // The same series object goes into both the inherited list and the key map. Reusing a key
        // replaces only its map entry.
        super.addSeries(series);
        this.seriesMap.put(key, series);
    }

    public BasicTimeSeries getSeries(Object key) throws SeriesNotFoundException {
        int flag = ChartItem.flag;
        Object o = this.seriesMap.get(key);
        // When ChartItem.flag is non-zero, the stored value is returned as it is, which is null
        // for an unknown key. Otherwise a missing value, or one that is not a series, raises
        // SeriesNotFoundException.
        if (flag != 0) {
            return (BasicTimeSeries) o;
        }
        if (o instanceof BasicTimeSeries) {
            return (BasicTimeSeries) o;
        }
        throw new SeriesNotFoundException(key);
    }

    public int indexOfSeries(BasicTimeSeries series) {
        int result = this.data.indexOf(series);
        return result;
    }

    public int indexOfKey(Object key) throws SeriesNotFoundException {
        int flag = ChartItem.flag;
        Object o = this.seriesMap.get(key);
        // The map value has to be a DataSeries. Its own key, not the lookup key, is then compared
        // with equals against the key of each series in data.
        if (flag == 0 && !(o instanceof DataSeries)) {
            throw new SeriesNotFoundException(key);
        }
        Object o2 = ((DataSeries) o).getKey();
        int i = 0;
        while (i < this.data.size()) {
            Object k2 = ((DataSeries) this.data.get(i)).getKey();
            // With ChartItem.flag at zero, the scan returns the first position whose key matches.
            // With it non-zero, the loop exits on its first pass and falls through to the
            // exception.
            if (flag == 0) {
                if (k2.equals(o2)) {
                    return i;
                }
                i++;
            }
            if (flag != 0) {
                break;
            }
        }
        // Reached when no series matches or data is empty; the message is built around
        // key.toString().
        throw new SeriesNotFoundException(decryptString("") + key.toString() + decryptString("") + decryptString(""));
    }

    // Decodes a string by XOR-ing each character with a key that repeats every five characters
    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
