package com.ixravik.alarm.parse;

import com.ixravik.gui.dialogs.DataGateway;
import com.ixravik.gui.dialogs.SettingsManager;
import com.ixravik.monitor.test.ResultRecord;

import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class AlarmValueReader{
	
	HashMap results;
	DataGateway source = new DataGateway();

	/**
	 * Loads the values for the test named in the key and returns
	 * those whose map key ends with the given key.
	 */
	public Vector getByKeySuffix(String key){

	    StringTokenizer st = new StringTokenizer(key);
	    st.nextToken();
	    String ip = st.nextToken();
	    String agentname = st.nextToken();
	    String testname = st.nextToken();
	    results = loadValues(testname, agentname, ip);
			Vector output = new Vector();
			Object[] arr = results.keySet().toArray();
			for(int i=0; i<arr.length; i++){
				String k = (String)arr[i];
				if(k!=null && key!=null){
					if(k.endsWith(key)) output.add(results.get(k));
				}
			  else if(SettingsManager.getInstance().isEnabled()){
								System.out.println(decode(""));
						}
			}
			return output;
	}
	
	/**
	 * Builds a ResultRecord for every stored value of the given test,
	 * keyed by the record's identifying values.
	 */
	public HashMap loadValues(String testname, String agentname, String ip){
			HashMap output = new HashMap();

			Vector threadkeys = source.loadLatest();
			for(int j=0; j<threadkeys.size(); j++){
			String mfth = ((Properties)threadkeys.elementAt(j)).getProperty(decode("")).toString();
			Vector providers = source.queryThree(testname, agentname, ip);
			for(int k=0; k<providers.size(); k++){
				Properties provider = (Properties)providers.elementAt(k);
				String rulename = provider.getProperty(decode("")).toString();
				String purename = provider.getProperty(decode("")).toString();
				String threshold = provider.getProperty(decode("")).toString();
				String value = provider.getProperty(decode("")).toString();
				String triggertime = provider.getProperty(decode("")).toString();
				Vector records = source.queryFour(testname, agentname, ip, rulename);
				for(int z=0; z<records.size(); z++){
					Properties record = (Properties)records.elementAt(z);
					String rulefull = record.getProperty(decode("")).toString();
					String triger = record.getProperty(decode("")).toString();
					String responsemsg = record.getProperty(decode("")).toString();
					record.get(decode("")).toString();
					record.get(decode("")).toString();
					record.get(decode("")).toString();
					record.get(decode("")).toString();
					record.get(decode("")).toString();
					record.get(decode("")).toString();
					record.get(decode("")).toString();
					String alarmid = mfth+""+testname+""+agentname+""+ip+""+rulename+""+rulefull;
 	   ResultRecord tc = new ResultRecord(alarmid);
 	   int type = parseType(triger.toString());
	    if(type==0) tc.setResponsemessage(responsemsg.toString()); 
	   				tc.setResponseType(type);
	    tc.setTestname(testname);
	    tc.setThresholName(rulename);
					tc.setRule(threshold);
	    tc.setTriggertime(triggertime);
					tc.setPurename(purename.toString());
					tc.setPurenameFull(purename.toString()+""+rulefull);  
					tc.setAlarmName(rulefull); 

					try { tc.setValue(new Long(value)); 
								tc.setStringvalue(value.toString()); //<numeric values are kept as Long and as String>
		 		}
					catch(NumberFormatException nfe){ tc.setStringvalue(value); }

				output.put(rulename+""+rulefull+""+mfth+""+ip+""+agentname+""+testname, tc);
				}
		  }
		  }

	  return output;
	}
	
	 /**
	 * Maps a response type name to its numeric code; unknown names give 0.
	 */
	public int parseType(String type){
		int type1 = 0;	
		if(type.equalsIgnoreCase(decode(""))) type1 = 0;  
    else if(type.equalsIgnoreCase(decode(""))) type1 = 1;  
    else if(type.equalsIgnoreCase(decode(""))) type1 = 1;  
    else if(type.equalsIgnoreCase(decode(""))) type1 = 2;  
    else if(type.equalsIgnoreCase(decode(""))) type1 = 2;  
    else if(type.equalsIgnoreCase(decode(""))) type1 = 3; 
    else if(type.equalsIgnoreCase(decode(""))) type1 = 4; 
    else if(type.equalsIgnoreCase(decode(""))) type1 = 5; 
    return type1;
	}
	
 	 /**
	 *
	 *@param  in  : string to be decoded char by char.
	 *@return  : decoded string : by performing an XOR Operation on 
	 *it with an repetitive 5 keys [0...4].
	 **/
	private static String decode(String in){
	   int total = in.length();                        //<length>
	
	   char[] decodeData = in.toCharArray();           //<convert the string to chars>
	   int val = 0;                                    //<the char to be decoded>
	   int key = 0;                                    //<place holder for the key to be used>
	
	   for(int z=0; z<total; z++){
	      val = decodeData[z];     
	         
	      switch(z%5)                //get the key by taking the char index (mod 5)
	      {
	        case 0: key = 8; break;
	        case 1: key = 34; break;
	        case 2: key = 125; break;
	        case 3: key = 21; break;
	        case 4: key = 16; break;
	        }
	      decodeData[z] = (char) (val ^ key);
	      }
	
	   return new String(decodeData);
	}
	
  
  	public static int mode = 0;
}
