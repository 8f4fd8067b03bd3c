/*
 * Fetches one value from a host with a single SNMP get request over a context on port 161, and
 * keeps the last value read in an instance field. A failed request therefore returns the previous
 * result, or null before any success. The static skipChecks flag is shared by every instance and
 * is read by other classes in the package.
 */
package app.snmp;

import app.query.GetRequest;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Reports the value associated with a named OID on a host.
 */
public class SnmpValueReader {

  String value;
  
  public static boolean skipChecks;
  
  /**
   * Fetches the value of the given OID from the host; on failure the last
   * value read is returned.
   */
  public String getSnmpValue(String host, 
                             String OID) {
    
    SnmpContext context = null;
    try {
      context = new SnmpContext(host, 161);
      GetRequest request =
          new GetRequest(context, decode(""), OID);

      varbind vb_1 = (varbind) request.send();
      // The field is overwritten only when send and getValue succeed, so an exception leaves the
      // earlier value in place.
      value = vb_1.getValue().toString();

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (context != null) {
        // Done in finally so the context is released whether the request succeeds or throws.
        context.destroy();
      }
    }

    return value;
  }

/**
 * Each character is XORed with one of five fixed keys chosen by its position mod 5; for example,
 * index 7 uses the case 2 key. XOR undoes itself, so the same routine also encodes.
 */
private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
        switch(index % 5) {
            case 0:
                chars[index] = (char) (chars[index] ^ 71);
                break;
            case 1:
                chars[index] = (char) (chars[index] ^ 34);
                break;
            case 2:
                chars[index] = (char) (chars[index] ^ 111);
                break;
            case 3:
                chars[index] = (char) (chars[index] ^ 118);
                break;
            default:
                chars[index] = (char) (chars[index] ^ 65);
        }
    }
    return new String(chars);
}

}
