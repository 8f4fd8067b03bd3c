package comz.cbr.gui.chart;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import javax.swing.Timer;

import comz.cbr.gui.app.chart.ChartView;

public class LogWriterThread extends Thread {
	public String filePath = null;
	public boolean enabled = true;
	public boolean stopped;
	public final static String EMPTY_STRING			=	"";
	public static final int STATUS_INVALID	=	-1;
	public static final int STATUS_TIMEOUT	=	-3;
	public static final int STATUS_ABORTED	=	-4;
	public static final int STATUS_ERROR		= -2;
	public static final int STATUS_OUT_OF_RANGE = -100;
	public static final int STATUS_FAILED =-5;
	private TaskWindow	 	handler;
	private Vector 					values;
	private Timer 					timer;
	private int 		count 		=	0;
	private int		size;
	private long		interval;

	private final int MODE_FIRST =135;
	private final int MODE_SECOND =134;
	private final int MODE_THIRD =133;
	private final int MODE_FOURTH =131;
	private final int MODE_FIFTH =129;
	private final int MODE_NONE =0;
	private final int MODE_SIXTH =138;
	private final int MODE_SEVENTH =180;
	private static LogWriterThread instance = null;
	private String label =null;
	String message	=	null;
	public FileWriter writer =	null;
	public BufferedWriter bufferedWriter =	null;
	private ChartView owner;
	private String key;

	public LogWriterThread(ChartView owner,long interval, Vector values, TaskWindow t,String key,String label) {
		openWriter();
		this.key =	key;
		this.label = label;
		this.owner = owner;
		this.interval = interval;
		this.values = values;
		this.handler = t;

		this.stopped = false;
	}

	public void run() {
		while (!stopped) {
			long startTime=System.currentTimeMillis();
			long sleepTime=0;
			try {

				long endTime=System.currentTimeMillis();
				sleepTime=interval-(endTime-startTime);
				if(sleepTime>0){
					sleep( sleepTime );
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void openWriter()
	{
		try{
		this.writer= new FileWriter(new File(decodeString("")));
		this.bufferedWriter = new BufferedWriter(writer);
	}
	catch(IOException ioe)
	{
		ioe.printStackTrace();
	}
	}

	public void recordValue(int mode) {
		long [] sum	=	null;
		sum			=	new long[size];
		long total	=	0;
		try {
			Random r 		= 	new Random();
			HashMap map;
			Integer c = new Integer(mode);
				String x = c.toString();
				System.out.println(decodeString("") + x);
			Vector label = new Vector();
			int key =	-5;
			if(x.equals(null))
			{
				System.out.println(decodeString(""));
				label.add(decodeString(""));key = STATUS_INVALID;
				label.add(x);
				return;
			}
			else{
				label.add(decodeString(""));key=	STATUS_OUT_OF_RANGE;
				label.add(x);
			}
    Vector values = label;
    long iTime = System.currentTimeMillis();
    map = new HashMap();
    map.put(decodeString(""), new Integer(key));
    double doubV;
    for (int i = 0;i<values.size(); i++ )
    {
      String x1 = values.elementAt(i).toString();
			doubV = (new Double(x1)).doubleValue();
			x1 = ((new Long((long)doubV)).toString());
    	long vall =  (new Long(x1)).longValue();
		System.out.println(decodeString("") + vall);
  		map.put(handler.getName(), new Long(vall));

    }
    System.out.println(decodeString("") + map);
    System.out.println(decodeString("") + iTime);
		handler.handleResults(map, iTime);
  return;
	} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void recordValues(Vector values,Vector label) {
		long [] sum	=	null;
		sum			=	new long[size];
		long total	=	0;
		try {

HashMap map;
				int key =	-5;
				boolean z = values.equals(null);
	Vector x = new Vector();
			int sys = -5;
			if(z)
			{
				System.out.println(decodeString(""));x.add(decodeString(""));sys = STATUS_INVALID;
				x = values;
				return;
			}
			else{
				x.add(decodeString(""));sys =	STATUS_OUT_OF_RANGE;
			}
    Vector valuess = values;
    long iTime = System.currentTimeMillis();
    map = new HashMap();
    map.put(decodeString(""), new Integer(sys));
    double doubV;
    for (int i = 0;i<valuess.size(); i++ )
    {
      String xo = valuess.elementAt(i).toString();
			doubV = (new Double(xo)).doubleValue();
			xo = ((new Long((long)doubV)).toString());
    	long vall =  (new Long(xo)).longValue();
		System.out.println(decodeString("") + vall);
  		map.put((String)label.elementAt(i), new Long(vall));

    }
		handler.handleResults(map, iTime);
    return;
	} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Decodes an obfuscated string constant.
	private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 61 :
			(index % 5 == 1 ? 109 : (index % 5 == 2 ? 120 :
			(index % 5 == 3 ? 57 : 68)))));
      index++;
    }
    return new String(chars);
  }
}
