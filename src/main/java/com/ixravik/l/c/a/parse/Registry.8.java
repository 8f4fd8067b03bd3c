package com.ixravik.l.c.a.parse;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Registry implements Container2, NodeConstants, OutputEmitter {
    static Stack stack = null;
    static String baseName = decode("");
    static Hashtable nameTable = null;
    static Hashtable typeTable = null;
    static Hashtable columnTable = null;
    static Hashtable indexTable = null;
    static Hashtable viewTable = null;
    static Hashtable ruleTable = null;
    static Hashtable blockTable = null;
    public static String defaultName;
    static Hashtable aliasTable;
    static Hashtable optionTable;
    static Vector entries;
    static Vector items;
    static StringBuffer textBuffer;
    static boolean enabled;
    public static Frame2 currentToken;
    private static int lookahead;
    private static Frame2 current;
    private static Frame2 empty;
    private static int count;
    private static int lastPosition;
    private static final int[] errorCounts;
    private static final Slot[] slots;
    private static boolean inDeclaration;
    private static int[] expectedEntry;

    // Replays every recorded lookahead attempt of the 29 checks whose slot is still current.
    private static final void runStateMachine() {
        boolean rev = TreeNode2.isRev;
        inDeclaration = true;
        for (int i = 0; i < 29; i++) {
            if (rev) return;
            Slot slot = slots[i];
            do {
                if (slot.position <= lastPosition) {
                    slot = slot.next;
                } else {
                    count = slot.count;
                    current = slot.frame;
                    empty = current;
                    switch (i) {
                        case 0:
                            checkNodeA();
                            break;
                        case 1:
                            checkMove91Alt();
                            break;
                        case 2:
                            checkNodeB();
                            break;
                        case 3:
                            checkNodeC();
                            break;
                        case 4:
                            checkMove86();
                            break;
                        case 5:
                            checkNodeD();
                            break;
                        case 6:
                            checkNodeE();
                            break;
                        case 7:
                            checkNodeF();
                            break;
                        case 8:
                            checkNodeG();
                            break;
                        case 9:
                            Registry.evaluateChainE();
                            break;
                        case 10:
                            Registry.evaluateChainF();
                            break;
                        case 11:
                            Registry.isRepeatable();
                            break;
                        case 12:
                            Registry.scanLoop();
                            break;
                        case 13:
                            Registry.isOptional();
                            break;
                        case 14:
                            Registry.isChoice();
                            break;
                        case 15:
                            Registry.isGroupRepeat();
                            break;
                        case 16:
                            Registry.isAnchored();
                            break;
                        case 17:
                            Registry.skipPrefix();
                            break;
                        case 18:
                            Registry.isSimple();
                            break;
                        case 19:
                            Registry.matchSequence();
                            break;
                        case 20:
                            Registry.matchAlternation();
                            break;
                        case 21:
                            Registry.matchGroup();
                            break;
                        case 22:
                            Registry.matchRange();
                            break;
                        case 23:
                            Registry.isLiteral();
                            break;
                        case 24:
                            Registry.isClass();
                            break;
                        case 25:
                            Registry.isCount();
                            break;
                        case 26:
                            Registry.isStart();
                            break;
                        case 27:
                            Registry.isEscape();
                            break;
                        case 28:
                            Registry.evaluateChainG();
                            break;
                    }
                    slot = slot.next;
                }
            } while (slot != null);
        }
        inDeclaration = false;
    }

    // Records a lookahead attempt for the given check, reusing a stale slot or appending a new one.
    private static final void addStateEntry(int nodeIndex, int count) {
        boolean rev = TreeNode2.isRev;
        Slot slot1 = slots[nodeIndex];
        Slot slot;
        while (true) {
            if (slot1.position > lastPosition) {
                slot = slot1.next;
                if (rev) break;
                if (slot == null) {
                    slot1.next = slot = new Slot();
                    slot1 = slot;
                } else {
                    slot1 = slot1.next;
                    continue;
                }
            }

            slot1.position = count + lastPosition - Registry.count;
            slot1.frame = currentToken;

            slot = slot1;
            break;
        }
        slot.count = count;
    }

    // Moves the scan position one token on; true when that token is not of the given kind.
    private static final boolean advanceIfNotKind(int i) {
        boolean rev = TreeNode2.isRev;
        if (rev) {
            return inDeclaration;
        }
        if (current == empty) {
            count--;
            Frame2 frame = current.next;
            if (frame == null) {
                frame = TokenManager.nextToken();
                current.next = frame;
            }
            current = frame;
            empty = frame;
        } else {
            current = current.next;
        }
        if (inDeclaration) {
            int j = 0;
            Frame2 frame1 = currentToken;
            while (frame1 != null && frame1 != current) {
                j++;
                frame1 = frame1.next;
            }
            if (frame1 != null)
                recordBranch(i, j);
        }
        return current.kind != i;
    }

    public static final Container2 parseCommand() throws ParseException2 {
        boolean rev = TreeNode2.isRev;

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 37:
                return parseCreateTable();

            case 36:
                return parseCreateIndex();

            case 26:
                return parseCreateView();

            case 32:
                return parseTableStatement();

            case 58:
                pushState(58);
                return parseTypedBody();

            case 70:
                return parseViewDefinition();

            case 47:
                return parseReferenceDefinition();

            case 79:
                return parseChoice();

            case 52:
                return parseRuleStatement();

            case 59:
                return parseBlockDeclaration();

            case 46:
                return parseNamedDeclaration();

            default:
                errorCounts[4] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }
    }

    public static final void parseQualifiedName(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Frame2 qualifier = null;

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 91:
                qualifier = pushState(91);
                pushState(90);
                break;

            default:
                errorCounts[37] = lastPosition;
                break;
        }

        Frame2 frame2 = pushState(92);

        StringBuffer stringBuffer = new StringBuffer(30);

        if (!rev) {
            if (qualifier != null) {
                if (!qualifier.text.equals(defaultName)) {
                    stringBuffer.append(qualifier.text);
                    stringBuffer.append("");
                }
            }

            stringBuffer.append(frame2.text);

            vector.addElement(stringBuffer.toString());
        }
    }

    public static final void parseTableReference(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Frame2 nameToken = null;
        String str = "";
        Vector vector1 = new Vector(5);
        Vector vector2 = new Vector(5);
        EntryList entryList = new EntryList();

        pushState(71);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 91:
                nameToken = pushState(91);
                break;

            default:
                errorCounts[88] = lastPosition;
                break;
        }

        token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 39:
                pushState(39);
                pushState(86);
                parseQualifiedName(vector1);

                names:
                while (true) {
                    token = lookahead != -1 ? lookahead : peekNext();

                    switch (token) {
                        case 82:
                            break;

                        default:
                            errorCounts[89] = lastPosition;
                            if (!rev) break names;
                            break;
                    }
                    pushState(82);
                    parseQualifiedName(vector1);
                    if (rev) break;
                }

                pushState(87);
                if (rev)
                    errorCounts[90] = lastPosition;
                break;

            default:
                errorCounts[90] = lastPosition;
                break;
        }

        indexes:
        while (true) {
            token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 31:
                case 61:
                    break;

                default:
                    errorCounts[91] = lastPosition;
                    if (!rev) break indexes;
                    break;
            }
            parseIndex(vector2);
            if (rev) break;
        }

        if (!rev) {
            if (nameToken != null)
                str = nameToken.text;
        } else {
            str = nameToken.text;
        }
        entryList.setName(str);
        entryList.setNames(vector1);
        entryList.setValues(vector2);
        vector.addElement(entryList);
    }

    public static final String parseIdentifier() throws ParseException2 {
        boolean rev = TreeNode2.isRev;

        Frame2 s1 = pushState(91);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 86:
                parseParenthesizedGroup();
                break;

            default:
                errorCounts[8] = lastPosition;
                break;
        }

        return s1.text;
    }

    public static final TreeNode2 parseViewDefinition() throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Frame2 nameToken = null;
        Vector vector1 = new Vector(5);
        ListNode listNode1 = new ListNode();
        Frame2 aliasKeyword = null;

        Frame2 leadToken = pushState(70);
        Frame2 firstToken = pushState(20);

        int code = parseTokenCode();

        Frame2 extraToken = pushState(67);
        Frame2 labelToken = pushState(75);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 44:
                aliasKeyword = pushState(44);
                nameToken = pushState(75);
                break;

            default:
                errorCounts[86] = lastPosition;
                break;
        }

        references:
        while (true) {
            token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 71:
                    break;

                default:
                    errorCounts[87] = lastPosition;
                    if (!rev) break references;
                    break;
            }
            parseTableReference(vector1);
            if (rev) break;
        }

        TreeNode2 treeNode = parseTypedBody();

        String text2 = labelToken.text;

        Frame2 optional = nameToken;
        if (!rev) {
            if (optional != null)
                listNode1.setName(nameToken.text);
            listNode1.setCount(code);
            listNode1.setItems(vector1);
            listNode1.setLabel(text2);
            listNode1.setNode(treeNode);

            treeNode.config.leadValue = advanceNodes(leadToken.value);
            treeNode.config.firstValue = advanceNodes(firstToken.value);
            treeNode.config.extraValue = advanceNodes(extraToken.value);
            optional = aliasKeyword;
        }

        if (optional != null)
            treeNode.config.altValue = advanceNodes(aliasKeyword.value);
        listNode1.config = treeNode.config;

        return listNode1;
    }

    public static final TreeNode2 parseReferenceDefinition() throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Vector vector = new Vector(5);
        MapNode mapNode1 = new MapNode();

        Frame2 leadToken = pushState(47);
        Frame2 ownerKeyword = pushState(48);
        Frame2 ownerToken = pushState(75);
        Frame2 targetKeyword = pushState(49);
        Frame2 targetToken = pushState(75);
        Frame2 columnKeyword = pushState(50);
        Frame2 columnToken = pushState(75);
        Frame2 extraToken = pushState(67);
        Frame2 actionToken = pushState(75);

        pairs:
        while (true) {
            int token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 51:
                    break;

                default:
                    errorCounts[38] = lastPosition;
                    if (!rev) break pairs;
                    break;
            }
            readNamePair(vector);
            if (rev) break;
        }

        TreeNode2 treeNode = parseTypedBody();

        String owner = ownerToken.text;
        String target = targetToken.text;
        String column = columnToken.text;
        String action = actionToken.text;

        mapNode1.setOwner(owner);
        mapNode1.setTarget(target);
        mapNode1.setColumn(column);
        mapNode1.setAction(action);

        // The collected values come in name/value pairs.
        for (int i = 0; i < vector.size(); i += 2) {
            mapNode1.addEntry((String) vector.elementAt(i), (String) vector.elementAt(i + 1));
            if (rev) return mapNode1;
        }

        mapNode1.setNode(treeNode);

        treeNode.config.leadValue = advanceNodes(leadToken.value);
        treeNode.config.ownerValue = advanceNodes(ownerKeyword.value);
        treeNode.config.targetValue = advanceNodes(targetKeyword.value);
        treeNode.config.columnValue = advanceNodes(columnKeyword.value);
        treeNode.config.extraValue = advanceNodes(extraToken.value);

        mapNode1.config = treeNode.config;

        return mapNode1;
    }

    public static final void parseSortKey(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Frame2 nameToken = null;
        Frame2 textToken = null;

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 91:
                nameToken = pushState(91);
                break;

            case 92:
                textToken = pushState(92);
                break;

            default:
                errorCounts[29] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }

        pushState(83);
        long value = parseSignedLong();
        pushState(85);

        if (textToken != null) {
            vector.addElement(new SortKey(textToken.text, value));
            if (!rev) return;
        }
        vector.addElement(new SortKey(nameToken.text, value));
    }

    public static final void parseSortKeyList(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Vector vector1 = new Vector(5);
        parseSortKey(vector1);

        keys:
        while (true) {
            int token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 82:
                    break;

                default:
                    errorCounts[28] = lastPosition;
                    if (!rev) break keys;
                    break;
            }
            pushState(82);
            parseSortKey(vector1);
            if (rev) break;
        }

        for (int i = 0; i < vector1.size(); i++) {
            String key = ((SortKey) vector1.elementAt(i)).getName();
            long value = ((SortKey) vector1.elementAt(i)).getValue();
            vector.addElement(key);
            vector.addElement(new Long(value));
            if (rev) break;
        }
    }

    // The next token must carry the expected text before it is consumed as kind 92.
    public static final void expectEmptyName() throws ParseException2 {
        boolean rev = TreeNode2.isRev;

        int i = advanceNodes(1).text.equals(decode("")) ? 1 : 0;

        if (!rev) {
            if (i == 0) {
                pushState(-1);
                throw new ParseException2();
            }
            i = 92;
        }

        pushState(i);
    }

    public static final TreeNode2 parseCreateTable() throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Vector vector = new Vector(5);
        Frame2 nameToken = null;
        TypedNode typedNode = new TypedNode();
        Frame2 aliasKeyword = null;
        Frame2 lead = pushState(37);
        Frame2 qualifierToken = pushState(38);
        pushState(86);
        parseQualifiedName(vector);

        int token;
        names:
        while (true) {
            token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 82:
                    break;

                default:
                    errorCounts[96] = lastPosition;
                    if (!rev) break names;
                    break;
            }
            pushState(82);
            parseQualifiedName(vector);
            if (rev) break;
        }

        pushState(87);
        Frame2 firstToken = pushState(20);

        int code = parseTokenCode();

        Frame2 extraToken = pushState(67);
        Frame2 labelToken = pushState(75);

        token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 44:
                aliasKeyword = pushState(44);
                nameToken = pushState(75);
                break;

            default:
                errorCounts[97] = lastPosition;
                break;
        }

        TreeNode2 treeNode = parseTypedBody();

        String s13 = labelToken.text;
        Frame2 optional = nameToken;

        if (!rev) {
            if (optional != null)
                typedNode.setName(nameToken.text);
            typedNode.setLabel(s13);
            typedNode.setCode(code);
            typedNode.setOptions(vector);
            typedNode.setNode(treeNode);

            treeNode.config.leadValue = advanceNodes(lead.value);
            treeNode.config.qualifier = advanceNodes(qualifierToken.value);
            treeNode.config.firstValue = advanceNodes(firstToken.value);
            treeNode.config.extraValue = advanceNodes(extraToken.value);
            optional = aliasKeyword;
        }

        if (optional != null)
            treeNode.config.altValue = advanceNodes(aliasKeyword.value);
        typedNode.config = treeNode.config;

        return typedNode;
    }

    public static final TreeNode2 parseCreateIndex() throws ParseException2 {
        boolean rev = TreeNode2.isRev;
        Vector vector = new Vector(5);
        Frame2 nameToken = null;
        TextNode textNode = new TextNode();
        Frame2 aliasKeyword = null;
        Frame2 qualifierToken = null;

        Frame2 lead = pushState(36);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 60:
                qualifierToken = pushState(60);
                pushState(86);
                parseQualifiedName(vector);

                names:
                while (true) {
                    token = lookahead != -1 ? lookahead : peekNext();

                    switch (token) {
                        case 82:
                            break;

                        default:
                            errorCounts[98] = lastPosition;
                            if (!rev) break names;
                            break;
                    }
                    pushState(82);
                    parseQualifiedName(vector);
                    if (rev) break;
                }

                pushState(87);
                break;

            default:
                errorCounts[99] = lastPosition;
                break;
        }

        Frame2 firstToken = pushState(20);

        int code = parseTokenCode();

        Frame2 extraToken = pushState(67);
        Frame2 labelToken = pushState(75);

        token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 44:
                aliasKeyword = pushState(44);
                nameToken = pushState(75);
                break;

            default:
                errorCounts[100] = lastPosition;
                break;
        }

        TreeNode2 treeNode = parseTypedBody();

        textNode.setLabel(labelToken.text);
        textNode.setOptions(vector);
        textNode.setCode(code);

        Frame2 optional = nameToken;
        if (!rev) {
            if (optional != null)
                textNode.setName(nameToken.text);
            textNode.setNode(treeNode);
            treeNode.config.leadValue = advanceNodes(lead.value);
            optional = qualifierToken;
        }

        if (!rev) {
            if (optional != null)
                treeNode.config.qualifier = advanceNodes(qualifierToken.value);
            treeNode.config.firstValue = advanceNodes(firstToken.value);
            treeNode.config.extraValue = advanceNodes(extraToken.value);
            optional = aliasKeyword;
        }

        if (optional != null)
            treeNode.config.altValue = advanceNodes(aliasKeyword.value);
        textNode.config = treeNode.config;

        return textNode;
    }
}
