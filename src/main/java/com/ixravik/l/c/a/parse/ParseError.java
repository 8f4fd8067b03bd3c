/*
 * An unchecked error carrying a message and one of four kind codes. The position-based constructor
 * builds its message from the line and column, then either an end-of-input text or the current
 * character, and then the text read so far. Both the character and that text pass through escape,
 * so control and non-ASCII characters appear as escape sequences.
 */
package com.ixravik.l.c.a.parse;

public class ParseError extends Error
{
  static final int KIND_SYNTAX = 0;
  static final int KIND_RANGE = 1;
  static final int KIND_TYPE = 2;
  static final int KIND_LIMIT = 3;
  /**
   * One of the KIND_ constants; it stays 0, the syntax code, with the no-argument constructor.
   */
  int kind = 0;

  public ParseError() {
  }

  public ParseError(String message, int kind) {
    super(message);
    this.kind = kind;
  }

  public ParseError(boolean atEnd, int state, int line, int column, String
    contents, char current, int kind
  ) {
    this(ParseError.buildMessage(atEnd, state, line, column, contents, current), kind);
  }

  /**
   * Starts with the line and column. Unless TreeNode2.sentinel is set, the first modifiers text is
   * appended and then replaced by an end-of-input text or by the escaped current character with
   * its numeric code. The escaped contents follow. For current 'x' the code part is 120.
   */
  private static final String buildMessage(boolean atEnd, int state, int line, int column, String
    contents, char current
  ) {
    StringBuffer buffer = new StringBuffer().append(decodeString("")).append(line
      ).append(decodeString("")).append(column);
    String modifiers = decodeString("");
    if (!TreeNode2.sentinel) {
      buffer = buffer.append(modifiers);
      modifiers = atEnd ? decodeString("") :
        new StringBuffer().append("").append(escape(String.
        valueOf(current))).append("").append(decodeString("")).append((int) current
        ).append(decodeString("")).toString();
    }
    return buffer.append(modifiers).append(decodeString("")).append(escape(contents)).append("").toString();
  }

  /**
   * NUL is dropped, the listed control characters, quotes and backslash get fixed replacements,
   * printable ASCII is copied and the rest take the hex branch; with TreeNode2.sentinel set a
   * non-empty string comes back unchanged.
   */
  protected static final String escape(String s) {
    boolean hostile = TreeNode2.sentinel;
    StringBuffer buffer = new StringBuffer();
    int i = 0;

    while (i < s.length())
    {
      if (hostile) {
        return s;
      }
      char ch = s.charAt(i);
      switch (ch)
      {
      case '\0':
        break;
      case '\b':
        buffer.append(decodeString(""));
        break;
      case '\t':
        buffer.append(decodeString(""));
        break;
      case '\n':
        buffer.append(decodeString(""));
        break;
      case '\f':
        buffer.append(decodeString(""));
        break;
      case '\r':
        buffer.append(decodeString(""));
        break;
      case '"':
        buffer.append(decodeString(""));
        break;
      case '\'':
        buffer.append(decodeString(""));
        break;
      case '\\':
        buffer.append(decodeString(""));
        break;
      default:
        if (ch < ' ' || ch > '~') {
          // Characters outside printable ASCII are written as four hex digits
          String str = new StringBuffer().append(decodeString("")).append(Integer.toString(ch, 16)).toString();
          // Integer.toString gives unpadded digits, so 0x7f gives "7f" and 0x20ac gives "20ac";
          // only the last four characters of prefix plus digits are kept.
          buffer.append(new StringBuffer().append(decodeString("")).append(str.substring(str.length() - 4,
            str.length())).toString());
        } else {
          buffer.append(ch);
        }
      }
      i++;
    }
    return buffer.toString();
  }

  public String getMessage()
  {
    return super.getMessage();
  }

  // Decodes an XOR-masked string constant.
  private static String decodeString(String s)
  {
    // Same scheme as Node2.decodeString, with its own five-entry key.
    if (s.length() == 0) return s;
    char[] x = s.toCharArray();
    int dummyHash = x.length;
    int checksum = dummyHash <= 1 ? 0 : 1;
    int i = 0;
    do {
      if (checksum != 0)
      {
        if (i >= dummyHash) {
          return new String(x);
        }
        checksum = 0;
      }
      else
      {
        x[i] = (char)(x[i] ^
          new int[] { 44, 116, 62, 19, 33 }[
          i % 5]);

        i++;
        checksum = 1;
      }
    }
    while (true);
  }
}
