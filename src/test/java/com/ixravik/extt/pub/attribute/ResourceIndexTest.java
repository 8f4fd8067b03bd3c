/*
 * Loads a small MIB module into a loader, either from source text or from a compiled
 * binary-and-text pair, and checks the same name, OID, index and type lookups against both.
 * Further cases cover rows that borrow another row's index through AUGMENTS in either order, and a
 * module whose imported type arrives later. They also cover SMIv1 traps found by enterprise and
 * number, a broken definition that leaves nothing registered, and the empty compiled type.
 * Constructing a ResourceIndex with a loader registers the module there, so the lookups go through
 * the loader.
 */
package com.ixravik.extt.pub.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

import org.junit.Test;

import com.ixravik.catalog.HelpLoadException;
import com.ixravik.catalog.HelpSetLoader;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.l.c.a.parse.Attribute;
import com.ixravik.l.c.a.parse.Registry;
import com.ixravik.l.c.a.parse.TreeSerializer;

public class ResourceIndexTest {

    /**
     * Classpath location of the module used by the lookup cases.
     */
    private static final String MODULE = "/com/ixravik/l/c/a/parse/REGISTRY-TEST-MIB.txt";

    /** name to OID and back, a column with its row's INDEX, a scalar with a value of its type */
    private static void assertLookups(HelpSetLoader loader) throws Exception {
        // parseSimpleKey turns a bare name into its OID; testName sits at 1.3.6.1.4.1.99999.1.1.
        assertEquals("1.3.6.1.4.1.99999.1.1", loader.parseSimpleKey("testName").toString());
        assertEquals("testPackets", loader.getEntry(new Key("1.3.6.1.4.1.99999.1.3.1.2")).getName());
        // An instance OID shows as the column name plus the leftover sub-identifiers: column
        // .1.3.1.2 with instance 7 gives testPackets.7. lookupTopic goes the other way, from a
        // name and index values to the OID.
        assertEquals("testPackets.7", loader.describeKey(new Key("1.3.6.1.4.1.99999.1.3.1.2.7")));
        assertEquals("1.3.6.1.4.1.99999.1.3.1.2.7",
            loader.lookupTopic("testPackets", new String[] { "7" }, null).getName().toString());
        // For a scalar with no index values, the suffix .0 is appended to 1.3.6.1.4.1.99999.1.2,
        // and the text "5" becomes a value of the object's type.
        TaggedPair count = loader.lookupTopic("testCount", null, "5");
        assertEquals("1.3.6.1.4.1.99999.1.2.0", count.getName().toString());
        assertEquals("5", count.getValue().toString());
        assertEquals("RowStatus", loader.readEntry("testStatus").getAttribute().toString());
        // read-create is readable and writable, read-only only readable
        assertTrue(loader.readEntry("testStatus").isKindA() && loader.readEntry("testStatus").isKindB());
        assertTrue(loader.readEntry("testPackets").isKindA() && !loader.readEntry("testPackets").isKindB());
        // An unknown name gives null rather than an exception.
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
        // Registry holds the parsed module in static state, and loading it first fills what the
        // serializer reads below.
        Registry.loadStream(getClass().getResourceAsStream(MODULE), new Vector());
        // the two halves as Registry.serialize writes them
        ByteArrayOutputStream binary = new ByteArrayOutputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // The binary part goes to the auxiliary output and the text part to the main one. readBook
        // later takes them in that order, binary first.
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
        // save runs only after every field above is set, because it writes from them.
        serializer.save();
        Registry.print();

        HelpSetLoader loader = new HelpSetLoader();
        // The third argument is left null. The pair alone yields a module that passes the same
        // lookups as one parsed from source.
        ResourceIndex index = loader.readBook(new ByteArrayInputStream(binary.toByteArray()),
            new ByteArrayInputStream(text.toByteArray()), null);
        assertEquals("REGISTRY-TEST-MIB", index.getName());
        assertLookups(loader);
    }

    @Test
    public void augmentingRowTakesTheIndexOfItsBase() throws Exception {
        // extTable sits at augRoot 2 and extEntry at .2.1, so extValue is .2.1.1. With baseEntry's
        // single index, the value 3 becomes the last sub-identifier.
        String text = "AUG-MIB DEFINITIONS ::= BEGIN\n"
            + "IMPORTS OBJECT-TYPE, Integer32 FROM SNMPv2-SMI;\n"
            + "augRoot OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4242 }\n"
            + "baseTable OBJECT-TYPE SYNTAX SEQUENCE OF BaseEntry MAX-ACCESS not-accessible STATUS current\n"
            + "    DESCRIPTION \"t\" ::= { augRoot 1 }\n"
            + "baseEntry OBJECT-TYPE SYNTAX BaseEntry MAX-ACCESS not-accessible STATUS current\n"
            + "    DESCRIPTION \"r\" INDEX { baseIndex } ::= { baseTable 1 }\n"
            + "BaseEntry ::= SEQUENCE { baseIndex Integer32 }\n"
            + "baseIndex OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only STATUS current\n"
            + "    DESCRIPTION \"i\" ::= { baseEntry 1 }\n"
            + "extTable OBJECT-TYPE SYNTAX SEQUENCE OF ExtEntry MAX-ACCESS not-accessible STATUS current\n"
            + "    DESCRIPTION \"t\" ::= { augRoot 2 }\n"
            + "extEntry OBJECT-TYPE SYNTAX ExtEntry MAX-ACCESS not-accessible STATUS current\n"
            + "    DESCRIPTION \"r\" AUGMENTS { baseEntry } ::= { extTable 1 }\n"
            + "ExtEntry ::= SEQUENCE { extValue Integer32 }\n"
            + "extValue OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only STATUS current\n"
            + "    DESCRIPTION \"v\" ::= { extEntry 1 }\n"
            + "END\n";
        HelpSetLoader loader = new HelpSetLoader();
        new ResourceIndex(new ByteArrayInputStream(text.getBytes()), loader);
        // reloadAll runs after loading, so the AUGMENTS reference is tied to baseEntry before the
        // lookups.
        loader.reloadAll();
        // getSource of the augmenting row is the base row whose index it takes.
        assertEquals("baseEntry", loader.readEntry("extEntry").getSource().getName());
        assertEquals("1.3.6.1.4.1.4242.2.1.1.3",
            loader.lookupTopic("extValue", new String[] { "3" }, null).getName().toString());
    }

    @Test
    public void augmentingRowDefinedBeforeItsBaseTakesItsIndex() throws Exception {
        // Here extEntry names baseEntry before baseEntry is defined. extEntry hangs directly off
        // augRoot 2, so extValue is .2.1, and instance 3 gives 1.3.6.1.4.1.4242.2.1.3.
        String text = "AUG2-MIB DEFINITIONS ::= BEGIN\n"
            + "IMPORTS OBJECT-TYPE, Integer32 FROM SNMPv2-SMI;\n"
            + "augRoot OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4242 }\n"
            + "extEntry OBJECT-TYPE SYNTAX ExtEntry MAX-ACCESS not-accessible STATUS current\n"
            + "    DESCRIPTION \"r\" AUGMENTS { baseEntry } ::= { augRoot 2 }\n"
            + "ExtEntry ::= SEQUENCE { extValue Integer32 }\n"
            + "extValue OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only STATUS current\n"
            + "    DESCRIPTION \"v\" ::= { extEntry 1 }\n"
            + "baseEntry OBJECT-TYPE SYNTAX BaseEntry MAX-ACCESS not-accessible STATUS current\n"
            + "    DESCRIPTION \"r\" INDEX { baseIndex } ::= { augRoot 1 }\n"
            + "BaseEntry ::= SEQUENCE { baseIndex Integer32 }\n"
            + "baseIndex OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only STATUS current\n"
            + "    DESCRIPTION \"i\" ::= { baseEntry 1 }\n"
            + "END\n";
        HelpSetLoader loader = new HelpSetLoader();
        new ResourceIndex(new ByteArrayInputStream(text.getBytes()), loader);
        loader.reloadAll();
        assertEquals("1.3.6.1.4.1.4242.2.1.3",
            loader.lookupTopic("extValue", new String[] { "3" }, null).getName().toString());
    }

    @Test
    public void importingModuleIsMergedAndRegisteredOnceItsImportIsIn() throws Exception {
        HelpSetLoader loader = new HelpSetLoader();
        // TYPES-MIB defines only SmallInt. USER-MIB imports it as the syntax of userLevel, before
        // the import has been handed to the loader.
        ResourceIndex imported = new ResourceIndex(new ByteArrayInputStream(
            "TYPES-MIB DEFINITIONS ::= BEGIN\nSmallInt ::= INTEGER (0..9)\nEND\n".getBytes()), loader);
        new ResourceIndex(new ByteArrayInputStream(("USER-MIB DEFINITIONS ::= BEGIN\n"
            + "IMPORTS OBJECT-TYPE FROM SNMPv2-SMI SmallInt FROM TYPES-MIB;\n"
            + "userLevel OBJECT-TYPE SYNTAX SmallInt MAX-ACCESS read-only STATUS current\n"
            + "    DESCRIPTION \"l\" ::= { iso 3 6 1 4 1 4242 1 }\nEND\n").getBytes()), loader);
        // as HelpSetLoader.loadFile hands over each imported module once it is loaded
        loader.loader.add(imported);
        // resolve runs after the imported module is added, so userLevel's type is found and its
        // OID under iso 3 6 1 4 1 4242 1 is set.
        loader.loader.resolve();
        assertEquals("1.3.6.1.4.1.4242.1", loader.parseSimpleKey("userLevel").toString());
        assertEquals("SmallInt", loader.readEntry("userLevel").getAttribute().toString());
    }

    @Test
    public void findsV1TrapByEnterpriseAndNumber() throws Exception {
        // Both traps share the enterprise v1Test, and only v1Trap lists variables. The numbers
        // after ::= are their specific codes, 3 and 4.
        String text = "V1-TEST-MIB DEFINITIONS ::= BEGIN\n"
            + "IMPORTS Counter FROM RFC1155-SMI OBJECT-TYPE FROM RFC-1212 TRAP-TYPE FROM RFC-1215;\n"
            + "v1Test OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4242 }\n"
            + "v1Count OBJECT-TYPE SYNTAX Counter ACCESS read-only STATUS mandatory\n"
            + "    DESCRIPTION \"Count.\" ::= { v1Test 1 }\n"
            + "v1Trap TRAP-TYPE ENTERPRISE v1Test VARIABLES { v1Count } DESCRIPTION \"A trap.\" ::= 3\n"
            + "v1Other TRAP-TYPE ENTERPRISE v1Test DESCRIPTION \"B trap.\" ::= 4\n"
            + "END\n";
        HelpSetLoader loader = new HelpSetLoader();
        new ResourceIndex(new ByteArrayInputStream(text.getBytes()), loader);
        Key enterprise = new Key("1.3.6.1.4.1.4242");
        // Generic type 6 with code 3 finds v1Trap, whose items are its variable names. Code 4
        // finds v1Other, and code 5, which no trap defines, gives null.
        assertEquals("[v1Count]", loader.findBinding(enterprise, 6, 3).getItems().toString());
        assertEquals("v1Other", loader.findBinding(enterprise, 6, 4).getKind());
        assertNull(loader.findBinding(enterprise, 6, 5));
    }

    @Test
    public void brokenModuleIsRefusedAndNotRegistered() throws Exception {
        HelpSetLoader loader = new HelpSetLoader();
        // The definition lacks ::= before its braces, so parsing fails.
        InputStream in = new ByteArrayInputStream(("BROKEN-MIB DEFINITIONS ::= BEGIN\n"
            + "brokenNode OBJECT IDENTIFIER { iso 3 }\nEND\n").getBytes());
        try {
            new ResourceIndex(in, loader);
            fail("a definition without ::= was accepted");
        } catch (HelpLoadException e) {
            // No part of the failed module may remain in the loader's entries table.
            assertTrue(loader.entries.isEmpty());
        }
    }

    @Test
    public void compiledTypeWithoutAnyPartReadsAsNone() throws Exception {
        HelpSetLoader loader = new HelpSetLoader();
        // Loading an index first gives readFrom a module to read against.
        ResourceIndex index = new ResourceIndex(getClass().getResourceAsStream(MODULE), loader);
        // what the compiler writes for a type with no part: code 2, no type name, no constraint
        ByteArrayOutputStream binary = new ByteArrayOutputStream();
        // writeTo with a null type writes the empty form to the first stream. The second stream is
        // written but never read.
        Attribute.writeTo(null, new DataOutputStream(binary), new DataOutputStream(new ByteArrayOutputStream()));
        // Reading that empty form back gives null rather than a type object.
        assertNull(AttributeDef.readFrom(new DataInputStream(new ByteArrayInputStream(binary.toByteArray())),
            new SyntaxNode(), index));
    }
}
