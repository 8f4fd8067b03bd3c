/*
 * Holds one static int, flag, which starts at zero and can be read or set from anywhere.
 */
package app.db;

public class RunState {
   public static int flag;
}
