/*
 * Saves a map and a vector to XML files in a JUnit temporary folder and loads them back, and
 * checks that loading a file that does not exist gives null for both kinds.
 */
package com.ixravik.io.xml;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlStoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mapAndVectorRoundTripThroughXmlFiles() throws Exception {
        HashMap map = new HashMap();
        map.put("interval", Integer.valueOf(60));
        map.put("host", "127.0.0.1");
        String mapFile = new File(tmp.getRoot(), "map.xml").getPath();
        XmlStore.saveMap(map, mapFile);
        // Equality needs each value back with its type, so the Integer 60 must not come back as
        // the string "60".
        assertEquals(map, XmlStore.loadMap(mapFile));

        Vector list = new Vector();
        list.add("ping");
        list.add(Long.valueOf(5));
        String listFile = new File(tmp.getRoot(), "list.xml").getPath();
        XmlStore.saveVector(list, listFile);
        // Vector equality also checks order, "ping" before the Long 5.
        assertEquals(list, XmlStore.loadVector(listFile));
    }

    @Test
    public void missingFileGivesNull() {
        assertNull(XmlStore.loadMap(new File(tmp.getRoot(), "none.xml").getPath()));
        assertNull(XmlStore.loadVector(new File(tmp.getRoot(), "none.xml").getPath()));
    }
}
