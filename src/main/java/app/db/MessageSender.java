/*
 * Inserts rows into a named table. It builds a Vector of column values and hands it to a new
 * QueryExecutor, which writes one row per call. The setters fill in the sender, sequence, type and
 * station that buildHeader and buildRecord put in front of each row, so they should be called
 * before sending. The header form prefixes seven values and the plain form two, followed by the
 * caller's values. The per-record methods send each inner Vector as its own insert.
 */
package app.db;

import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class MessageSender {
   /**
    * Holds the most recently built prefix. Each build call replaces it with a new Vector.
    */
   Vector v;
   String sender;
   long seq;
   int version;
   String offset;

   public MessageSender() {
      this.v = null;
      this.sender = null;
      this.seq = 0L;
      this.version = 0;
      this.offset = null;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

   public void setSequence(long seq) {
      this.seq = seq;
   }

   public void setType(int version) {
      this.version = version;
   }

   public void setStation(String offset) {
      this.offset = offset;
   }

   /**
    * Returns true whenever executeUpdate returns, because QueryExecutor prints SQL failures itself
    * rather than rethrowing them.
    */
   public boolean send(String table, Vector val)
         throws SQLException {
      QueryExecutor qe = new QueryExecutor();

      qe.executeUpdate(table, val);
      return true;
   }

   public boolean sendWithHeader(String table, Vector val)
         throws SQLException {
      QueryExecutor qe = new QueryExecutor();
      // The single-row form always numbers its header 0.
      Vector w = buildHeader(0);
      w.addAll(val);

      qe.executeUpdate(table, w);
      return true;
   }

   public boolean sendPlain(String table, Vector val)
         throws SQLException {
      QueryExecutor qe = new QueryExecutor();
      Vector w = buildRecord();
      w.addAll(val);

      qe.executeUpdate(table, w);
      return true;
   }

   /**
    * Header order is sender, num, seq, current time in milliseconds, station, a decoded constant,
    * and version as an Integer. For example, num 2 and seq 15 put "2" and "15" at positions 1 and
    * 2. QueryExecutor binds every element through toString().
    */
   private Vector buildHeader(int num) {
      this.v = new Vector();

      this.v.addElement(this.sender);
      this.v.addElement(num + "");
      this.v.addElement(this.seq + "");
      this.v.addElement((new Date()).getTime() + "");
      this.v.addElement(this.offset);
      this.v.addElement(xorDecode(""));
      this.v.addElement(new Integer(this.version));
      return this.v;
   }

   /**
    * Two-value prefix: seq as a String, then the station.
    */
   private Vector buildRecord() {
      this.v = new Vector();
      this.v.addElement(this.seq + "");
      this.v.addElement(this.offset);
      return this.v;
   }

   /**
    * Each element of val must itself be a Vector. Record i gets header number i, so the first row
    * is numbered 0. Any exception, including a ClassCastException from a non-Vector element, is
    * printed and ends the loop, and rows already sent stay inserted.
    */
   public void sendEach(String table, Vector val) throws SQLException { // Multiple records
      int mode = ConnectionProvider.testMode;
      try {
         Vector records = val;
         int i = 0;

         while(i < records.size()) {
            Vector w = this.buildHeader(i);
            w.addAll((Vector)val.elementAt(i));
            this.send(table, w);
            ++i;
            // A nonzero testMode stops after the first record.
            if (mode != 0 && mode != 0) {
               break;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Same loop as sendEach, but with the two-value prefix, which carries no index.
    */
   public void sendEachPlain(String table, Vector val) throws SQLException {
      int mode = ConnectionProvider.testMode;

      try {
         Vector records = val;
         int i = 0;

         while(i < records.size()) {
            Vector w = this.buildRecord();
            w.addAll((Vector)val.elementAt(i));
            this.send(table, w);
            ++i;
            if (mode != 0 && mode != 0) {
               break;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Position-cycled XOR with its own five key values; index 0 uses 89.
    */
   private static String xorDecode(String xorEncoded) {
          char[] chars = xorEncoded.toCharArray();
          for (int i = 0, length = chars.length; (i < length ? 1 : 0) != 0; i++)
             chars[i] ^= i % 5 == 0 ? 89 : i % 5 == 1 ? 119 : i % 5 == 2 ? 19 : i % 5 == 3 ? 30 : 106;
          return new String(chars);
      }
}
