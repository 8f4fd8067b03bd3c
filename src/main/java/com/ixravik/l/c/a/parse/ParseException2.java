/*
 * A checked parse exception that carries either a plain message or, through the three-argument
 * constructor, the input frames, the expected token sequences as index arrays and the token
 * images. getMessage returns the plain message in the first case. Otherwise it assembles a report
 * of the input frames after the stored frame, their line and column, and the list of expected
 * sequences.
 */
package com.ixravik.l.c.a.parse;

public class ParseException2 extends Exception {

  /**
   * True only after the three-argument constructor; getMessage uses it to choose between the plain
   * and the assembled message.
   */
  protected boolean hasDetails = false;

  public Frame2 frame = null;
  /**
   * Each row lists indices into tokens that form one expected sequence; getMessage reads the last
   * entry of every row, so rows must be non-empty, and every index must lie within tokens.
   */
  public int[][] matchIndices = null;
  public String[] tokens = null;
  /**
   * Taken from the line.separator system property with "\n" as fallback, and placed between lines
   * of the assembled message.
   */
  protected String lineSeparator = null;


  public ParseException2() {
    lineSeparator = System.getProperty("line.separator", "\n");

    hasDetails = false;
  }

  public ParseException2(Frame2 frame, int[][] matchIndices, String[] tokens) {
    super("");
    lineSeparator = System.getProperty("line.separator", "\n");

    hasDetails = true;

    this.frame = frame;
    this.matchIndices = matchIndices;
    this.tokens = tokens;
  }

  public ParseException2(String message) {
    super(message);
    lineSeparator = System.getProperty("line.separator", "\n");

    hasDetails = false;
  }

  protected String escape(String s)
  {
    // Same rules as ParseError.escape, but as an overridable instance method; getMessage applies
    // it to each frame's text.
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
    if (TreeNode2.sentinel || !this.hasDetails)
    {
      return super.getMessage();
    }

    String str = "";
    int maxSize = 0;
    // Each row adds its token images with trailing spaces, an extra text when its last index is
    // non-zero, and a line break, while maxSize keeps the longest row. Example: rows {5} and {7,
    // 8} give "tokens[5] " and "tokens[7] tokens[8] ", with maxSize 2.
    for (int i = 0; i < this.matchIndices.length; i++) {
      if (maxSize < this.matchIndices[i].length)
      {
        maxSize = this.matchIndices[i].length;
      }
      for (int j = 0; j < this.matchIndices[i].length; j++)
      {
        str = new StringBuffer().append(str).append(this.tokens[this.matchIndices[i][j]]).append(" ").toString();
      }

      if (this.matchIndices[i][(this.matchIndices[i].length - 1)] != 0)
      {
        str = new StringBuffer().append(str).append(decodeString("")).toString();
      }
      str = new StringBuffer().append(str).append(this.lineSeparator).append(decodeString("")).toString();
    }

    String str0 = new StringBuffer().append(this.lineSeparator).append(decodeString("")).toString();
    // The excerpt begins at the frame after the stored one and shows up to maxSize frames, as long
    // as the longest expected sequence; each frame needs a next frame until kind 0 or maxSize is
    // reached.
    Frame2 frame = this.frame.next;
    for (int i0 = 0; i0 < maxSize; i0++) {
      if (i0 != 0) {
        str0 = new StringBuffer().append(str0).append(" ").toString();
      }
      // Kind 0 ends the input; its token text is shown instead of the image
      if (frame.kind == 0) {
        str0 = new StringBuffer().append(str0).append(this.tokens[0]).toString();
        break;
      }
      str0 = new StringBuffer().append(str0).append(escape(frame.text)).toString();
      frame = frame.next;
    }

    // Line and column come from the first frame of the excerpt.
    str0 = new StringBuffer().append(str0).append(decodeString("")).append(this.frame.next.line).append(
      decodeString("")).append(this.frame.next.column).append("").append(this.lineSeparator).toString();
    // One expected sequence and several get different lead-in texts before the list.
    if (this.matchIndices.length == 1) {
      str0 = new StringBuffer().append(str0).append(decodeString("")).append(this.lineSeparator).append(
        decodeString("")).toString();
    } else {
      str0 = new StringBuffer().append(str0).append(decodeString("")).append(this.lineSeparator).append(
        decodeString("")).toString();
    }
    // The excerpt and position come first, then the expected list built in the first loop.
    return new StringBuffer().append(str0).append(str).toString();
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
          new int[] { 79, 29, 95, 24, 36 }[
          i % 5]);

        i++;
        checksum = 1;
      }
    }
    while (true);
  }
}
