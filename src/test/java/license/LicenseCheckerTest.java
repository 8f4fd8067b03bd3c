/*
 * Checks that all four LicenseChecker checks return false, each with the value 30, when the path
 * under the temp directory names no file.
 */
package license;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

public class LicenseCheckerTest {

   @Test
   public void withoutALicenceFileEveryCheckFails() throws Exception {
      String missing = new File(System.getProperty("java.io.tmpdir"), "no-such-licence-file").getPath();
      assertFalse(LicenseChecker.checkLicense(missing, 30));
      assertFalse(LicenseChecker.checkTrial(missing, 30));
      assertFalse(LicenseChecker.isLicenseValid(missing, 30));
      assertFalse(new LicenseChecker().verifyLicense(missing, 30));
   }
}
