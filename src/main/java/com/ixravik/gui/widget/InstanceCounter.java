package com.ixravik.gui.widget;

/** Counter shared by the widgets of this package (left at 0 unless the alternate branches run). */
public class InstanceCounter {
    public static int count;
}
