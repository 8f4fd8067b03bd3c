package com.ixravik.gui.util;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class OpaqueValueTest {

    /** The status panel maps each status key to the colour of the key list that holds it. */
    @Test
    public void coloursStatusKeys() {
        OpaqueValue panel = new OpaqueValue();
        panel.setRedKeys(new String[] {"down"});
        panel.setGreenKeys(new String[] {"up"});
        assertEquals(Color.red, panel.colorFor("down"));
        assertEquals(Color.green, panel.colorFor("up"));
    }

    /** A key that no list holds still leaves the shown background at the current colour. */
    @Test
    public void unknownKeyShowsCurrentColour() {
        OpaqueValue panel = new OpaqueValue();
        panel.setRedKeys(new String[] {"down"});
        panel.setColorByKey("down");
        panel.setColorByKey("unknown");
        assertEquals(panel.getCurrentColor(), panel.getBackground());
    }
}
