/*
 * Holds time series in the inherited list and also keeps a map from caller keys to those series,
 * so a series can be looked up by key. Series must be added through addKeyedSeries, which updates
 * both the list and the map, because addSeries stores nothing. Both key lookups depend on
 * CacheEntry.mode: in mode 0, an unknown key raises SeriesNotFoundException.
 */
package comz.cbr.gui.chart2;

import com.jrefinery.data.BasicTimeSeries;
import com.jrefinery.data.TimeSeriesCollection;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * An extended version of TimeSeries collection that keeps keys to the series
 */
public class KeyedSeriesCollection extends TimeSeriesCollection {

    /**
     * A repeated key replaces the map entry, but the earlier series stays in the inherited list.
     */
    protected HashMap seriesByKey;

    /**
     * Constructs an empty collection.
     *
     * @param timeZone    the time zone.
     */
    public KeyedSeriesCollection(TimeZone timeZone) {
        super(null, timeZone);
        System.out.println(decode(""));
        this.seriesByKey = new HashMap();
    }

    public KeyedSeriesCollection() {

        this(TimeZone.getDefault());
    }

    public void addSeries(BasicTimeSeries series) {
        try {
            // The exception is caught at once, so callers see no error, only a printed stack
            // trace, and the series is never stored.
            throw new Exception(decode(""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addKeyedSeries(BasicTimeSeries series, Object key) {
        super.addSeries(series);
        seriesByKey.put(key, series);
    }

    /**
     * Returns the index of the specified series.
     *
     * @param series the series that is being searched for.
     * @return The index of the specified series, or a negative value if the series is not found.
     */
    public int indexOfSeries(BasicTimeSeries series) {
        // Uses the list's equals test and gives -1 when the series is absent.
        return this.data.indexOf(series);
    }

    public BasicTimeSeries getSeriesByKey(Object key) throws SeriesNotFoundException {

        int mode = CacheEntry.mode;

        Object o = seriesByKey.get(key);
        if (mode == 0) {
            if (o == null) {
                throw new SeriesNotFoundException(key);
            }
        }
        // In any mode other than 0, the stored value is returned as is, which is null for an
        // unknown key.
        if (mode != 0) {
            return (BasicTimeSeries) o;
        }
        if (o instanceof BasicTimeSeries) {
            return (BasicTimeSeries) o;
        } else {
            throw new SeriesNotFoundException(key);
        }


    }

    public int indexOfKey(Object key) throws SeriesNotFoundException {

        int mode = CacheEntry.mode;

        Object o = seriesByKey.get(key);
        if (mode == 0) {
            if (o == null) {
                throw new SeriesNotFoundException(key);
            }
        }
        if (mode == 0) {
            if (!(o instanceof ColoredSeries)) {
                throw new SeriesNotFoundException(key);
            }
        }

        // Matching uses each series' own getKey rather than the map key. The result is the index
        // where a series with an equal key first appears in the list.
        Object testKey = ((ColoredSeries) o).getKey();

        for (int i = 0; i < this.data.size(); i++) {
            Object currentKey = ((ColoredSeries) this.data.get(i)).getKey();
            if (mode == 0) {
                if (currentKey.equals(testKey)) {
                    return i;
                }
            }
            // Outside mode 0, the loop stops after its first pass and falls through to the
            // exception.
            if (mode != 0) {
                break;
            }
        }
        throw new SeriesNotFoundException(new StringBuffer().append(decode("")).append(key.toString()).append(decode("")).append(decode("")).toString());

    }


    /**
     * Each character is XORed with one of five fixed values chosen by its index modulo 5.
     */
    private static String decode(String str) {

        char[] ca = str.toCharArray();

        int i = 0;

        for (; i < ca.length; i++) {

            int x = 0;

            switch (i % 5) {

                case 0:

                    x = (int) 48;

                    break;

                case 1:

                    x = (int) 36;

                    break;

                case 2:

                    x = (int) 82;

                    break;

                case 3:

                    x = (int) 67;

                    break;

                default:

                    x = (int) 81;

            }

            ca[i] = (char) (ca[i] ^ x);

        }

        return new String(ca);

    }

}
