package com.ixravik.l.c.a.parse;

import com.ixravik.monitor.test.Settings;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Registry
implements Container2, NodeConstants, OutputEmitter {
    static Stack stack = null;
    static String storedText = decryptString("");
    static Hashtable symbolTable = null;
    static Hashtable pendingTable = null;
    static Hashtable symbolsById = null;
    static Hashtable aliasTable = null;
    static Hashtable aliasCache = null;
    static Hashtable aliasTable2 = null;
    static Hashtable table = null;
    static Hashtable indexTable = null;
    static Hashtable choiceTable = null;
    static Hashtable labelRules = null;
    static Hashtable blockTable = null;
    static Hashtable constantTable = null;
    static Hashtable firstTable;
    static Hashtable codeNumbers;
    static Hashtable cache;
    public static String defaultName;
    static Hashtable aliasTable3;
    static Hashtable attributeTable;
    static Hashtable cache2;
    static Vector warnings;
    static Vector errors;
    static Vector names2;
    static String baseDir;
    static boolean debugFlag;
    static String currentLabel;
    static String currentFile;
    static Vector entries;
    static StringBuffer buffer;
    public static Frame2 currentToken;
    private static int lookahead;
    private static Frame2 lastToken;
    private static Frame2 empty;
    private static int count;
    private static int lastPosition;
    private static final int[] errorCounts;
    private static final int[] expectedTokens;
    private static boolean inDeclaration;
    private static int depth;
    private static int[] tokenKinds;

    public final static void parseLiterals(Vector v)
        throws ParseException2
    {
        boolean doneFlag = TreeNode2.sentinel;
            String prefix2 = null;
            Frame2 prefix3 = null;
            Frame2 t2 = null;
            int kind = lookahead;
            if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
            switch (kind) {
                case 43:
                case 91:
                case 0x5c:
                    {
                        int next = lookahead;
                        if (!doneFlag) next = (next != -1) ? lookahead : peekNext();
                        switch (next) {
                            case 43:
                                t2 = pushState(43);
                                break;
                            default:
                                errorCounts[65] = lastPosition;
                                break;
                        }
                    {
                        int lookaheadHit = scanAlt13(2) ? 1 : 0;
                        if (!doneFlag) {
                            if (lookaheadHit != 0) {
                                lookaheadHit = 91;
                                prefix3 = pushState(lookaheadHit);
                                pushState(90);
                            }
                        } else {
                            prefix3 = pushState(lookaheadHit);
                            pushState(90);
                        }
                    }
                    next = lookahead;
                    if (!doneFlag) next = (next != -1) ? lookahead : peekNext();
                    Frame2 prefix1;
                    switch (next) {
                        case 0x5c:
                            prefix1 = pushState(0x5c);
                            if (!doneFlag) break;
                            // falls through when the flag is set
                        case 91:
                            prefix1 = pushState(91);
                            if (!doneFlag) break;
                            // falls through when the flag is set
                        default:
                            errorCounts[66] = lastPosition;
                            pushState(-1);
                            throw new ParseException2();
                    }
                    {
                        Frame2 prefixToken = t2;
                        if (!doneFlag) {
                            if (prefixToken != null)
                                v.addElement(decryptString(""));
                            prefixToken = prefix3;
                        }
                        if (!doneFlag) {
                            if (prefixToken != null) {
                                prefixToken = prefix3;
                                prefix2 = prefixToken.text;
                            }
                        } else {
                            prefix2 = prefixToken.text;
                        }
                        StringBuffer sb = new StringBuffer();
                        if (!doneFlag) {
                            if (prefix2 != null
                                && !prefix2.equals(defaultName))
                                sb.append(
                                    (new StringBuffer()).append(prefix2).append(
                                        "").toString());
                            sb.append(prefix1.text);
                            v.addElement(sb.toString());
                        }
                        return;
                    }
                    }
                case 16:
                    pushState(16);
                    v.addElement(currentToken.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 5:
                    pushState(5);
                    v.addElement(currentToken.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 58:
                    pushState(58);
                    v.addElement(currentToken.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 7:
                    pushState(7);
                    v.addElement(currentToken.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 6:
                    pushState(6);
                    v.addElement(currentToken.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                default:
                    errorCounts[67] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
            }
        }

    public final static void parseBody(Node2 mx)
        throws ParseException2
    {
        boolean doneFlag = TreeNode2.sentinel;
        {
            Vector v = new Vector(5);

            int kind = lookahead;
            if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
            switch (kind) {
                case 64:
                    pushState(64);
                    pushState(86);
                    parseLiterals(v);
                    listLoop:
                    do {
                        switch ((lookahead != -1) ? lookahead : peekNext()) {
                            case 82:
                                break;
                            default:
                                errorCounts[62] = lastPosition;
                                if (doneFlag) break;
                                break listLoop;
                        }
                        pushState(82);
                        parseLiterals(v);
                    } while (!doneFlag);
                    pushState(87);
                    {
                        for (Enumeration e = v.elements(); e
                            .hasMoreElements();) {
                            String s2 = (String) e.nextElement();
                            if (doneFlag) return;
                            if (s2.equals(decryptString(""))) {
                                mx.hidden = true;
                                continue;
                            }
                            int i = pendingTable.size();
                            {
                                TreeNode2 qx = getOrCreateSymbol(s2);
                                mx.addChildObject(qx.name);
                                if (pendingTable.size() > i)
                                    if (table.containsKey(s2)) {
                                        pendingTable.remove(s2);
                                    } else if (aliasCache.containsKey(s2)) {
                                        pendingTable.remove(s2);
                                    }
                            }
                        }
                        if (!doneFlag) return;
                    }
                    // falls through when the flag is set
                case 66:
                    pushState(66);
                    pushState(86);
                    parseName(v);
                    pushState(87);
                    {
                        TreeNode2 q = getOrCreateSymbol((String) v.elementAt(0));
                        mx.addChildObject(q.name);
                        mx.setParent(q);
                    }
                    if (!doneFlag) return;
                    // falls through when the flag is set
                default:
                    errorCounts[63] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
            }
        }
    }

    // Registers the predefined rule entries in the rule cache.
    static void initRuleTable() {
        boolean doneFlag = TreeNode2.sentinel;

            {
                Attribute a = new Attribute();
                RangeFilter rx = new RangeFilter();
                rx.setKind(71);
                a.addRange(rx);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(65);
                a.addRange(rx);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                NullNode n = new NullNode();
                Vector v2 = new Vector(1);
                v2.addElement(new Boolean(true));
                Vector v1 = new Vector(2);
                v1.addElement(new Long(0L));
                v1.addElement(new Long(0xffL));

                Constraint c = new Constraint(new Vector(1), v1, v2);
                c.ordered = true;
                n.setContext(c);
                n.setCount(96);
                a.addNode(n);
                a.setConstraint(c);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                n = new NullNode();
                n.setCount(96);
                a.addNode(n);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                n = new NullNode();
                n.setCount(96);
                Vector bv1 = new Vector(1);
                bv1.addElement(new Boolean(false));

                Vector lv1 = new Vector(1);
                lv1.addElement(new Long(6L));

                c = new Constraint(new Vector(1), lv1, bv1);
                c.ordered = true;
                n.setContext(c);
                a.addNode(n);
                a.setConstraint(c);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                n = new NullNode();
                n.setCount(96);
                bv1 = new Vector(2);
                bv1.addElement(new Boolean(false));
                bv1.addElement(new Boolean(false));
                lv1 = new Vector(2);
                lv1.addElement(new Long(8L));
                lv1.addElement(new Long(11L));
                c = new Constraint(new Vector(1), lv1, bv1);
                c.ordered = true;
                n.setContext(c);
                a.addNode(n);
                a.setConstraint(c);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(64);
                a.addRange(rx);

                Vector v = new Vector(12);
                String s[] = {
                    decryptString(""), "", decryptString(""), "", decryptString(""),
                    "", decryptString(""), "", decryptString(""), "", decryptString(""), ""
                };
                int i = 0;
                while (true) {
                    if (i < s.length) {
                        v.addElement(s[i++]);
                        v.addElement(new Long(s[i++]));

                        if (doneFlag) break;
                        if (!doneFlag) continue;
                        Settings.toggleState = !Settings.toggleState;
                    }
                    c = new Constraint(v, new Vector(1), new Vector(1));
                    c.ordered = true;
                    rx.setConstraint(c);
                    a.setConstraint(c);
                    a.setName(decryptString(""));
                    cache.put(decryptString(""), a);

                    a = new Attribute();
                    rx = new RangeFilter();
                    rx.setKind(64);
                    a.addRange(rx);

                    v = new Vector(5);
                    break;
                }
                s = new String[] {
                    decryptString(""), "", decryptString(""), "", decryptString(""), "", decryptString(""),
                    "", decryptString(""), ""
                };
                for (i = 0; i < s.length; i++) {
                    v.addElement(s[i++]);
                    v.addElement(new Long(s[i]));

                    if (doneFlag) return;
                    if (doneFlag) break;
                }
                c = new Constraint(v, new Vector(1), new Vector(1));
                c.ordered = true;
                rx.setConstraint(c);
                a.setConstraint(c);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(64);
                a.addRange(rx);
                v = new Vector(2);
                v.addElement(decryptString(""));
                v.addElement(new Long(1L));
                v.addElement(decryptString(""));
                v.addElement(new Long(2L));
                c = new Constraint(v, new Vector(1), new Vector(1));
                c.ordered = true;
                rx.setConstraint(c);
                a.setConstraint(c);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(65);
                a.addRange(rx);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                n = new NullNode();
                n.setCount(101);
                a.addNode(n);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                n = new NullNode();
                v2 = new Vector(1);
                v2.addElement(new Boolean(true));

                v1 = new Vector(2);
                v1.addElement(new Long(1L));
                v1.addElement(new Long(255L));

                c = new Constraint(new Vector(1), v1, v2);
                c.ordered = true;
                n.setContext(c);
                n.setCount(96);
                a.addNode(n);
                a.setConstraint(c);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

            }
        }

    public final static RangeFilter parseRelation()
        throws ParseException2 {
        boolean doneFlag = TreeNode2.sentinel;
        RangeFilter rx = new RangeFilter();
        Vector classLabels = new Vector(5);
        Vector literalValues = new Vector(5);
        Vector boolFlags = new Vector(5);

            int found = scanAlt25(2) ? 1 : 0;
            if (!doneFlag) {
                if (found != 0) {
                    pushState(16);
                    pushState(86);
                    parseSortKeyList(classLabels);
                    pushState(87);
                    rx.setKind(64);
                    rx.setConstraint(
                        new Constraint(
                            classLabels,
                            literalValues,
                            boolFlags));
                    return rx;
                }
                found = scanAlt26(2) ? 1 : 0;
            }
            if (!doneFlag) {
                if (found != 0) {
                    pushState(16);
                    pushState(83);
                    readLiteral(literalValues, boolFlags);
                    literalLoop:
                    do {
                        switch ((lookahead != -1) ? lookahead : peekNext()) {
                            case 84:
                                break;
                            default:
                                errorCounts[24] = lastPosition;
                                if (doneFlag) break;
                                break literalLoop;
                        }
                        pushState(84);
                        readLiteral(literalValues, boolFlags);
                    } while (!doneFlag);
                    pushState(85);
                    rx.setKind(64);
                    rx.setConstraint(
                        new Constraint(
                            classLabels,
                            literalValues,
                            boolFlags));
                    return rx;
                }
                found = lookahead;
            }
            if (!doneFlag) found = (found != -1) ? lookahead : peekNext();
            switch (found) {
                case 16:
                    pushState(16);
                    rx.setKind(64);
                    return rx;
                default:
                    errorCounts[25] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
            }

    }

    static Stack reverseStack(Stack stack2) {
        boolean doneFlag = TreeNode2.sentinel;
        Stack temp = new Stack();
        for (; !doneFlag && !stack2.isEmpty();) {
            temp.push(stack2.pop());

            if (doneFlag) break;
        }
        return temp;
    }

    public final static void collectValue(Stack stack2)
        throws ParseException2    {
        boolean doneFlag = TreeNode2.sentinel;
        Frame2 t = null;
        Vector v = new Vector(5);

        int kind = lookahead;
        if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
        switch (kind) {
            case 0x4c:
                t = pushState(0x4c);
                stack2.push(new Integer(t.text));
                if (!doneFlag) return;
                // falls through when the flag is set
            case 92:
            case 91:
                parseSortKey(v);
                stack2.push(v.elementAt(0));
                if (!doneFlag) return;
                // falls through when the flag is set
            default:
                errorCounts[34] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }
    }

    public final static void pushOperand(Stack stack2)
        throws ParseException2    {
        boolean doneFlag = TreeNode2.sentinel;
        Frame2 t91 = null;
        Frame2 t92 = null;

        int kind = lookahead;
        if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
        switch (kind) {
            case 91:
                t91 = pushState(91);
                break;
            case 0x5c:
                t92 = pushState(0x5c);
                break;
            default:
                errorCounts[33] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }
        if (!doneFlag) {
            if (t92 != null) {
                stack2.push(t92.text);
                return;
            }
            stack2.push(t91.text);
        }
    }

    public final static void collectValues(Stack stack2)
        throws ParseException2 {
        boolean doneFlag = TreeNode2.sentinel;

            do {
                collectValue(stack2);
                switch ((lookahead != -1) ? lookahead : peekNext()) {
                    case 0x4c:
                    case 92:
                    case 91:
                        break;
                    default:
                        errorCounts[32] = lastPosition;
                        if (doneFlag) break;
                        return;
                }
            }
            while (!doneFlag);
    }

    // Lookahead probes: each sets the scan limit, starts scanning at the current
    // token, runs its check and records the outcome.
    private final static boolean scanAlt1(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkNodeA();
        addStateEntry(0, kind);
        return ok;
    }

    private final static boolean scanAlt2(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkMove91Alt();
        addStateEntry(9, kind);
        return ok;
    }

    private final static boolean scanAlt3(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkNodeB();
        addStateEntry(10, kind);
        return ok;
    }

    private final static boolean scanAlt4(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkNodeC();
        addStateEntry(11, kind);
        return ok;
    }

    private final static boolean scanAlt5(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkMove86();
        addStateEntry(12, kind);
        return ok;
    }

    private final static boolean scanAlt6(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkNodeD();
        addStateEntry(13, kind);
        return ok;
    }

    private final static boolean scanAlt7(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkNodeE();
        addStateEntry(14, kind);
        return ok;
    }

    private final static boolean scanAlt8(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkNodeF();
        addStateEntry(15, kind);
        return ok;
    }

    private final static boolean scanAlt9(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! checkNodeG();
        addStateEntry(16, kind);
        return ok;
    }

    private final static boolean scanAlt10(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! evaluateChainE();
        addStateEntry(17, kind);
        return ok;
    }

    private final static boolean scanAlt11(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! evaluateChainF();
        addStateEntry(18, kind);
        return ok;
    }

    private final static boolean scanAlt12(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! evaluateChainG();
        addStateEntry(1, kind);
        return ok;
    }

    private final static boolean scanAlt13(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isRepeatable();
        addStateEntry(19, kind);
        return ok;
    }

    private final static boolean scanAlt14(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! scanLoop();
        addStateEntry(20, kind);
        return ok;
    }

    private final static boolean scanAlt15(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isOptional();
        addStateEntry(21, kind);
        return ok;
    }

    private final static boolean scanAlt16(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isChoice();
        addStateEntry(22, kind);
        return ok;
    }

    private final static boolean scanAlt17(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isGroupRepeat();
        addStateEntry(23, kind);
        return ok;
    }

    private final static boolean scanAlt18(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isAnchored();
        addStateEntry(24, kind);
        return ok;
    }

    private final static boolean scanAlt19(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! skipPrefix();
        addStateEntry(25, kind);
        return ok;
    }

    private final static boolean scanAlt20(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isSimple();
        addStateEntry(26, kind);
        return ok;
    }

    private final static boolean scanAlt21(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! matchSequence();
        addStateEntry(27, kind);
        return ok;
    }

    private final static boolean scanAlt22(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! matchAlternation();
        addStateEntry(28, kind);
        return ok;
    }

    private final static boolean scanAlt23(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! matchGroup();
        addStateEntry(2, kind);
        return ok;
    }

    private final static boolean scanAlt24(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! matchRange();
        addStateEntry(3, kind);
        return ok;
    }

    private final static boolean scanAlt25(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isLiteral();
        addStateEntry(4, kind);
        return ok;
    }

    private final static boolean scanAlt26(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isClass();
        addStateEntry(5, kind);
        return ok;
    }

    private final static boolean scanAlt27(int kind) {
        count = kind;
        lastToken = empty = currentToken;
        boolean ok = ! isCount();
        addStateEntry(6, kind);
        return ok;
    }

}
