package comz.cbr.gui.dialogs;

import java.util.Timer;
import java.util.TimerTask;

import comz.cbr.gui.chart.TaskWindow;

public class CompletionTimerTask extends TimerTask {
	private Timer timer;
	private TaskWindow worker; 
	
	public CompletionTimerTask(TaskWindow task, Timer timer) {
		worker = task;
		this.timer = timer;
	}
	
	public void run() {
		worker.stopWorker();
		System.out.println(decode(""));
		timer.cancel();
	}
	
  // XOR key, cycled over the characters
  private static final int[] CODES = {0x79,0x12,0x08,0x3C,0x04};
  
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
