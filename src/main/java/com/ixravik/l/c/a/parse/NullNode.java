/*
 * A Container2 that ends delegate chains by returning itself from getDelegate and decides whether
 * an argument matches. The decision rests on an enabled switch, a name list and, in strict mode, a
 * length range. The constructor leaves it disabled, so matches returns false until the enabled
 * field is set. abort ends the process and writeBody writes nothing.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;

public class NullNode implements Container2, NodeConstants
{
  /**
   * Must be set through setNames before matches runs on an enabled node, since the loop reads its
   * length.
   */
  String[] names = null;
  /**
   * Inclusive bounds on argument length, consulted only in strict mode.
   */
  int upperBound = 0;
  int lowerBound = 0;
  boolean enabled = false;
  boolean strict = false;
  Constraint context = null;
  int kind = 0;

  public NullNode() {
    this.enabled = false;
    this.strict = false;
    this.context = null;
  }

  public Constraint getConstraint()
  {
    return this.context;
  }

  public Container2 getDelegate()
  {
    // Returning itself stops Node2.getDelegate's recursion at this node.
    return this;
  }

  public int getKind()
  {
    return this.kind;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public boolean isStrict()
  {
    return this.strict;
  }

  // Matches a listed name, or in strict mode any argument whose length lies within the bounds
  public boolean matches(String arg)
  {
    boolean is = isEnabled();
    // With TreeNode2.sentinel set, the enabled flag alone is the answer.
    if (TreeNode2.sentinel) {
      return is;
    }

    if (is) {
      // The length test sits inside the loop, so an empty name list matches nothing even in strict
      // mode. Example: strict, bounds 2 to 4, names {"a"}; "abc" has length 3 and matches on the
      // first pass.
      for (int i = 0; i < this.names.length; i++) {
        if (this.names[i].equals(arg)) {
          return true;
        }
        if (isStrict() && arg.length() <= this.upperBound && arg.length() >= this.lowerBound) {
          return true;
        }
      }
    }

    return false;
  }

  public void setConstraint(Constraint context)
  {
    this.context = context;
  }

  public void setNames(String[] names)
  {
    this.names = names;
  }

  public void setKind(int kind)
  {
    this.kind = kind;
  }

  public void abort(DataOutputStream binary, DataOutputStream utf)
    throws IOException
  {
    // Prints to standard error and ends the JVM with status 1, so it never returns and neither
    // stream is written.
    System.err.println(decodeString(""));
    System.exit(1);
  }

  void writeBody(DataOutputStream binary, DataOutputStream utf)
    throws IOException
  {
  }

  // Decodes an XOR-masked string constant.
  private static String decodeString(String s)
  {
    // Same scheme as Node2.decodeString, with a different five-entry key.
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
          new int[] { 28, 47, 76, 117, 23 }[
          i % 5]);

        i++;
        checksum = 1;
      }
    }
    while (true);
  }
}
