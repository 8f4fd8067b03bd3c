package comz.cbr.gui.chart;

/** A listener that follows the domain axis of a chart panel. */
public interface PacketListener extends DataListener {
}
