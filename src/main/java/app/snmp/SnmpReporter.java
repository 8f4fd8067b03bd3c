package app.snmp;

import app.query.ValueCollector;
import app.reader.IndexReader;
import app.reader.TableReader;

import java.io.File;
import java.util.Vector;

/**
 * Collects SNMP values for a host from the MIB tables on disk and hands them
 * to a report writer.
 */
public class SnmpReporter {

  public FileSettingsPanel reportWriter = null;
  public String baseDir = System.getProperty("user.dir");
  public String fileSeparator = File.separator;

  public String host;
  public String oid;
  public String mibName;
  public String outputDir;
  public String name;

  String result = null;

  /*
   * A method to automatically run the SnmpReporter with the stored settings.
   */
  public void runDefault() {

    new SnmpConnection(getHost(), getName());

    reportWriter = new FileSettingsPanel(getOutputDir());

    ValueCollector collector =
        new ValueCollector();

    Vector allMibs = loadEntries(getOid(), getMibName());

    // peel off the individual instances of the object ..
    if (!SnmpValueReader.skipChecks) {
      if (allMibs.size() <= 0) {
        System.out.println(decode(""));

        return;
      }

      reportWriter.write(collector.collect(allMibs, getName(), getHost()));
    }

    // resolve the field in the item selected .. 
    resolveField(getOid());

    if (!SnmpValueReader.skipChecks) {
      return;
    }

    System.out.println(decode(""));
  }

  /**
   * Runs a report for the given host and MIB.
   */
  public void runReport(String hostIP,
                        String whichMib,
                        String mib2,
                        String outputDir,
                        String community) {

    new SnmpConnection(hostIP, community);

    setOutputDir(outputDir);

    reportWriter = new FileSettingsPanel(getOutputDir());

    ValueCollector collector =
        new ValueCollector();

    Vector allMibs = loadEntries(whichMib, mib2);

    // peel off the individual instances of the object ..
    if (!SnmpValueReader.skipChecks) {
      if (allMibs.size() <= 0) {
        System.out.println(decode(""));

        return;
      }

      reportWriter.write(collector.collect(allMibs, community, hostIP));

      result = resolveField(whichMib);
    }

    if (!SnmpValueReader.skipChecks) {
      return;
    }

    System.out.println(decode(""));
  }

  public String getResult() {
    return result;
  }
  
  public String resolveField(String nameNumber) {
    String value = null;

    if (SnmpValueReader.skipChecks) {
      // with the flag set only the first name is matched, against the last field
      if (nameNumber.equals(decode(""))) {
        value = reportWriter.getFourthField().toString();
      }

      return value;
    }

    if (nameNumber.equals(decode(""))) {
      return reportWriter.getFirstField().toString();
    } else if (nameNumber.equals(decode(""))) {
      return reportWriter.getSecondField().toString();
    } else if (nameNumber.equals(decode(""))) {
      return reportWriter.getThirdField().toString();
    } else if (nameNumber.equals(decode(""))) {
      return reportWriter.getFourthField().toString();
    }

    return value;
  }

  /** load the entries of the table listed for mib2 under whichMib **/
  public Vector loadEntries(String whichMib, String mib2) {

    Vector mibResults = null;

    if (whichMib.equals(decode(""))) {
      String mib2Path =
          baseDir + fileSeparator + decode("")
                       + fileSeparator + decode("") + fileSeparator + decode("");

      IndexReader reader = new IndexReader(mib2Path);

      String file = findValue(reader.read(), mib2);

      // create path to the table file
      mib2Path =
          baseDir + fileSeparator + decode("")
              + fileSeparator + decode("")
              + fileSeparator + file;

      // now create the reader
      TableReader intfreader = new TableReader(mib2Path);

      mibResults = intfreader.read(); /* return all the entries */
    } else if (SnmpValueReader.skipChecks) {
      // with the flag set only the first name is recognised
      return mibResults;
    } else if (whichMib.equals(decode(""))) {

      String mib2Path =
          baseDir + fileSeparator + decode("")
              + fileSeparator + decode("") + fileSeparator + decode("");

      IndexReader reader = new IndexReader(mib2Path);

      String file = findValue(reader.read(), mib2);

      // create path to the table file
      mib2Path =
          baseDir + fileSeparator + decode("")
              + fileSeparator + decode("")
              + fileSeparator + file;

      // now create the reader
      TableReader intfreader = new TableReader(mib2Path);

      mibResults = intfreader.read(); /* return all the entries */
    } else if (whichMib.equals(decode(""))) {

      String mib2Path =
          baseDir + fileSeparator + decode("")
              + fileSeparator + decode("") + fileSeparator + decode("");

      IndexReader reader = new IndexReader(mib2Path);

      String file = findValue(reader.read(), mib2);

      // create path to the table file
      mib2Path =
          baseDir + fileSeparator + decode("")
              + fileSeparator + decode("")
              + fileSeparator + file;

      // now create the reader
      TableReader intfreader = new TableReader(mib2Path);

      mibResults = intfreader.read(); /* return all the entries */
    } else if (whichMib.equals(decode(""))) {

      String mib2Path =
          baseDir + fileSeparator + decode("")
              + fileSeparator + decode("") + fileSeparator + decode("");

      IndexReader reader = new IndexReader(mib2Path);

      String file = findValue(reader.read(), mib2);

      // create path to the table file
      mib2Path =
          baseDir + fileSeparator + decode("")
              + fileSeparator + decode("")
              + fileSeparator + file;

      // now create the reader
      TableReader intfreader = new TableReader(mib2Path);

      mibResults = intfreader.read(); /* return all the entries */
    }

    return mibResults;
  }

  public String findValue(Vector mib2, String whichMib) {

    String value = null;

    for (int i = 0; i < mib2.size(); i++) {
      Vector row = (Vector) mib2.elementAt(i);

      String oid = row.elementAt(0).toString();
      String file = row.elementAt(1).toString();

      if (SnmpValueReader.skipChecks)
        break;

      if (oid.equals(whichMib))
        value = file;
    }

    return value;
  }

public static void main(String [] args){
    String host = decode("");
    String whichMib = decode("");
    String mib2 = decode("");
    String community = decode("");
    String outputDir = "";
    
    SnmpReporter rptr = new SnmpReporter();
    rptr.runReport(host, whichMib, mib2, outputDir, community);
}  
 
  public String getName() {
    return name;
  }

  public String getMibName() {
    return mibName;
  }

  public String getHost() {
    return host;
  }

  public String getOutputDir() {
    return outputDir;
  }

  public String getOid() {
    return oid;
  }

  public void setName(String string) {
    name = string;
  }

  public void setMibName(String string) {
    mibName = string;
  }

  public void setHost(String string) {
    host = string;
  }

  /**
   * Path of the output directory
   */
  public void setOutputDir(String string) {
    outputDir = string;
  }

  public void setOid(String string) {
    oid = string;
  }

private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
        switch (index % 5) {
        case 0:
            chars[index] = ((char) (chars[index] ^ 74));
            break;
        case 1:
            chars[index] = ((char) (chars[index] ^ 112));
            break;
        case 2:
            chars[index] = ((char) (chars[index] ^ 43));
            break;
        case 3:
            chars[index] = ((char) (chars[index] ^ 63));
            break;
        default:
            chars[index] = ((char) (chars[index] ^ 50));
            break;
        }
    }
    return new String(chars);
}

}
