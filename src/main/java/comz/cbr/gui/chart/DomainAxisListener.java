package comz.cbr.gui.chart;

import com.jrefinery.chart.ValueAxis;

import java.util.EventObject;

/** Event telling that the visible range of a chart's domain axis moved. */
public class DomainAxisListener extends EventObject {

    protected ValueAxis axis;

    public DomainAxisListener(Object source) {
        super(source);
    }

    public ValueAxis getAxis() {
        return axis;
    }

    public void setAxis(ValueAxis axis) {
        this.axis = axis;
    }
}
