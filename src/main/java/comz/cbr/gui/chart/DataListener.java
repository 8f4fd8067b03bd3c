package comz.cbr.gui.chart;

/** Told when the domain axis of a chart panel moves. */
public interface DataListener {

    void domainChanged(DomainAxisListener event);
}
