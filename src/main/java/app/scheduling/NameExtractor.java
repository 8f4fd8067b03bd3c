/*
 * Returns the part of a string before the first occurrence of a fixed marker; main runs this once
 * on a fixed literal and prints the result.
 */
package app.scheduling;

public class NameExtractor
{
  /**
   * Takes the substring from 0 up to the marker's index; if the marker is absent, indexOf gives -1
   * and substring throws StringIndexOutOfBoundsException, which SchedulerMonitor catches around
   * its calls. A null argument throws NullPointerException.
   */
  public String extractName(final String s)
  {
    final int index = s.indexOf("")
    ;
    return s.substring(0, index);
  }
  
  public static void main(final String[] args)
  {
    final NameExtractor ne = new NameExtractor();
    System.out.println(ne.extractName(xorString("")));
  }
  
  // XOR-decodes a string literal with a repeating five-value key
  private static String xorString(String inputString) {
    char[] chars = inputString.toCharArray();
    for (int i=0, len=chars.length; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 119;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 68;
          break;
        default:
          key = 116;
          break;
      }
      chars[i] ^= key;
    }
    return new String(chars);
  }
  
  
}
