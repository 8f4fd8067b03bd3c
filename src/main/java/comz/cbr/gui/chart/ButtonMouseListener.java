package comz.cbr.gui.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.Timer;

/**
 * Moves the slider of a SliderPanel by one step back (direction 1) or forward (direction 2)
 * when its button is pressed, and keeps moving it every delay ms while the button is held.
 */
class ButtonMouseListener extends MouseAdapter implements ActionListener {

    private final SliderPanel owner;
    private final int direction;
    private Timer timer;

    ButtonMouseListener(SliderPanel owner, int direction) {
        this.owner = owner;
        this.direction = direction;
    }

    public void mousePressed(MouseEvent e) {
        actionPerformed(null);
        timer = new Timer((int) owner.getDelay(), this);
        timer.start();
    }

    public void mouseReleased(MouseEvent e) {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    public void actionPerformed(ActionEvent e) {
        JSlider slider = owner.getSlider();
        int step = Math.max(1, owner.getStep());
        slider.setValue(slider.getValue() + (direction == 1 ? -step : step));
    }
}
