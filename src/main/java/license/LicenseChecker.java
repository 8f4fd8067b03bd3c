/*
 * Decides whether the license at a given path is acceptable by reading a type token from an
 * encrypted license file, comparing it with several expected types, and, for one type, checking
 * time values kept in encrypted files under a directory named by a system property. The check
 * methods share one parsing front half and differ in which time file they consult, whether they
 * show a dialog, and whether they record a timestamp on success. Each check stores its path in the
 * static activeKey, which readSecondaryTimestamp reads later to pick its file, so a check must run
 * before that reader. Each read method returns the last trimmed line of its file as a long, or -1
 * on any failure. Every string constant passes through decryptString where it is used, and the
 * disabled flag, when set, bypasses most branches.
 */
package license;

import com.ixravik.crypto.EncryptedFileWriter;
import com.ixravik.crypto.EncryptedResourceReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class LicenseChecker {

    boolean initialized = false;
    /**
     * Path given to the most recent check call, shared by all of them; readSecondaryTimestamp
     * compares it against known keys to choose its date file.
     */
    static String activeKey = null;
    /**
     * When true, the parsing loops stop at the first matching or first line, skipping the close
     * call in that block. The type comparisons and time checks are skipped, and the writers close
     * their stream without writing.
     */
    public static boolean disabled;

    /**
     * Returns true at once for a type matching the first comparison. A type failing both the
     * second and third comparisons gets a dialog and false. A type that passes one of those and
     * matches the fourth goes through the time window checks; any other type that reaches the end
     * returns true. It is synchronized on the class, so these static checks do not interleave
     * their writes to activeKey.
     */
    public static synchronized boolean checkLicense(String licFile, long trialDays) {
        activeKey = licFile;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        // If this reader is null, the readLine call below throws inside the inner try, and the
        // close after it throws into the outer catch, so the method returns false.
        BufferedReader fr = reader.openDecryptedReader(licFile);
        StringBuffer sb = new StringBuffer();
        String line = "";
        String licType = "";
        try {
            readType: {
                try {
                    // licType ends up as the last token of the last matching line. If a matching
                    // line splits into three tokens, the third is kept, and any later matching
                    // line overwrites it.
                    while ((line = fr.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decryptString(""))) {
                            if (disabled) {
                                break readType;
                            }
                            StringTokenizer tok = new StringTokenizer(line, D_SEP);
                            while (tok.hasMoreTokens()) {
                                licType = tok.nextToken();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fr.close();
            }
            fr = null;
            boolean valid = false;

            // Comparisons ignore case, so a token in any letter case matches the same expected
            // type.
            valid = licType.equalsIgnoreCase(decryptString(""));
            if (!disabled) {
                if (valid) {
                    return true;
                }
                valid = licType.equalsIgnoreCase(decryptString(""));
            }
            if (!disabled) {
                if (!valid) {
                    valid = licType.equalsIgnoreCase(decryptString(""));
                    if (!disabled) {
                        if (!valid) {
                            // The modal dialog blocks until dismissed. In a headless environment
                            // Swing throws HeadlessException here instead, which the outer catch
                            // turns into false.
                            JOptionPane.showMessageDialog(null, decryptString(""), decryptString(""), JOptionPane.INFORMATION_MESSAGE);
                            return false;
                        }
                    }
                }
                valid = licType.equalsIgnoreCase(decryptString(""));
            }
            if (!disabled) {
                if (valid) {
                    // readLastRunTime first calls recordTimestamp, so this line can create and
                    // stamp the marker file on a first run; it is read twice here, and each read
                    // repeats that step. trialDays is added to a millisecond value exactly as
                    // passed in.
                    if (readLastRunTime() > System.currentTimeMillis()) {
                        if ((readLastRunTime() + trialDays) >= System.currentTimeMillis()) {
                            return false;
                        }
                    }
                    // -1 is the shared failure value of the read methods: a missing, unreadable or
                    // non-numeric expiry file ends the trial check with false.
                    if (readExpiryTime() == -1) {
                        return false;
                    }
                    long expiry = readExpiryTime();
                    long secondary = readSecondaryTimestamp();
                    long usage = readUsageTime();
                    // Success requires now to lie after the expiry value, before the usage value
                    // and before the secondary value. For example, expiry 1000, usage 5000,
                    // secondary 6000 and now 3000 pass; at now 5500 the usage test fails and the
                    // result is false.
                    if (expiry < System.currentTimeMillis()
                            && System.currentTimeMillis() < usage
                            && System.currentTimeMillis() < secondary) {
                        // Only a passing window records the current time, through writeTimestamp.
                        writeTimestamp(System.currentTimeMillis());
                        return true;
                    }
                    return false;
                } else {
                    // Types that passed the earlier comparisons but not the fourth need no time
                    // check and are accepted.
                    valid = true;
                }
            }
            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Performs the same parsing but shows no dialog and checks no times. A type failing both of
     * the first two comparisons returns false. Otherwise the result is decided only by the third
     * comparison. When disabled is set, the first comparison alone decides.
     */
    public static synchronized boolean isLicenseValid(String licFile, long trialDays) {
        activeKey = licFile;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        BufferedReader fr = reader.openDecryptedReader(licFile);
        StringBuffer sb = new StringBuffer();
        String line = "";
        String licType = "";
        try {
            readType: {
                try {
                    while ((line = fr.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decryptString(""))) {
                            if (disabled) {
                                break readType;
                            }
                            StringTokenizer tok = new StringTokenizer(line, D_SEP);
                            while (tok.hasMoreTokens()) {
                                licType = tok.nextToken();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fr.close();
            }
            fr = null;
            boolean valid = licType.equalsIgnoreCase(decryptString(""));
            if (!disabled) {
                if (!valid) {
                    valid = licType.equalsIgnoreCase(decryptString(""));
                    if (!valid) {
                        return false;
                    }
                }
                valid = licType.equalsIgnoreCase(decryptString(""));
            }
            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Follows checkLicense except that no type returns true before the other comparisons run, and
     * the window check starts from readInstallTime rather than readLastRunTime. A type failing
     * both of the first two comparisons gets the dialog and false. The third comparison decides
     * between the time checks and plain acceptance.
     */
    public static synchronized boolean checkTrial(String licFile, long trialDays) {
        activeKey = licFile;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        BufferedReader fr = reader.openDecryptedReader(licFile);
        StringBuffer sb = new StringBuffer();
        String line = "";
        String licType = "";
        try {
            readType: {
                try {
                    while ((line = fr.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decryptString(""))) {
                            if (disabled) {
                                break readType;
                            }
                            StringTokenizer tok = new StringTokenizer(line, D_SEP);
                            while (tok.hasMoreTokens()) {
                                licType = tok.nextToken();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fr.close();
            }
            fr = null;
            boolean valid = false;
            valid = licType.equalsIgnoreCase(decryptString(""));
            if (!disabled) {
                if (!valid) {
                    valid = licType.equalsIgnoreCase(decryptString(""));
                    if (!disabled) {
                        if (!valid) {
                            JOptionPane.showMessageDialog(null, decryptString(""), decryptString(""), JOptionPane.INFORMATION_MESSAGE);
                            return false;
                        }
                    }
                }
                valid = licType.equalsIgnoreCase(decryptString(""));
            }
            if (!disabled) {
                if (valid) {
                    // Unlike readLastRunTime, readInstallTime records nothing, so this step never
                    // creates the marker file.
                    if (readInstallTime() > System.currentTimeMillis()) {
                        if ((readInstallTime() + trialDays) >= System.currentTimeMillis()) {
                            return false;
                        }
                    }
                    if (readExpiryTime() == -1) {
                        return false;
                    }
                    long expiry = readExpiryTime();
                    long secondary = readSecondaryTimestamp();
                    long usage = readUsageTime();
                    if (expiry < System.currentTimeMillis()
                            && System.currentTimeMillis() < usage
                            && System.currentTimeMillis() < secondary) {
                        writeTimestamp(System.currentTimeMillis());
                        return true;
                    }
                    return false;
                } else {
                    valid = true;
                }
            }
            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An instance method, and not synchronized, unlike the static checks. It mirrors checkTrial up
     * to the window test, then checks only the expiry and usage values and writes no timestamp on
     * success.
     */
    public boolean verifyLicense(String licFile, long trialDays) {
        activeKey = licFile;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        BufferedReader fr = reader.openDecryptedReader(licFile);
        StringBuffer sb = new StringBuffer();
        String line = "";
        String licType = "";
        try {
            readType: {
                try {
                    while ((line = fr.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decryptString(""))) {
                            if (disabled) {
                                break readType;
                            }
                            StringTokenizer tok = new StringTokenizer(line, D_SEP);
                            while (tok.hasMoreTokens()) {
                                licType = tok.nextToken();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fr.close();
            }
            fr = null;
            boolean valid = licType.equalsIgnoreCase(decryptString(""));
            if (!disabled) {
                if (!valid) {
                    valid = licType.equalsIgnoreCase(decryptString(""));
                    if (!disabled) {
                        if (!valid) {
                            JOptionPane.showMessageDialog(null, decryptString(""), decryptString(""), JOptionPane.INFORMATION_MESSAGE);
                            return false;
                        }
                    }
                }
                valid = licType.equalsIgnoreCase(decryptString(""));
            }
            if (!disabled) {
                if (valid) {
                    if (readInstallTime() > System.currentTimeMillis()) {
                        if ((readInstallTime() + trialDays) >= System.currentTimeMillis()) {
                            return false;
                        }
                    }
                    if (readExpiryTime() == -1) {
                        return false;
                    }
                    long expiry = readExpiryTime();
                    // The returned value is dropped, so the secondary file has no effect on the
                    // result. The call still needs activeKey, which this method set above.
                    readSecondaryTimestamp();
                    long usage = readUsageTime();
                    // True only when expiry < now < usage. For example, expiry 1000, usage 5000
                    // and now 3000 give true.
                    return expiry < System.currentTimeMillis()
                            && System.currentTimeMillis() < usage;
                } else {
                    valid = true;
                }
            }
            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads a path built as the property value, a directory name and a file name joined by the
     * platform separator. A missing property makes getProperty return null, which concatenation
     * turns into the text "null". Lines "  12 " and "34" yield 34. An empty file or a blank last
     * line leaves an empty value, so parseLong fails and the method returns -1.
     */
    public static long readExpiryTime() {
        BufferedReader reader = null;
        try {
            EncryptedResourceReader secondary = new EncryptedResourceReader();
            reader = secondary.openDecryptedReader(System.getProperty(decryptString("")) + File.separator +
                    decryptString("") + File.separator +
                    decryptString(""));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        StringBuffer sb = new StringBuffer();
        String value = "";
        try {
            String line;
            readValue: {
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line != null) {
                        value = line;
                        // With disabled set, the first line is taken, and the break also skips
                        // reader.close().
                        if (disabled) {
                            break readValue;
                        }
                    }
                }
                reader.close();
            }
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return (-1);
        }
    }

    /**
     * Same read logic as readExpiryTime, but it first calls recordTimestamp with the current time,
     * so reading can also write.
     */
    public static long readLastRunTime() {
        recordTimestamp(System.currentTimeMillis());
        BufferedReader reader = null;
        try {
            EncryptedResourceReader secondary = new EncryptedResourceReader();
            reader = secondary.openDecryptedReader(System.getProperty(decryptString("")) + File.separator +
                    decryptString("") + File.separator +
                    decryptString(""));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        StringBuffer sb = new StringBuffer();
        String value = "";
        try {
            String line;
            readValue: {
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line != null) {
                        value = line;
                        if (disabled) {
                            break readValue;
                        }
                    }
                }
                reader.close();
            }
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return (-1);
        }
    }

    /**
     * Same read logic as readExpiryTime against its own path, with no recording step before it.
     */
    public static long readInstallTime() {
        BufferedReader reader = null;
        try {
            EncryptedResourceReader secondary = new EncryptedResourceReader();
            reader = secondary.openDecryptedReader(System.getProperty(decryptString("")) + File.separator +
                    decryptString("") + File.separator +
                    decryptString(""));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        StringBuffer sb = new StringBuffer();
        String value = "";
        try {
            String line;
            readValue: {
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line != null) {
                        value = line;
                        if (disabled) {
                            break readValue;
                        }
                    }
                }
                reader.close();
            }
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return (-1);
        }
    }

    public void init() {
    }

    /**
     * Writes the current time plus a fixed offset, followed by D_SEP, through the guarded writer.
     * If the writer is null, a message is printed and the write then throws, which the inner catch
     * prints.
     */
    public void writeTrialStart() {
        try {
            EncryptedFileWriter fwr = new EncryptedFileWriter();
            OutputStreamWriter f = fwr.openGuardedWriter(
                    System.getProperty(decryptString("")) + File.separator +
                    decryptString("") + File.separator +
                    decryptString(""));
            try {
                if (!disabled) {
                    if (f == null) {
                        System.out.println(decryptString(""));
                    }
                    // roughly twenty days ahead of now
                    f.write(System.currentTimeMillis() + 1728030172 + D_SEP);
                }
                f.close();
                f = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read logic as readExpiryTime. The check methods treat this value as a deadline, since
     * the current time must be below it.
     */
    public static long readUsageTime() {
        BufferedReader reader = null;
        try {
            EncryptedResourceReader secondary = new EncryptedResourceReader();
            reader = secondary.openDecryptedReader(System.getProperty(decryptString("")) + File.separator +
                    decryptString("") + File.separator +
                    decryptString(""));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        StringBuffer sb = new StringBuffer();
        String value = "";
        try {
            String line;
            readValue: {
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line != null) {
                        value = line;
                        if (disabled) {
                            break readValue;
                        }
                    }
                }
                reader.close();
            }
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return (-1);
        }
    }

    /**
     * Works in three stages. It picks a date file name from activeKey, reads a base directory from
     * the first line of a plain text file, then parses the last line of the encrypted file at that
     * base directory, a fixed directory name and the chosen file.
     */
    public static long readSecondaryTimestamp() {
        String dateFile = decryptString("");
        String dateFile1 = null;
        boolean matched = false;
        // activeKey must be non-null; this comparison sits outside any try, so a null key throws
        // out of the method into the caller's catch.
        matched = activeKey.equalsIgnoreCase(decryptString(""));
        // pick the file that belongs to the active license key
        if (!disabled) {
            // The first key that matches wins. A key matching none of them keeps the default name
            // assigned at the top. With disabled set, only the first comparison is used.
            if (matched) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            } else if (activeKey.equalsIgnoreCase(decryptString(""))) {
                dateFile = decryptString("");
            }
        } else if (matched) {
            dateFile = decryptString("");
        }

        try {
            String str = System.getProperty(decryptString("")) + File.separator + decryptString("") + File.separator + decryptString("");
            // This file is read with a plain FileReader, not the encrypted reader, and only its
            // first line is used.
            BufferedReader me = new BufferedReader(new FileReader(new File(str)));
            try {
                dateFile1 = me.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // If that file is missing, dateFile1 stays null, so the trim below throws inside the
            // next try and the method returns -1.
            e.printStackTrace();
        }

        BufferedReader reader = null;
        try {
            EncryptedResourceReader secondary = new EncryptedResourceReader();
            reader = secondary.openDecryptedReader(dateFile1.trim() + File.separator +
                    decryptString("") + File.separator +
                    dateFile);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        StringBuffer sb = new StringBuffer();
        String value = "";
        try {
            String line;
            readValue: {
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line != null) {
                        value = line;
                        if (disabled) {
                            break readValue;
                        }
                    }
                }
                reader.close();
            }
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return (-1);
        }
    }

    /**
     * Writes the given value followed by D_SEP through openWriter, with no check of whether the
     * file already exists. A null writer prints a message, and the write that follows throws into
     * the inner catch.
     */
    static void writeTimestamp(long data) {
        try {
            OutputStreamWriter f = null;
            EncryptedFileWriter fwr = new EncryptedFileWriter();
            f = fwr.openWriter(
                    System.getProperty(decryptString("")) + File.separator +
                    decryptString("") + File.separator +
                    decryptString(""));
            try {
                if (!disabled) {
                    if (f == null) {
                        System.out.println(decryptString(""));
                    }
                    f.write(data + D_SEP);
                }
                f.close();
                f = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unless disabled is set, returns at once when the marker file already exists. Otherwise it
     * creates the file and writes the given value. The effect is that only the first call on a
     * machine records a time. A failed create prints the error and skips the write. With disabled
     * set, the existence test is ignored, and the write block only closes the stream.
     */
    static void recordTimestamp(long data) {
        boolean setTstamp = false;
        setTstamp = (new java.io.File(System.getProperty(decryptString("")) + File.separator +
                decryptString("") + File.separator +
                decryptString(""))).exists();
        if (!disabled) {
            if (setTstamp) {
                return;
            }
            try {
                new File(
                        System.getProperty(decryptString("")) + File.separator +
                        decryptString("") + File.separator +
                        decryptString("")).createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            OutputStreamWriter f = null;
            EncryptedFileWriter fwr = new EncryptedFileWriter();
            f = fwr.openWriter(
                    System.getProperty(decryptString("")) + File.separator +
                    decryptString("") + File.separator +
                    decryptString(""));
            try {
                if (!disabled) {
                    if (f == null) {
                        System.out.println(decryptString(""));
                    }
                    f.write(data + D_SEP);
                }
                f.close();
                f = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves both as the tokenizer delimiter for the type line and as the suffix after each
     * written timestamp.
     */
    static final String D_SEP = "";

    /**
     * XORs each character with a key chosen by its index mod 5, so index 7 uses the case-2 key,
     * 105. The output has the same length as the input. Because XOR is its own inverse, running
     * the result through this method again returns the original text.
     */
    private static String decryptString(String paramString) {
        char[] plain = paramString.toCharArray();
        for (int j = 0; j < plain.length; j++) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 40;
                    break;
            }
            plain[j] = (char) (plain[j] ^ key);
        }
        return new String(plain);
    }

}
