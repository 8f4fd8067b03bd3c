/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.data;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * Time series of the old API: an org.jfree TimeSeries that also keeps one TimeSeriesDataPair per
 * item, in the same order, and reports changes to old-API listeners.
 */
public class BasicTimeSeries extends org.jfree.data.time.TimeSeries {

    protected List pairs = new ArrayList();

    public BasicTimeSeries(Comparable name, String domain, String range, Class timePeriodClass) {
        super(name, domain, range, timePeriodClass);
    }

    public String getName() {
        return getKey().toString();
    }

    public TimeSeriesDataPair getDataPair(int index) {
        return (TimeSeriesDataPair) pairs.get(index);
    }

    /** Makes the pair kept for a new item; subclasses make their own kind. */
    protected TimeSeriesDataPair createDataPair(RegularTimePeriod period, Number value) {
        return new TimeSeriesDataPair(period, value);
    }

    /** Adds the item and its pair before listeners hear of it. */
    public void add(TimeSeriesDataItem item, boolean notify) {
        super.add(item, false);
        int index = getIndex(item.getPeriod());
        if (index >= 0) {
            pairs.add(index, createDataPair(item.getPeriod(), item.getValue()));
        }
        if (notify) {
            fireSeriesChanged();
        }
    }

    public TimeSeriesDataItem addOrUpdate(TimeSeriesDataItem item) {
        int index = getIndex(item.getPeriod());
        if (index < 0) {
            add(item, true);
            return null;
        }
        getDataPair(index).setValue(item.getValue());
        return super.addOrUpdate(item);
    }

    public void addChangeListener(final SeriesChangeListener listener) {
        addChangeListener(new org.jfree.data.general.SeriesChangeListener() {
            public void seriesChanged(org.jfree.data.general.SeriesChangeEvent event) {
                listener.seriesChanged(new SeriesChangeEvent(event.getSource()));
            }
        });
    }
}
