/*
 * Feeds MIB modules to the static Registry and checks what it builds. The symbol table maps each
 * defined name to a tree node whose path is its full OID, and separate literal, non-terminal and
 * production tables hold other definitions. These tables are read through Registry's getters after
 * loadStream returns. Modules come either from a resource beside this class or from a string
 * turned into a byte stream. A misplaced token must raise ParseException2, a bad character or a
 * failed read must raise ParseError, and a failed parse must not stop the next module from
 * loading.
 */
package com.ixravik.l.c.a.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class RegistryTest {

    /**
     * Uses the platform's default charset, which is enough for these ASCII-only modules.
     */
    private static InputStream module(String text) {
        return new ByteArrayInputStream(text.getBytes());
    }

    /** The node under the root with the given OID, followed child by child. */
    private static TreeNode2 find(TreeNode2 root, int[] oid) {
        // oid[0] is taken to be the root itself, so the walk starts at index 1. At each level it
        // takes the child whose value equals the next arc, and the last match wins; for example,
        // from iso with 1.3.6 it goes to iso's child 3, then to that node's child 6.
        TreeNode2 node = root;
        for (int i = 1; i < oid.length && node != null; i++) {
            TreeNode2 next = null;
            for (Enumeration e = node.children.elements(); e.hasMoreElements();) {
                TreeNode2 child = (TreeNode2) e.nextElement();
                if (child.getValue() == oid[i])
                    next = child;
            }
            // A null here ends the loop, so find returns null as soon as one level has no matching
            // child.
            node = next;
        }
        return node;
    }

    @Test
    public void parsesModuleIntoNamesAndOids() throws Exception {
        // The names and OIDs expected below are those the REGISTRY-TEST-MIB.txt resource defines,
        // and defaultName takes that module's name.
        Registry.loadStream(getClass().getResourceAsStream("REGISTRY-TEST-MIB.txt"), new Vector());
        assertEquals("REGISTRY-TEST-MIB", Registry.defaultName);
        Hashtable symbols = Registry.getSymbolTable();

        TreeNode2 identity = (TreeNode2) symbols.get("registryTestMib");
        assertTrue(identity instanceof MapNode);
        assertArrayEquals(new int[] { 1, 3, 6, 1, 4, 1, 99999 }, identity.getPath());
        assertArrayEquals(new int[] { 1, 3, 6, 1, 4, 1, 99999, 1, 1 }, ((TreeNode2) symbols.get("testName")).getPath());
        TreeNode2 status = (TreeNode2) symbols.get("testStatus");
        assertTrue(status instanceof Node2);
        assertArrayEquals(new int[] { 1, 3, 6, 1, 4, 1, 99999, 1, 3, 1, 3 }, status.getPath());

        // and back: the OID leads to the node of that name
        TreeNode2 iso = (TreeNode2) symbols.get("iso");
        // A wrong path makes find return null, so a broken tree fails here with a
        // NullPointerException rather than an assertion.
        assertEquals("testPackets", find(iso, new int[] { 1, 3, 6, 1, 4, 1, 99999, 1, 3, 1, 2 }).getName());

        assertTrue(Registry.getLiterals().containsKey("TestEntry"));
        assertTrue(Registry.getNonTerminals().containsKey("TestLevel"));

        // testEvent sits under arc 0 of the module's subtree, and its values hold the two variable
        // names in the order given.
        ArrayNode event = (ArrayNode) symbols.get("testEvent");
        assertArrayEquals(new int[] { 1, 3, 6, 1, 4, 1, 99999, 0, 1 }, event.getPath());
        assertEquals("[testName, testCount]", event.values.toString());
        assertEquals(4, ((TextNode) symbols.get("testGroup")).values.size());
        assertEquals(1, ((ListNode) symbols.get("testCompliance")).getHeaders().size());
    }

    @Test
    public void parsesSmiV1ModuleWithTrap() throws Exception {
        // An SMIv1-style module with IMPORTS, an OBJECT-TYPE using ACCESS and STATUS mandatory,
        // and a TRAP-TYPE.
        String text = "V1-TEST-MIB DEFINITIONS ::= BEGIN\n"
            + "IMPORTS Counter FROM RFC1155-SMI OBJECT-TYPE FROM RFC-1212 TRAP-TYPE FROM RFC-1215;\n"
            + "v1Test OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4242 }\n"
            + "v1Count OBJECT-TYPE SYNTAX Counter ACCESS read-only STATUS mandatory\n"
            + "    DESCRIPTION \"Count.\" ::= { v1Test 1 }\n"
            + "v1Trap TRAP-TYPE ENTERPRISE v1Test VARIABLES { v1Count } DESCRIPTION \"A trap.\" ::= 3\n"
            + "END\n";
        Registry.loadStream(module(text), new Vector());
        // v1Test is iso 3 6 1 4 1 4242, that is 1.3.6.1.4.1.4242, so v1Count under arc 1 ends in
        // 4242.1.
        assertArrayEquals(new int[] { 1, 3, 6, 1, 4, 1, 4242, 1 }, ((TreeNode2) Registry.getSymbolTable().get("v1Count")).getPath());
        // The trap goes to the production table, not the symbol table; its number after ::= comes
        // back from getVersion and its ENTERPRISE node from getItem.
        Index trap = (Index) Registry.getProductions().get("v1Trap");
        assertEquals(3, trap.getVersion());
        assertEquals("v1Test", trap.getItem().getName());
    }

    @Test
    public void nodesDefinedBeforeTheirParentGetTheirOidWhenItIsDefined() throws Exception {
        // Both children appear before their parent, so their OIDs can only be filled in once
        // fwdParent, the last definition, is read.
        String text = "FORWARD-MIB DEFINITIONS ::= BEGIN\n"
            + "fwdChild OBJECT IDENTIFIER ::= { fwdParent 1 }\n"
            + "fwdGrandChild OBJECT IDENTIFIER ::= { fwdChild 2 }\n"
            + "fwdParent OBJECT IDENTIFIER ::= { iso 3 }\n"
            + "END\n";
        Registry.loadStream(module(text), new Vector());
        Hashtable symbols = Registry.getSymbolTable();
        // fwdParent is iso 3, giving 1.3; fwdChild adds 1 to that, and fwdGrandChild adds 2 to
        // fwdChild's path.
        assertArrayEquals(new int[] { 1, 3, 1 }, ((TreeNode2) symbols.get("fwdChild")).getPath());
        assertArrayEquals(new int[] { 1, 3, 1, 2 }, ((TreeNode2) symbols.get("fwdGrandChild")).getPath());
    }

    @Test
    public void dottedDefaultValueKeepsEveryPart() throws Exception {
        // The DEFVAL 1.2.3 must come back whole as the node's summary text, all three dotted parts
        // included.
        String text = "DV-MIB DEFINITIONS ::= BEGIN\n"
            + "dvValue OBJECT-TYPE SYNTAX OBJECT IDENTIFIER MAX-ACCESS read-only STATUS current\n"
            + "    DESCRIPTION \"v\" DEFVAL { 1.2.3 } ::= { iso 3 }\n"
            + "END\n";
        Registry.loadStream(module(text), new Vector());
        assertEquals("1.2.3", ((Node2) Registry.getSymbolTable().get("dvValue")).getSummary());
    }

    @Test
    public void syntaxErrorReportsWhereItIs() throws Exception {
        // The third line lacks the ::= before its braces, so the parser meets a "{" where it
        // cannot stand.
        String text = "BROKEN-MIB DEFINITIONS ::= BEGIN\n"
            + "brokenRoot OBJECT IDENTIFIER ::= { iso 3 }\n"
            + "brokenNode OBJECT IDENTIFIER { brokenRoot 1 }\n"
            + "END\n";
        try {
            Registry.loadStream(module(text), new Vector());
            fail("a definition without ::= was accepted");
        } catch (ParseException2 e) {
            // the token that does not fit stands on line 3, column 30
            assertTrue(e.getMessage(), e.getMessage().contains("330"));
        }
        // the parser starts afresh on the next module
        Registry.loadStream(getClass().getResourceAsStream("REGISTRY-TEST-MIB.txt"), new Vector());
        // Loading the bundled module right after the failed parse must succeed and define
        // testIndex.
        assertTrue(Registry.getSymbolTable().containsKey("testIndex"));
    }

    @Test
    public void characterOutsideTheSyntaxIsALexicalError() throws Exception {
        // The @ after the closing brace belongs to no token of the grammar, so the lexer rejects
        // it before the parser sees it.
        String text = "ODD-MIB DEFINITIONS ::= BEGIN\n"
            + "oddRoot OBJECT IDENTIFIER ::= { iso 3 } @\n"
            + "END\n";
        try {
            Registry.loadStream(module(text), new Vector());
            fail("an @ was accepted");
        } catch (ParseError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("241"));
        }
    }

    /** A read error after a whole module is an error, not the end of the file. */
    @Test(expected = ParseError.class)
    public void readErrorIsNotTheEndOfTheInput() throws Exception {
        // The module itself is complete; only the read after its last byte fails.
        final byte[] text = "READ-TEST-MIB DEFINITIONS ::= BEGIN\nreadTest OBJECT IDENTIFIER ::= { iso 3 }\nEND\n".getBytes();
        Registry.loadStream(new InputStream() {
            int at;

            // Once every byte has been served, read throws instead of returning -1, so the parser
            // must report a ParseError and not treat the failure as end of input.
            public int read() throws IOException {
                if (at == text.length)
                    throw new IOException("read error");
                return text[at++];
            }
        }, new Vector());
    }
}
