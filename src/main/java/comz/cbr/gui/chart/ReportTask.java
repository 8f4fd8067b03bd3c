package comz.cbr.gui.chart;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that prints a status message.
 */
public class ReportTask extends TimerTask {

  private Timer timer;
  private TaskWindow handler;
  
  public ReportTask(TaskWindow t, Timer timer) {
  	this.handler = t;
  	this.timer = timer;
  }

  public void run() {
  	
    System.out.println(decodeString(""));
  }
  
  
	// Decodes an obfuscated string constant.
	private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 113 :
			(index % 5 == 1 ? 34 : (index % 5 == 2 ? 12 :
			(index % 5 == 3 ? 29 : 61)))));
      index++;
    }
    return new String(chars);
  }
}
