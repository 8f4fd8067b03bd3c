package comz.cbr.gui.dialogs;

import java.awt.Cursor;

import javax.swing.JLabel;

/*
 * The class LoadingAnimator is a thread that animates a status label with a
 * growing row of dots until it is stopped.
 */
class LoadingAnimator extends Thread {
	private JLabel statusLabel;
	private JLabel dotsLabel;	
	private boolean stopped; // flag
	private final ResultPanel owner;
	
	public LoadingAnimator(ResultPanel owner, JLabel status, JLabel dots) {
		this.owner = owner;
		stopped = false;		
		statusLabel = status;
		dotsLabel = dots;
	}
	
	public void run(){
		
		statusLabel.setText(decode(""));
		
		for (int i=0;;i++) {
				 if (stopped) 
				  	break;
				 if (ConfigFlags.aborted)
				 	return;
				 if (i > 5) {
					dotsLabel.setText(""); 
				 	i = 0; 
				 }
		  
				 String s = dotsLabel.getText();
				 s += decode("");
				 dotsLabel.setText(s);					 
		  
				 try {
				 	Thread.sleep(1000); 
				 } catch (Exception ignore) { }
				 
				 if (ConfigFlags.aborted)
				 	break;
		 }
		 
		 dotsLabel.setText("");
		 statusLabel.setText("");
		 owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	public void stopAnimation() {
		stopped = true;
	}
	
  // XOR key, cycled over the characters
  private static final int[] CODES = {0x75,0x5F,0x11,0x35,0x08};
  
  /**
   * <strong>decode</strong> - Decodes an obfuscated String by XOR-ing each
   * character with the key.
   * 
   * @param input -
   *          String to be decoded
   * 
   * @return String - Decoded String
   */
  private static String decode(String input) {
    if (input.length() == 0) return input;
    char[] ichars = input.toCharArray();
    int ovs = 0x00, ivs = 0x00, clen = ichars.length;
    for (boolean ms = (clen > 1) ? true : false;;) {
      if (ms) {
        if (ovs < clen) ms = false;
        else break;
      } else {
        char nc = ichars[ivs];
        int nci = nc;
        int codeOffset = CODES[ovs % 5];
        ichars[ivs] = (char) (nci ^ codeOffset);
        ovs++;
        ivs = ovs;
        ms = true;
      }
    }
    return new String(ichars);
	}  	
}
