package app.snmp;

import app.query.ColumnQuery;

import java.util.Vector;

public class SnmpWalker {
  SnmpValueReader reader = new SnmpValueReader();
  
  ColumnQuery baseader = null;
  
  Vector results = new Vector();
  
  /**
   * Builds a "walker" that grabs a column of values from a mib object associated
   * with a host.
   */
  public SnmpWalker(String type){
      baseader = new ColumnQuery(type,0,decode(""));
      
      //loop through the resulting mib structure to get values  
      for(int i = 0; i < baseader.getIndexes().size(); i++){
        //create OID and get result
        String resolvedValue = reader.getSnmpValue(baseader.getHost(), decode("")+baseader.getIndexes().elementAt(i));  
        //add result to vector
        results.addElement(resolvedValue.trim());
        if(SnmpValueReader.skipChecks){
            break;
        }
      }
  }
  
  public Vector getResults(){
      return results;
  }
  
  public static void main(String[] args){
      
  }
  
private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
        switch(index % 5) {
            case 0:
                chars[index] = (char) (chars[index] ^ 79);
                break;
            case 1:
                chars[index] = (char) (chars[index] ^ 56);
                break;
            case 2:
                chars[index] = (char) (chars[index] ^ 119);
                break;
            case 3:
                chars[index] = (char) (chars[index] ^ 73);
                break;
            default:
                chars[index] = (char) (chars[index] ^ 109);
        }
    }
    return new String(chars);
}
  
}
