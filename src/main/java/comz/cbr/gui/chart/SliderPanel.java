package comz.cbr.gui.chart;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class SliderPanel extends JPanel{
	public static String pathSeparator = System.getProperty("user.dir") + decodeString("");
    public SliderPanel(String title, int minorTickSpacing) {
        this.title=title;
        this.minorTickSpacing=minorTickSpacing;
        initComponents();
        setStep(minorTickSpacing);
        setDelay(100);
        slider.setMinorTickSpacing(minorTickSpacing);
        slider.setMajorTickSpacing(5 * minorTickSpacing);
        slider.setPaintTicks(true);
        previousButton.addMouseListener(new ButtonMouseListener(this,1));
        nextButton.addMouseListener(new ButtonMouseListener(this,2));
    }
    
    private void initComponents() {
        slider = new JSlider();
        // icon paths are built from the title prefix
        previousButton = new IconButton(new ImageIcon(title+decodeString("")),
    			new ImageIcon(title+decodeString("")),
    			new ImageIcon(title+decodeString("")),"");
    	nextButton = new IconButton(new ImageIcon(title+decodeString("")),
                new ImageIcon(title+decodeString("")),
    			new ImageIcon(title+decodeString("")),"");

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        add(previousButton, gridBagConstraints1);

        slider.setMajorTickSpacing(10);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 1.0;
        add(slider, gridBagConstraints4);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        add(nextButton, gridBagConstraints2);

    }
    
    /** Getter for property slider.
     * @return Value of property slider.
     */
    public JSlider getSlider() {
        return slider;
    }
    
    /** Setter for property slider.
     * @param slider New value of property slider.
     */
    public void setSlider(JSlider slider) {
        this.slider = slider;
    }
    
    /** Getter for property minorTickSpacing.
     * @return Value of property minorTickSpacing.
     */
    public int getMinorTickSpacing() {
        return minorTickSpacing;
    }
    
    /** Setter for property minorTickSpacing.
     * @param minorTickSpacing New value of property minorTickSpacing.
     */
    public void setMinorTickSpacing(int minorTickSpacing) {
        this.minorTickSpacing = minorTickSpacing;
    }
    
    /** Getter for property step.
     * @return Value of property step.
     */
    public int getStep() {
        return step;
    }
    
    /** Setter for property step.
     * @param step New value of property step.
     */
    public void setStep(int step) {
        this.step = step;
    }
    
    /** Getter for property delay.
     * @return Value of property delay.
     */
    public long getDelay() {
        return delay;
    }
    
    /** Setter for property delay.
     * @param delay New value of property delay.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }
    
    public static void main(String [] args){
    	JFrame frame = new JFrame(decodeString(""));
    	String title = decodeString("");
    	SliderPanel sliderPanel = new SliderPanel(title,5);
    	frame.getContentPane().add(sliderPanel,decodeString(""));
    	frame.pack();
    	frame.show();
    }
    
    protected int minorTickSpacing;
    protected int step;
    protected long delay;
    protected String title;
private JButton previousButton;
private JSlider slider;
private JButton nextButton;
	private static String decodeString(String input) {
		char[] charArray = input.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			switch (i % 5) {
				case 0 :
					charArray[i] ^= 'd';
					break;
				case 1 :
					charArray[i] ^= 'p';
					break;
				case 2 :
					charArray[i] ^= '\u0005';
					break;
				case 3 :
					charArray[i] ^= '>';
					break;
				default :
					charArray[i] ^= 'f';
			}
		}
		return new String(charArray);
	}
}
