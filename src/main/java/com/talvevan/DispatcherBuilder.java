package com.talvevan;

/** Flag holder of the time picker classes: when set, their methods take their alternate branches. */
public class DispatcherBuilder {
  public static boolean skipChecks;
}
