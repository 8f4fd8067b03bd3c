package com.ixravik.l.c.a.parse;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Registry implements Container2, NodeConstants, OutputEmitter {
    static Stack nodeStack = null;
    static String baseText = decryptString("");
    static Hashtable definedSymbols = null;
    static Hashtable referencedSymbols = null;
    static Hashtable symbolsByIndex = null;
    static Hashtable importedSymbols = null;
    static Hashtable typeTable = null;
    static Hashtable entryTable = null;
    static Hashtable nonTerminals = null;
    static Hashtable productions = null;
    static Hashtable importsByModule = null;
    static Hashtable literals = null;
    static Hashtable aliasTable = null;
    static Hashtable valueTable = null;
    static Hashtable pendingTable;
    static Hashtable resolvedTable;
    static Hashtable moduleTable;
    public static String defaultName;
    public static String currentSchema;
    static Hashtable lookupTable;
    static Hashtable mappingTable;
    static Hashtable cacheTable;
    static Vector pendingNames;
    static Vector resolvedNames;
    static Vector importedNames;
    static String currentName;
    static boolean enabled;
    static String lastText;
    static StringBuffer text;
    static boolean allowNulls;
    public static Frame2 currentToken;
    private static int nextTokenKind;
    private static Frame2 scanToken;
    public static boolean lookingAhead;
    private static int generation;
    private static final int[] la1Generation;
    private static final int[] la1Mask0;
    private static final int[] la1Mask1;
    private static final int[] la1Mask2;
    private static Vector expectedEntries;
    private static int[] expectedEntry;
    private static int jjMaxLa;
    private static int endPosition;

    // Collects the token kinds that were expected where parsing failed.
    public static final ParseException2 buildChoice() {
        boolean sentinel = TreeNode2.sentinel;
        expectedEntries.removeAllElements();
        boolean[] la1Tokens = new boolean[93];
        int i = 0;
        int kind;
        while (true) {
            l2: {
                if (i < 93) {
                    la1Tokens[i] = false;
                    i++;
                    if (sentinel) {
                        break l2;
                    }
                    if (!sentinel) {
                        continue;
                    }
                }
                kind = jjMaxLa;
                if (sentinel) {
                    break;
                }
                if (kind >= 0) {
                    la1Tokens[jjMaxLa] = true;
                    jjMaxLa = -1;
                }
            }
            kind = 0;
            break;
        }
        int row = kind;
        while (true) {
            int cursor = row;
            l3: while (true) {
                int low = 0;
                int high = 0;
                int collecting;
                l4: {
                    if (cursor < 114) {
                        low = la1Generation[row];
                        l5: {
                            if (!sentinel) {
                                high = generation;
                                if (sentinel) {
                                    collecting = 1;
                                    break l4;
                                }
                                if (low != high) {
                                    break l5;
                                }
                                low = 0;
                            }
                            int bit = low;
                            while (bit < 32) {
                                cursor = la1Mask0[row] & 1 << bit;
                                if (sentinel) {
                                    continue l3;
                                }
                                if (!sentinel) {
                                    if (cursor != 0) {
                                        la1Tokens[bit] = true;
                                    }
                                    cursor = la1Mask1[row] & 1 << bit;
                                }
                                if (!sentinel) {
                                    if (cursor != 0) {
                                        la1Tokens[32 + bit] = true;
                                    }
                                    cursor = la1Mask2[row] & 1 << bit;
                                }
                                if (cursor != 0) {
                                    la1Tokens[64 + bit] = true;
                                }
                                bit++;
                                if (sentinel) {
                                    break;
                                }
                            }
                        }
                        row++;
                        if (!sentinel) {
                            break;
                        }
                    }
                    row = 0;
                    collecting = 0;
                }
                while (true) {
                    if (collecting != 0) {
                        int size;
                        l8: {
                            if (low < high) {
                                size = la1Tokens[row] ? 1 : 0;
                                if (sentinel) {
                                    break l8;
                                }
                                if (!sentinel) {
                                    if (size != 0) {
                                        size = 1;
                                        expectedEntry = new int[size];
                                        expectedEntry[0] = row;
                                        expectedEntries.addElement(expectedEntry);
                                    }
                                } else {
                                    expectedEntry = new int[size];
                                    expectedEntry[0] = row;
                                    expectedEntries.addElement(expectedEntry);
                                }
                                row++;
                                if (!sentinel) {
                                    collecting = 0;
                                    continue;
                                }
                            }
                            endPosition = 0;
                            rescanToken();
                            addErrorToken(0, 0);
                            size = expectedEntries.size();
                        }
                        int[][] sequences = new int[size][];
                        int j = 0;
                        while (j < expectedEntries.size()) {
                            sequences[j] = (int[]) expectedEntries.elementAt(j);
                            j++;
                            if (sentinel) {
                                break;
                            }
                        }
                        return new ParseException2(currentToken, sequences, OutputEmitter.tokenImage);
                    }
                    low = row;
                    high = 93;
                    collecting = 1;
                }
            }
        }
    }

    static String joinKeys(Hashtable table) {
        boolean sentinel = TreeNode2.sentinel;
        String str = decryptString("");
        Enumeration keys = table.keys();
        while (keys.hasMoreElements()) {
            str = str + ((String) keys.nextElement()) + decryptString("");
            if (sentinel) {
                return str;
            }
            if (sentinel) {
                break;
            }
        }
        return str.substring(0, str.length() - 2) + decryptString("");
    }

    public static String getText() {
        return text.toString();
    }

    static Hashtable filterImportedSymbols() {
        boolean sentinel = TreeNode2.sentinel;
        Hashtable result = new Hashtable(1);
        Enumeration keys = importsByModule.keys();
        Hashtable modules;
        while (keys.hasMoreElements()) {
            String module = (String) keys.nextElement();
            modules = importsByModule;
            if (sentinel) {
                return modules;
            }
            Vector names = (Vector) modules.get(module);
            Vector found = new Vector(5);
            Enumeration elements = names.elements();
            while (true) {
                int count;
                l3: {
                    if (elements.hasMoreElements()) {
                        String name = (String) elements.nextElement();
                        count = importedSymbols.containsKey(name) ? 1 : 0;
                        if (sentinel) {
                            break l3;
                        }
                        if (count != 0) {
                            found.addElement(importedSymbols.get(name));
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    if (sentinel) {
                        break;
                    }
                    count = found.size();
                }
                if (count > 0) {
                    result.put(module, found);
                }
                break;
            }
            if (sentinel) {
                break;
            }
        }
        return result;
    }

    static Hashtable filterImportedValues() {
        boolean sentinel = TreeNode2.sentinel;
        Hashtable result = new Hashtable(1);
        Enumeration keys = importsByModule.keys();
        Hashtable modules;
        while (keys.hasMoreElements()) {
            String module = (String) keys.nextElement();
            modules = importsByModule;
            if (sentinel) {
                return modules;
            }
            Vector names = (Vector) modules.get(module);
            Vector found = new Vector(5);
            Enumeration elements = names.elements();
            while (true) {
                int count;
                l3: {
                    if (elements.hasMoreElements()) {
                        String name = (String) elements.nextElement();
                        count = valueTable.containsKey(name) ? 1 : 0;
                        if (sentinel) {
                            break l3;
                        }
                        if (count != 0) {
                            found.addElement(valueTable.get(name));
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    if (sentinel) {
                        break;
                    }
                    count = found.size();
                }
                if (count > 0) {
                    result.put(module, found);
                }
                break;
            }
            if (sentinel) {
                break;
            }
        }
        return result;
    }

    static Hashtable filterImportedTypes() {
        boolean sentinel = TreeNode2.sentinel;
        Hashtable result = new Hashtable(1);
        Enumeration keys = importsByModule.keys();
        Hashtable modules;
        while (keys.hasMoreElements()) {
            String module = (String) keys.nextElement();
            modules = importsByModule;
            if (sentinel) {
                return modules;
            }
            Vector names = (Vector) modules.get(module);
            Vector found = new Vector(5);
            Enumeration elements = names.elements();
            while (true) {
                int count;
                l3: {
                    if (elements.hasMoreElements()) {
                        String name = (String) elements.nextElement();
                        count = typeTable.containsKey(name) ? 1 : 0;
                        if (sentinel) {
                            break l3;
                        }
                        if (count != 0) {
                            found.addElement(typeTable.get(name));
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    if (sentinel) {
                        break;
                    }
                    count = found.size();
                }
                if (count > 0) {
                    result.put(module, found);
                }
                break;
            }
            if (sentinel) {
                break;
            }
        }
        return result;
    }

    public static Hashtable getImportedSymbols() {
        return filterImportedSymbols();
    }

    public static Hashtable getImportedValues() {
        return filterImportedValues();
    }

    public static Hashtable getImportedTypes() {
        return filterImportedTypes();
    }

    public static final Frame2 nextNode() {
        boolean sentinel = TreeNode2.sentinel;
        Frame2 frame = currentToken.next;
        if (sentinel) {
            currentToken = frame;
        } else if (frame != null) {
            currentToken = currentToken.next;
            if (sentinel) {
                Frame2 newFrame = Context.newFrame();
                currentToken.next = newFrame;
                currentToken = newFrame;
            }
        } else {
            Frame2 newFrame2 = Context.newFrame();
            currentToken.next = newFrame2;
            currentToken = newFrame2;
        }
        nextTokenKind = -1;
        generation++;
        return currentToken;
    }

    static TreeNode2 getOrCreateSymbol(String str) {
        boolean sentinel = TreeNode2.sentinel;
        boolean containsKey = importedSymbols.containsKey(str);
        if (!sentinel) {
            if (containsKey) {
                return (TreeNode2) importedSymbols.get(str);
            }
            containsKey = referencedSymbols.containsKey(str);
        }
        if (!sentinel) {
            if (containsKey) {
                return (TreeNode2) referencedSymbols.get(str);
            }
            containsKey = definedSymbols.containsKey(str);
        }
        if (!sentinel) {
            if (containsKey) {
                return (TreeNode2) definedSymbols.get(str);
            }
            containsKey = importedNames.contains(str);
        }
        TreeNode2 treeNode2;
        if (containsKey) {
            treeNode2 = new TreeNode2();
            treeNode2.setName(str);
            treeNode2.setValue(-1);
            importedSymbols.put(str, treeNode2);
        } else {
            treeNode2 = new TreeNode2();
            treeNode2.setName(str);
            treeNode2.setValue(-1);
            referencedSymbols.put(str, treeNode2);
        }
        return treeNode2;
    }

    public static Hashtable getSymbolTable() {
        return definedSymbols;
    }

    static TreeNode2 resolveSymbol(Object obj, TreeNode2 treeNode2) {
        boolean sentinel = TreeNode2.sentinel;
        boolean matches = obj instanceof Integer;
        if (!sentinel) {
            if (matches) {
                String str = decryptString("");
                TreeNode2 node = treeNode2;
                if (!sentinel) {
                    if (node != null) {
                        boolean nulls = allowNulls;
                        if (!sentinel) {
                            if (!nulls) {
                                int i = 0;
                                while (true) {
                                    if (i >= treeNode2.path.length) {
                                        treeNode2.name = str;
                                        break;
                                    }
                                    str = str + treeNode2.path[i];
                                    i++;
                                    if (sentinel) {
                                        break;
                                    }
                                    if (sentinel) {
                                        treeNode2.name = str;
                                        break;
                                    }
                                }
                                if (!sentinel) {
                                    return TreeNode2.create(treeNode2, str, ((Integer) obj).intValue());
                                }
                            }
                            nulls = false;
                        }
                        allowNulls = nulls;
                        return TreeNode2.create(treeNode2, null, ((Integer) obj).intValue());
                    }
                    node = TreeNode2.create(treeNode2, null, ((Integer) obj).intValue());
                }
                return node;
            }
            matches = obj instanceof SortKey;
        }
        if (!sentinel) {
            if (matches) {
                allowNulls = true;
                SortKey sortKey = (SortKey) obj;
                boolean containsKey = definedSymbols.containsKey(sortKey.name);
                Hashtable imported;
                String name;
                if (!sentinel) {
                    if (containsKey) {
                        return (TreeNode2) definedSymbols.get(sortKey.name);
                    }
                    imported = importedSymbols;
                    name = sortKey.name;
                    if (sentinel) {
                        return (TreeNode2) imported.get(name);
                    }
                    containsKey = imported.containsKey(name);
                }
                if (!containsKey) {
                    TreeNode2 parent = treeNode2;
                    TreeNode2 created;
                    if (!sentinel) {
                        if (parent != null) {
                            created = treeNode2.getOrCreateChild((int) sortKey.index);
                            created.setName(sortKey.name);
                            if (sentinel) {
                                parent = TreeNode2.create(null, sortKey.name, (int) sortKey.index);
                                created = parent;
                            }
                        } else {
                            parent = TreeNode2.create(null, sortKey.name, (int) sortKey.index);
                            created = parent;
                        }
                    } else {
                        created = parent;
                    }
                    definedSymbols.put(sortKey.name, created);
                    symbolsByIndex.put(new Integer((int) sortKey.index), created);
                    return created;
                }
                imported = importedSymbols;
                name = sortKey.name;
                return (TreeNode2) imported.get(name);
            }
            matches = obj instanceof String;
        }
        if (!sentinel) {
            if (!matches) {
                return null;
            }
            allowNulls = true;
            matches = definedSymbols.containsKey(obj);
        }
        if (!sentinel) {
            if (matches) {
                return (TreeNode2) definedSymbols.get(obj);
            }
            matches = importedSymbols.containsKey(obj);
        }
        if (!sentinel) {
            if (matches) {
                return (TreeNode2) importedSymbols.get(obj);
            }
            matches = referencedSymbols.containsKey(obj);
        }
        if (!sentinel) {
            if (matches) {
                return (TreeNode2) referencedSymbols.get(obj);
            }
            matches = importedNames.contains(obj);
        }
        if (matches) {
            TreeNode2 treeNode22 = TreeNode2.create(null, (String) obj, -1);
            importedSymbols.put(obj, treeNode22);
            return treeNode22;
        }
        TreeNode2 treeNode22 = TreeNode2.create(null, (String) obj, -1);
        referencedSymbols.put(obj, treeNode22);
        return treeNode22;
    }

    public Constraint getEnclosing() {
        return null;
    }

    public static Hashtable getLiterals() {
        return literals;
    }

    public Container2 newSymbol() {
        return new TreeNode2();
    }

    public static Hashtable getNonTerminals() {
        return nonTerminals;
    }

    public static final Frame2 advanceNodes(int i) {
        boolean sentinel = TreeNode2.sentinel;
        Frame2 frame = lookingAhead ? scanToken : currentToken;
        int i2 = 0;
        Frame2 nextFrame;
        while (i2 < i) {
            nextFrame = frame.next;
            if (sentinel) {
                return nextFrame;
            }
            if (nextFrame != null) {
                frame = frame.next;
                if (sentinel) {
                    Frame2 newFrame = Context.newFrame();
                    frame.next = newFrame;
                    frame = newFrame;
                }
            } else {
                Frame2 newFrame2 = Context.newFrame();
                frame.next = newFrame2;
                frame = newFrame2;
            }
            i2++;
            if (sentinel) {
                break;
            }
        }
        return frame;
    }

    public static Hashtable getProductions() {
        return productions;
    }

    public int getPrecedence() {
        return -1;
    }

    public static final void parseHeader() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        try {
            Frame2 frame = consumeToken(91);
            int kind = nextTokenKind;
            if (!sentinel) {
                kind = kind != -1 ? nextTokenKind : peekTokenKind();
            }
            switch (kind) {
                case 86:
                    {
                        parseValueNode();
                        if (sentinel) {
                            la1Generation[0] = generation;
                        }
                        break;
                    }
                default:
                    la1Generation[0] = generation;
                    break;
            }
            defaultName = frame.image;
            currentSchema = joinKeys(frame.schema);
            return;
        } catch (ParseException2 e) {
            String message = e.getMessage();
            int indexOf = message.indexOf(decryptString(""));
            if (!sentinel) {
                if (indexOf != -1) {
                    message = message.substring(0, indexOf);
                }
                message = message + decryptString("");
            }
            throw new ParseException2(message);
        }
    }

    public static final void getColumns() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        consumeToken(54);
        do {
            parseNameList();
            switch (nextTokenKind != -1 ? nextTokenKind : peekTokenKind()) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 26:
                case 32:
                case 36:
                case 37:
                case 45:
                case 46:
                case 47:
                case 52:
                case 58:
                case 59:
                case 70:
                case 91:
                case 92:
                    break;
                default:
                    {
                        la1Generation[6] = generation;
                        if (sentinel) {
                            break;
                        }
                        consumeToken(81);
                        return;
                    }
            }
        } while (!sentinel);
        consumeToken(81);
    }

    public static final void parseNameList() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        Vector vector = new Vector(5);
        parseNames(vector);
        l1: do {
            switch (nextTokenKind != -1 ? nextTokenKind : peekTokenKind()) {
                case 82:
                    break;
                default:
                    la1Generation[7] = generation;
                    if (sentinel) {
                        break;
                    }
                    break l1;
            }
            consumeToken(82);
            parseNames(vector);
        } while (!sentinel);
        consumeToken(68);
        String parseIdentifier = parseIdentifier();
        Enumeration elements = vector.elements();
        while (true) {
            if (elements.hasMoreElements()) {
                importedNames.addElement((String) elements.nextElement());
                if (sentinel) {
                    break;
                }
                if (!sentinel) {
                    continue;
                }
            }
            Object obj = vector;
            if (!sentinel) {
                if (((Vector) obj).size() <= 0) {
                    break;
                }
                obj = importsByModule.get(parseIdentifier);
            }
            if (!sentinel) {
                if (obj == null) {
                    importsByModule.put(parseIdentifier, vector);
                    if (!sentinel) {
                        break;
                    }
                }
                obj = importsByModule.get(parseIdentifier);
            }
            Vector vector2 = (Vector) obj;
            for (int i = 0; i < vector.size(); i++) {
                vector2.addElement(vector.elementAt(i));
                if (sentinel) {
                    break;
                }
            }
            break;
        }
        String stringBuffer = text.toString();
        text = new StringBuffer(stringBuffer.substring(0, stringBuffer.length() - 2));
        text.append(decryptString(""));
        text.append(parseIdentifier);
        text.append(decryptString(""));
    }

    public static final void parseNames(Vector vector) throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        int kind = nextTokenKind;
        if (!sentinel) {
            kind = kind != -1 ? nextTokenKind : peekTokenKind();
        }
        l1: {
            l2: {
                switch (kind) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 26:
                    case 32:
                    case 36:
                    case 37:
                    case 45:
                    case 46:
                    case 47:
                    case 52:
                    case 58:
                    case 59:
                    case 70:
                        {
                            skipTokens();
                            text.append(currentToken.image);
                            text.append(decryptString(""));
                            if (sentinel) {
                                break;
                            }
                            return;
                        }
                    case 91:
                        break l2;
                    case 92:
                        break;
                    default:
                        break l1;
                }
                consumeToken(92);
                String str2 = advanceNodes(0).image;
                text.append(str2);
                text.append(decryptString(""));
                // Names matching one of these seven strings are not collected.
                boolean equals = str2.equals(decryptString(""));
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (equals) {
                    return;
                }
                vector.addElement(str2);
                if (!sentinel) {
                    return;
                }
            }
            consumeToken(91);
            String str2 = advanceNodes(0).image;
            vector.addElement(str2);
            text.append(str2);
            text.append(decryptString(""));
            if (!sentinel) {
                return;
            }
        }
        la1Generation[9] = generation;
        consumeToken(-1);
        throw new ParseException2();
    }
}
