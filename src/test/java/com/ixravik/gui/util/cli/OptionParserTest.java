/*
 * Checks the command-line parser on three things: a bundled short flag whose last letter takes the
 * next argument, a long option with a value, and leftover operands. It also checks the exceptions
 * for an unknown option and for a missing obligatory one.
 */
package com.ixravik.gui.util.cli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class OptionParserTest {

  @Test
  public void splitsOptionsValuesAndOperands() throws Exception {
    // "-vf" sets v and gives f the following "out.txt", "in.txt" is then an operand, and "--size"
    // takes "3".
    OptionParser p = new OptionParser(new String[] {"-vf", "out.txt", "in.txt", "--size", "3"},
        "v", "f", new String[0], new String[] {"size"});
    assertTrue(p.hasOption('v' + ""));
    assertEquals("out.txt", p.getValue(Character.valueOf('f')));
    assertEquals("3", p.getValue("size"));
    assertFalse(p.hasOption("q"));
    assertArrayEquals(new String[] {"in.txt"}, p.operands);
  }

  @Test
  public void rejectsUnknownAndMissingOptions() throws Exception {
    try {
      new OptionParser(new String[] {"-x"}, "v", "f");
      fail("unknown option taken");
    } catch (OptionException expected) {
    }
    try {
      // The fail message marks f as obligatory in this constructor form, so a command line holding
      // only -v must throw ConflictingOptionException.
      new OptionParser(new String[] {"-v"}, "v", "", "f", new String[0], new String[0], new String[0]);
      fail("missing obligatory option taken");
    } catch (ConflictingOptionException expected) {
    }
  }
}
