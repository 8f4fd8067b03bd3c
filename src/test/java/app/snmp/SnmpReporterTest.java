package app.snmp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Reports on the local snmpd (udp 127.0.0.1:161, community public). */
public class SnmpReporterTest {

   @Rule
   public TemporaryFolder dir = new TemporaryFolder();

   @Test
   public void eachRunWritesItsValuesOnce() throws Exception {
      final Vector entries = new Vector();
      entries.addElement(new Vector(Arrays.asList("1.3.6.1.2.1.1.4.0"))); // sysContact, set in .ci/snmpd.conf
      // the MIB table files are named by hidden strings: the entries are given here
      SnmpReporter reporter = new SnmpReporter() {
         public Vector loadEntries(String whichMib, String mib2) {
            return entries;
         }
      };
      reporter.setHost("127.0.0.1");
      reporter.setName("public");
      reporter.setOid("");
      reporter.setOutputDir(dir.getRoot().getPath());
      reporter.runDefault();
      reporter.runReport("127.0.0.1", "", "", dir.getRoot().getPath(), "public");
      assertEquals(Arrays.asList("[tests@localhost]", "[tests@localhost]"),
            Files.readAllLines(new File(dir.getRoot(), FileSettingsPanel.FILE_NAME).toPath()));
   }
}
