package com.ixravik.gui.util;

/** Flag holder of the utility classes: when set, their methods take their alternate branches. */
public class UtilFlags {
   public static boolean branchFlag;
}
