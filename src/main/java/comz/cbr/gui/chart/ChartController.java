package comz.cbr.gui.chart;

/** The limit that a ResultDialogOpener watches and clears. */
public interface ChartController {

    double getSelectedX();

    void setSelectedX(double value);
}
