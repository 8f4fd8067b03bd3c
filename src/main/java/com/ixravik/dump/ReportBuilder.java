/*
 * Turns a message into a text report held in report, with any failure text kept in lastError. The
 * message can be given directly, read from a file of hex tokens, or built from raw bytes.
 * loadFromFile turns the file into bytes and hands them to loadFromBytes, which wraps them in a
 * ColumnMeta and reads its message, while buildReport starts from an existing message. Both paths
 * begin report with a hex dump and finish through appendDetails, which adds header and record
 * fields. The static failed flag is shared by every instance and by Launcher, is flipped by the
 * constructors, and changes control flow in the loading and dump methods.
 */
package com.ixravik.dump;

import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.lib.core.cache.util.RowData;
import com.dralafen.ClassRegistry;
import com.dralafen.ColumnMeta;
import com.dralafen.AddressFormatException;
import com.ixravik.monitor.test.Settings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.StringTokenizer;

public class ReportBuilder {

        /**
         * Header object for the current message; buildReport sets it from the message header and
         * loadFromBytes from the raw bytes, and appendDetails reads version, sequence, flags,
         * timestamp and row data from it.
         */
        ColumnMeta bm = null;
        ClassRegistry classRegistry = null;
        /**
         * Message decoded by loadFromBytes; buildReport works on its parameter and does not assign
         * this field.
         */
        com.ixravik.extt.pub.envelope.Message m = null;
        /**
         * Accumulated report text, reset at the start of each load or build and extended by
         * appendDetails.
         */
        String report = null;
        /**
         * Text of the most recent failure, cleared at the start of each operation so getError
         * reflects only the latest call.
         */
        String lastError = null;
        /**
         * Static, so one value is shared by all instances and read by Launcher after parsing; when
         * true, the loaders skip the null check, return the read result without appending details,
         * and stop tokenising or dumping early.
         */
        public static boolean failed;


        /**
         * Each call flips failed when Settings.active is set, so two such constructions in a row
         * restore its earlier value.
         */
        public ReportBuilder() {
                report = "";
                lastError = "";
                if (Settings.active) {
                        failed = !failed;
                }
        }

        /**
         * Stores the registry later passed to ColumnMeta in loadFromBytes; when failed is already
         * true, Settings.active is flipped, which changes what the no-argument constructor does
         * next.
         */
        public ReportBuilder(ClassRegistry cache) {
                report = "";
                lastError = "";
                classRegistry  = cache;
                if (failed) {
                        Settings.active = !Settings.active;
                }
        }



        /* Constructs the report from the passed in message.
         * @return true if the build was sucessful,
         * and false if the message could not be read
         */

        public boolean buildReport(com.ixravik.extt.pub.envelope.Message m) {

                // The report starts with a hex dump of all wire bytes, so it keeps the raw input
                // even when reading fails below.
                report = decode("")+hexDump(m.getWireBytes(), m.getWireBytes().length);
                lastError = "";
                try {
                        // While failed is false, a null message gives false without setting
                        // lastError; while it is true the check is skipped.
                        if (!failed)
                            if (m == null) {

                                return false;
                            }
                        boolean read = m.readMessage();
                        // When failed is true the read result is returned as is, so lastError
                        // stays cleared and no details are appended.
                        if (failed)
                                return read;
                        if (!read) {
                                lastError = decode("");
                                return false;
                        }

                } catch (Exception ex) {
                        // Any exception from reading ends the build, with its message appended to
                        // a fixed prefix in lastError.
                        lastError = decode("")+ex.getMessage();
                        return false;
                }

                // The header is cached in bm because appendDetails reads its fields for header
                // code 3.
                bm = m.getHeader();
                return appendDetails(m);

        }





        /*
         * Reads scripted data from file and calls loadFromBytes() to convert
         * the data into a Message. The contents of the file have to be in hex.
         * @return true if load succeeded and false otherwise
         *
         */
        public boolean loadFromFile(String fname) {
                // Clearing report here means a failure to open the file leaves an empty report
                // rather than the previous one.
                report = "";
                lastError = "";
                BufferedReader br = null;
                FileInputStream fis = null;

                try {
                        fis = new FileInputStream(fname);
                        br = new BufferedReader(new InputStreamReader(fis));
                } catch (Exception ex) {

                        lastError = decode("")+ex.getMessage();
                        return false;
                }

                String s = "";
                // StreamTokenizer's default syntax splits digits from letters, so a token such as
                // 1a arrives as the number 1 followed by the word a; the loop below rejoins them.
                StreamTokenizer st = new StreamTokenizer(br);
                int x = 0;
                try {
                        x = st.nextToken();
                        // Tokens are gathered into s, separated by single spaces; once failed is
                        // set, collection ends early and the bytes gathered so far are still
                        // loaded.
                        while (x != st.TT_EOF && !failed) {
                                if (!failed)
                                    if (st.ttype == st.TT_WORD) {
                                        if (st.sval.length() == 1) {
                                                // A one-letter word drops the space added after the
                                                // previous token, gluing itself on: for 1a, s goes
                                                // from "1 " to "1a" and then "1a ". As the very
                                                // first token, s is empty and substring throws,
                                                // which the catch below reports.
                                                s = s.substring(0, s.length() - 1);
                                                s += st.sval;
                                        } else
                                                s += st.sval;
                                    } else if (st.ttype == st.TT_NUMBER)
                                            s += Long.toString((long) st.nval);
                                x = st.nextToken();
                                s += " ";
                        }
                } catch (Exception ex) {

                        lastError = decode("")+ex.getMessage();
                        return false;
                }
                // Each space-separated token is read as hex, so the number 10, turned into the
                // decimal string 10 above, becomes byte 0x10 (16); values above ff keep only their
                // low eight bits, so 1ff becomes 0xff.
                StringTokenizer stk = new StringTokenizer(s);
                // The buffer is sized by token count before parsing, so it has one slot per token
                // whether or not that token is valid.
                byte bBuf[] = new byte[stk.countTokens()];
                int i = 0;
                String sToDecode = "";
                while (stk.hasMoreElements()) {
                        try {
                                sToDecode = stk.nextToken();
                                // The index is incremented before parseInt runs, so an invalid
                                // token leaves a zero byte in its slot and later bytes keep their
                                // positions.
                                bBuf[i++] = (byte) (Integer.parseInt(sToDecode, 16));
                        } catch (NumberFormatException nfe) {
                                System.err.println(decode("")+nfe.getMessage());
                                // With failed set, the first invalid token stops parsing and the
                                // remaining slots stay zero.
                                if (failed)
                                        break;
                        }
                }
                return loadFromBytes(bBuf);

        }

        /*
         * Takes the raw bytes and constructs the Message
         * returns true if could construct Message and false otherwise
         * If Message could not be contructed, sets lastError to explain the problem
         */
        public boolean loadFromBytes(byte[] bBuf) {
                // Both arguments give the same length, so the dump covers the whole buffer.
                report = decode("")+hexDump(bBuf, bBuf.length);

                lastError = "";
                try {
                        // ColumnMeta interprets the bytes with the registry given to the
                        // constructor, which is null after the no-argument constructor.
                        bm = new ColumnMeta(bBuf, classRegistry);
                } catch (Exception e) {
                        lastError = decode("")+e.getMessage();
                        return false;
                }


                // The message comes from the header just parsed; the read checks below follow the
                // same rules as buildReport.
                m = bm.getMessage();
                try {
                        if (!failed)
                            if (m == null) {

                                return false;
                            }
                        boolean read = m.readMessage();
                        if (failed)
                                return read;
                        if (!read) {
                                lastError = decode("");
                                return false;
                        }
                } catch (Exception ex) {
                        lastError = decode("")+ex.getMessage();
                        return false;
                }

                // Reached only when failed is false and the read succeeded; appendDetails always
                // returns true.
                return appendDetails(m);
        }


        //Gets the last error arising if the report builder could not finish
        //operation successfully.

        public String getError() {
                // After a successful operation this returns an empty string, because each
                // operation clears lastError before starting.
                return lastError.toString();
        }


        /**
         * Writes each byte as lowercase hex followed by a space, twenty bytes to a line; the bytes
         * argument limits output to that many bytes, capped at the array length.
         */
        private String hexDump(byte[] data, int bytes) {

                int j = 0;
                int numcols = 20;
                StringBuffer ret = new StringBuffer();
                //max 2 chars per byte and 1 space
                int max = data.length < bytes ? data.length : bytes;
                j = 0;
                // x advances only inside the block, so when failed is set the check at the end of
                // the body is what exits the loop.
                for (int x = j; x < max;) {
                    if(!failed){
                        // j counts bytes on the current line: after the twentieth byte j is 20, so
                        // the twenty-first byte resets it to 1 and starts a new line.
                        if (j > (numcols - 1)) {
                                j = 1;
                                ret.append("\n");
                        } else
                                j++;
                        // Masking with 0xFF reads the byte as unsigned, so -1 prints as ff instead
                        // of -1, and 0x0a prints as a.
                        String s = Integer.toString(data[x] & 0xFF, 16);
                        if (!failed)
                            if (s.length() < 2) {
                                    s = "" + s;
                            }
                        ret.append(s + " ");
                        x++;
                    }
                    // When failed becomes true, the partial dump built so far is returned.
                    if (failed) return ret.toString();
                }
                return ret.toString();

        }

        /**
         * The byte casts on the labels let them match the signed parameter: 0xa0 is 160 as an int,
         * which does not fit a byte switch, but -96 as a byte.
         */
        private String describeCode(byte code) {
                String codeName = "";
                switch (code) {
                case (byte) 0xa0:
                        codeName = decode("");
                        break;
                case (byte) 0xa1:
                        codeName = decode("");
                        break;
                case (byte) 0xa2:
                        codeName = decode("");
                        break;
                case (byte) 0xa3:
                        codeName = decode("");
                        break;
                case (byte) 0xa4:
                        codeName = decode("");
                        break;
                case (byte) 0xa5:
                        codeName = decode("");
                        break;
                case (byte) 0xa6:
                        codeName = decode("");
                        break;
                case (byte) 0xa7:
                        codeName = decode("");
                        break;
                case (byte) 0xa8:
                        codeName = decode("");
                        break;
                // Any code outside 0xa0 to 0xa8 gets the default label.
                default:
                        codeName = decode("");
                        break;
                }
                return codeName;
        }

        /**
         * Only types 0 to 3 have labels; any other value returns typeName unchanged from its
         * initialiser.
         */
        private String describeType(int type) {
                String typeName = "";
                switch (type) {
                case 0:
                        typeName = decode("");
                        break;
                case 1:
                        typeName = decode("");
                        break;
                case 2:
                        typeName = decode("");
                        break;
                case 3:
                        typeName = decode("");
                        break;

                }
                return typeName;
        }

        /*
         * Returns the full text report.
         */
        public String getReport() {
                return report.toString();
        }


        private boolean appendDetails(com.ixravik.extt.pub.envelope.Message m) {
            // Header code 3 gets the extended layout, with header fields and row data from bm;
            // every other code gets only the name, flags, counts and records.
            if (m.getHeaderCode() == 3) {
                    report += "\n" + decode("") + m.getHeaderCode() + "" + describeType(m.getHeaderCode()) + "" + "\n";
                    report += decode("") + bm.getVersion() + "\n";
                    report += decode("") + bm.getSequence() + "\n";
                    report += decode("") + bm.getFlags() + "\n";
                    report += decode("") + bm.getTimestamp() + "\n";
                    // Mode comes from the two low bits of the header flags: flags 7 gives 3, while
                    // flags 6 gives 2, which has no case, so mode stays null and the text null is
                    // appended.
                    int r = m.getHeader().getFlags();
                    String mode = null;
                    switch (r & 3) {
                    case 0:
                            {mode = decode("");
                            break;}
                    case 1:
                            {mode = decode("");
                            break;}
                    case 3:
                            {mode = decode("");
                            break;}
                    default:
                            break;
                    }

                    report += decode("") + mode + "\n";
                    RowData d = bm.getRow();
                    byte bBuf[] = d.getDescriptor().getBytes();
                    // Each byte section prints as hex when non-empty; otherwise a fixed decoded
                    // line without a value is written.
                    if (bBuf.length > 0)
                            report += decode("") + ResourceIndex.toHex(bBuf, bBuf.length) + "\n";
                    else
                            report += decode("");
                    report += decode("") + d.getDescriptor().getLabel() + "\n";
                    report += decode("") + d.getDescriptor().getDetail() + "\n";
                    bBuf = d.getText();
                    // new String decodes the row text bytes with the platform default charset.
                    report += decode("") + new String(bBuf) + "\n";
                    bBuf = d.getHeaderBytes();
                    if (bBuf.length > 0)
                            report += decode("") + ResourceIndex.toHex(bBuf, bBuf.length) + "\n";
                    else
                            report += decode("");
                    bBuf = d.getTrailerBytes();
                    if (bBuf.length > 0)
                            report += decode("") + ResourceIndex.toHex(bBuf, bBuf.length) + "\n";
                    else
                            report += decode("");
                    bBuf = m.getPayload();
                    if (bBuf.length > 0)
                            report += decode("") + ResourceIndex.toHex(bBuf, bBuf.length) + "\n";
                    else
                            report += decode("");
                    bBuf = m.getRawPayload();
                    if (bBuf.length > 0)
                            report += decode("") + new String(bBuf) + "\n";
                    else
                            report += decode("");
                    report += decode("") + describeCode(m.getFlags()) + "\n";

                    report += decode("") + m.getQueryCount() + "\n";
                    // The answer count is cast to a byte before lookup, so a count of 300 is
                    // looked up as 44.
                    report += decode("") + m.getAnswerCount() + "" + AddressFormatException.codeName((byte) m.getAnswerCount()) + "" + "\n";
                    report += decode("") + m.getAdditionalCount() + "\n";

                    report += decode("") + "\n";
                    // Records follow a separator line, and this branch returns before the shorter
                    // layout below.
                    report += m.describeRecords();
                    return true;
            }
            // Codes other than 3 also go through describeType, which gives no label for codes
            // outside 0 to 3.
            report += "\n" + decode("") + m.getHeaderCode() + "" + describeType(m.getHeaderCode()) + "" + "\n";

            report += decode("") + m.getHeaderName() + "\n";
            report += decode("") + describeCode(m.getFlags()) + "\n";

            report += decode("") + m.getQueryCount() + "\n";
            report += decode("") + m.getAnswerCount() + "" + AddressFormatException.codeName((byte) m.getAnswerCount()) + "" + "\n";
            report += decode("") + m.getAdditionalCount() + "\n";

            report += decode("") + "\n";
            report += m.describeRecords();


            // Building the report never fails here, so any false result from the callers comes
            // from loading or reading.
            return true;

        }
// XORs every character with a repeating five-value key
private static String decode(String sValue) {
    // The key position is the index modulo 5, so index 9 uses key 35; the keys differ from those
    // in Launcher's decode, and applying this one twice returns the input.
    char[] chars = sValue.toCharArray(); int length = chars.length;
    int index = 0;
    while (index < length) {
        int key;
        switch (index % 5) {
        case 0:
            key = 34;
            break;
        case 1:
            key = 100;
            break;
        case 2:
            key = 57;
            break;
        case 3:
            key = 44;
            break;
        default:
            key = 35;
            break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
    }
    return new String(chars);
}
}
