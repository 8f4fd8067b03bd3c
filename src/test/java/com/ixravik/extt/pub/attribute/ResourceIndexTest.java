package com.ixravik.extt.pub.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import org.junit.Test;

import com.ixravik.catalog.HelpLoadException;
import com.ixravik.catalog.HelpSetLoader;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.l.c.a.parse.Registry;
import com.ixravik.l.c.a.parse.TreeSerializer;

public class ResourceIndexTest {

    private static final String MODULE = "/com/ixravik/l/c/a/parse/REGISTRY-TEST-MIB.txt";

    /** name to OID and back, a column with its row's INDEX, a scalar with a value of its type */
    private static void assertLookups(HelpSetLoader loader) throws Exception {
        assertEquals("1.3.6.1.4.1.99999.1.1", loader.parseSimpleKey("testName").toString());
        assertEquals("testPackets", loader.getEntry(new Key("1.3.6.1.4.1.99999.1.3.1.2")).getName());
        assertEquals("testPackets.7", loader.describeKey(new Key("1.3.6.1.4.1.99999.1.3.1.2.7")));
        assertEquals("1.3.6.1.4.1.99999.1.3.1.2.7",
            loader.lookupTopic("testPackets", new String[] { "7" }, null).getName().toString());
        TaggedPair count = loader.lookupTopic("testCount", null, "5");
        assertEquals("1.3.6.1.4.1.99999.1.2.0", count.getName().toString());
        assertEquals("5", count.getValue().toString());
        assertEquals("RowStatus", loader.readEntry("testStatus").getAttribute().toString());
        assertNull(loader.parseSimpleKey("noSuchObject"));
    }

    @Test
    public void loadsModuleFromSource() throws Exception {
        HelpSetLoader loader = new HelpSetLoader();
        ResourceIndex index = new ResourceIndex(getClass().getResourceAsStream(MODULE), loader);
        assertEquals("REGISTRY-TEST-MIB", index.getName());
        assertLookups(loader);
    }

    @Test
    public void loadsModuleFromCompiledPair() throws Exception {
        Registry.loadStream(getClass().getResourceAsStream(MODULE), new Vector());
        // the two halves as Registry.serialize writes them
        ByteArrayOutputStream binary = new ByteArrayOutputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        TreeSerializer serializer = new TreeSerializer();
        serializer.setAuxOutput(binary);
        serializer.setOutput(text);
        serializer.setLabel(Registry.defaultName);
        serializer.setTitle(Registry.currentSchema);
        serializer.setName(Registry.getText());
        serializer.setIndexByName(Registry.getImportedSymbols());
        serializer.setLists(Registry.getImportedTypes());
        serializer.setTables(Registry.getNonTerminals());
        serializer.setItems(Registry.getLiterals());
        serializer.setBoxes(Registry.getProductions());
        serializer.setLookup(Registry.getSymbolTable());
        serializer.save();
        Registry.print();

        HelpSetLoader loader = new HelpSetLoader();
        ResourceIndex index = loader.readBook(new ByteArrayInputStream(binary.toByteArray()),
            new ByteArrayInputStream(text.toByteArray()), null);
        assertEquals("REGISTRY-TEST-MIB", index.getName());
        assertLookups(loader);
    }

    @Test
    public void brokenModuleIsRefusedAndNotRegistered() throws Exception {
        HelpSetLoader loader = new HelpSetLoader();
        InputStream in = new ByteArrayInputStream(("BROKEN-MIB DEFINITIONS ::= BEGIN\n"
            + "brokenNode OBJECT IDENTIFIER { iso 3 }\nEND\n").getBytes());
        try {
            new ResourceIndex(in, loader);
            fail("a definition without ::= was accepted");
        } catch (HelpLoadException e) {
            assertTrue(loader.entries.isEmpty());
        }
    }
}
