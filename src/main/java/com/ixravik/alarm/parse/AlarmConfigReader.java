/*
 * Reads alarm settings from a DataGateway and turns each stored record into a TestConfig.
 * getByKeySuffix splits a whitespace-separated key, passes three of its tokens to loadRecords, and
 * keeps only the entries whose map key ends with the whole key. loadRecords nests three queries:
 * latest entries from loadLatest, providers from queryThree, then records from queryFour for each
 * provider's rule name. Every property name goes through decode before lookup.
 */
package com.ixravik.alarm.parse;

import com.ixravik.gui.dialogs.DataGateway;
import com.ixravik.gui.dialogs.SettingsManager;
import com.ixravik.monitor.test.TestConfig;

import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class AlarmConfigReader{
		
		public AlarmConfigReader(){
        // The message is printed only when the shared SettingsManager reports it is enabled.
        if(SettingsManager.getInstance().isEnabled()){
			System.out.println(decode(""));
		}

     }
     /**
      * Holds the map from the most recent getByKeySuffix call; each call replaces it.
      */
     HashMap results;
	 
	 /**
	  * Loads the records for the test named in the key and returns
	  * those whose map key ends with the given key.
	  */
	 public Vector getByKeySuffix(String key){
	    StringTokenizer st = new StringTokenizer(key);
	    st.nextToken();
	    String ip = st.nextToken();
	    String agentname = st.nextToken();
	    String testname = st.nextToken();
	    results = loadRecords(testname, agentname, ip);
			Vector output = new Vector();
			Object[] arr = results.keySet().toArray();
			for(int i=0; i<arr.length; i++){
				String k = (String)arr[i];
				if(k==null) continue;
				// The match uses the entire key string, including its first token and its spaces.
				boolean ends = k.endsWith(key);
				if(ends) output.add(results.get(k));
			}
			return output;
	}
	
	/**
	 * Builds a TestConfig for every stored record of the given test,
	 * keyed by the record's identifying values.
	 */
        public HashMap loadRecords(String testname, String agentname, String ip){
	   HashMap output = new HashMap();
	   Vector threadkeys = source.loadLatest();
	   for(int j=0; j<threadkeys.size(); j++){
              // A missing property makes getProperty return null, and toString then throws
              // NullPointerException; the same holds for each lookup below.
              String mfth = ((Properties)threadkeys.elementAt(j)).getProperty(decode("")).toString();
	      // The query arguments do not depend on j, so each latest entry sees the same providers
	      // and differs only in mfth.
	      Vector providers = source.queryThree(testname, agentname, ip);
	      for(int k=0; k<providers.size(); k++){
	        Properties provider = (Properties)providers.elementAt(k);
	        String rulename = provider.getProperty(decode("")).toString();
                String prov = provider.getProperty(decode("")).toString();
                Vector records = source.queryFour(testname, agentname, ip, rulename);
			  for(int z=0; z<records.size(); z++){
	          Properties record = (Properties)records.elementAt(z);
	          String threshold = record.getProperty(decode("")).toString();
	          String threshsupplierid = record.getProperty(decode("")).toString();
		  String msgsupplierid = record.getProperty(decode("")).toString();
		  record.getProperty(decode("")).toString();
                  // No toString here, so a missing value stays null and is joined into the name as
                  // "null".
                  String rule = record.getProperty(decode(""));
                  String rulefull = record.get(decode("")).toString();
                  String targetIp = record.get(decode("")).toString();
                  String username = record.get(decode("")).toString();
                  String pass = record.get(decode("")).toString();
                  String servicename = record.get(decode("")).toString();
                  String processname = record.get(decode("")).toString();
                  String alarmtestname = record.get(decode("")).toString();
                  String starttime = record.get(decode("")).toString();
                  String finishtime = record.get(decode("")).toString();
                  String starttimeampm = record.get(decode("")).toString();
                  String finishtimeampm = record.get(decode("")).toString();
                  String toMail = record.get(decode("")).toString();
                  // The type comes from msgsupplierid and decides below which value becomes the
                  // message.
                  int type = parseType(msgsupplierid.toString());
                  TestConfig tc = new TestConfig();
                  tc.setIp(targetIp);
                 tc.setUsername(username);
                  tc.setPass(pass);
                 tc.setServicename(servicename);
                  tc.setProcessname(processname);
                  tc.setTestname(alarmtestname);
                  tc.setAlarmperiodfinishtime(finishtime);
                  tc.setAlarmperiodfinishtimeampm(finishtimeampm);
                  tc.setAlarmperiodstarttime(starttime);
                 tc.setAlarmperiodstarttimeampm(starttimeampm);
                 tc.setToMail(toMail);
                 // Concatenating with "" joins the parts with no separator.
                 tc.setThrasholdname(prov+""+threshsupplierid);
                 tc.setName(mfth+""+rule+""+agentname+""+ip+""+rulename+""+threshsupplierid+""+threshsupplierid);
             
                 tc.setType(type);
                 // Type 2 uses the threshold as its message; every other code uses rulefull.
                 if(type==2) tc.setMessage(threshold); 
                 else tc.setMessage(rulefull.toString()); 

			    // Records that yield the same joined key overwrite one another, so only the last
			    // one put is kept.
			    output.put(threshsupplierid+""+rulename+""+mfth+""+ip+""+agentname+""+testname, tc);
			  }
		  }
          }
		

	  return output;
	}
	
 /**
	 * Maps a response type name to its numeric code; unknown names give 0.
	 */
	public int parseType(String type){
		// The checks run in order and the first match wins; a null type throws
		// NullPointerException.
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
	          
	       // The key repeats every five characters, so indexes 0 and 5 both use 39; applying
	       // decode twice gives back the input, since XOR with the same key undoes itself.
	       switch(z%5)                //get the key by taking the char index (mod 5)
	       {
            case 0: key = 39; break;
	         case 1: key = 114; break;
	         case 2: key = 5; break;
	         case 3: key = 58; break;
	         case 4: key = 5; break;
	         }
	       decodeData[z] = (char) (val ^ key);
	       }

	    return new String(decodeData);
	}

 	/**
 	 * Field initializers run before the constructor body, so each reader has its own gateway
 	 * before any query.
 	 */
 	DataGateway source = new DataGateway();
}
