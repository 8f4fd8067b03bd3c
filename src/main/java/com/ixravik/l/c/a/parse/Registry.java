package com.ixravik.l.c.a.parse;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Registry
implements Container2, NodeConstants, OutputEmitter
{

    public Registry()
    {
    }

    public Registry(Context context1)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        int i = initialized ? 1 : 0;
        if(!is_subclass)
        {
            // the parser state is static, so only one instance may be constructed
            if(i != 0)
            {
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                throw new Error();
            }
            initialized = true;
            context = context1;
            current = new Frame2();
            lookahead = -1;
            lastPosition = 0;
            i = 0;
        }
        int j = i;
        while(true)
        {
            if(j < 114)
            {
                errorCounts[j] = -1;
                j++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            j = 0;
            break;
        }
        while(j < entryfield2.length)
        {
            entryfield2[j] = new Slot();
            j++;
            if(is_subclass)
                break;
        }
    }

    public Registry(InputStream inputstream)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        int i = initialized ? 1 : 0;
        if(!is_subclass)
        {
            // the parser state is static, so only one instance may be constructed
            if(i != 0)
            {
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                throw new Error();
            }
            initialized = true;
            jj_input_stream = new BufferedStreamReader(inputstream, 1, 1);
            context = new Context(jj_input_stream);
            current = new Frame2();
            lookahead = -1;
            lastPosition = 0;
            i = 0;
        }
        int j = i;
        while(true)
        {
            if(j < 114)
            {
                errorCounts[j] = -1;
                j++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            j = 0;
            break;
        }
        while(j < entryfield2.length)
        {
            entryfield2[j] = new Slot();
            j++;
            if(is_subclass)
                break;
        }
    }

    public Registry(Reader reader)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        int i = initialized ? 1 : 0;
        if(!is_subclass)
        {
            // the parser state is static, so only one instance may be constructed
            if(i != 0)
            {
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                throw new Error();
            }
            initialized = true;
            jj_input_stream = new BufferedStreamReader(reader, 1, 1);
            context = new Context(jj_input_stream);
            current = new Frame2();
            lookahead = -1;
            lastPosition = 0;
            i = 0;
        }
        int j = i;
        while(true)
        {
            if(j < 114)
            {
                errorCounts[j] = -1;
                j++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            j = 0;
            break;
        }
        while(j < entryfield2.length)
        {
            entryfield2[j] = new Slot();
            j++;
            if(is_subclass)
                break;
        }
    }

    public void reInit(Context context1)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        context = context1;
        current = new Frame2();
        lookahead = -1;
        lastPosition = 0;
        int count = 0;
        while(true)
        {
            if(count < 114)
            {
                errorCounts[count] = -1;
                count++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            count = 0;
            break;
        }
        while(count < entryfield2.length)
        {
            entryfield2[count] = new Slot();
            count++;
            if(is_subclass)
                break;
        }
    }

    public static void reInit(InputStream inputstream)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        jj_input_stream.reInit(inputstream, 1, 1);
        Context.reInit(jj_input_stream);
        current = new Frame2();
        lookahead = -1;
        lastPosition = 0;
        int count = 0;
        while(true)
        {
            if(count < 114)
            {
                errorCounts[count] = -1;
                count++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            count = 0;
            break;
        }
        while(count < entryfield2.length)
        {
            entryfield2[count] = new Slot();
            count++;
            if(is_subclass)
                break;
        }
    }

    public static void reInit(Reader reader)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        jj_input_stream.reInit(reader, 1, 1);
        Context.reInit(jj_input_stream);
        current = new Frame2();
        lookahead = -1;
        lastPosition = 0;
        int count = 0;
        while(true)
        {
            if(count < 114)
            {
                errorCounts[count] = -1;
                count++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            count = 0;
            break;
        }
        while(count < entryfield2.length)
        {
            entryfield2[count] = new Slot();
            count++;
            if(is_subclass)
                break;
        }
    }

    public static final void parseCreateTable(Vector vector)
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        Vector vector1 = new Vector(5);
        Vector vector2 = new Vector(5);
        ChildNode childnode = new ChildNode();
        Vector vector3 = new Vector(5);
        Frame2 frame2 = null;
        Frame2 frame3 = null;
        frame2 = pushState(28);
        frame3 = pushState(91);
        pushState(29);
        pushState(86);
        parseQualifiedName(vector1);
        label0:
        do
        {
            int token_count = lookahead != -1 ? lookahead : peekNext();
            switch(token_count)
            {
            case 82:
                break;

            default:
                errorCounts[78] = lastPosition;
                if(is_subclass)
                    break;
                break label0;
            }
            pushState(82);
            parseQualifiedName(vector1);
        } while(!is_subclass);
        pushState(87);
        label1:
        do
        {
            int i1 = lookahead != -1 ? lookahead : peekNext();
            switch(i1)
            {
            case 41: // ')'
                break;

            default:
                errorCounts[79] = lastPosition;
                if(is_subclass)
                    break;
                break label1;
            }
            parseTableReference2(vector3);
        } while(!is_subclass);
        childnode.setName(frame3.text);
        childnode.setColumns(vector1);
        childnode.setReferences(vector3);
        vector.addElement(childnode);
    }

    static void addDeclaration(TreeNode2 treenode2, String s)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        boolean flag = aliasTable.containsKey(s);
        if(!is_subclass)
        {
            if(flag)
                treenode2.merge((TreeNode2)aliasTable.get(s));
            flag = Registry.pendingTable.containsKey(s);
        }
        if(flag)
            treenode2.merge((TreeNode2)Registry.pendingTable.get(s));
        aliasTable.remove(s);
        Registry.pendingTable.remove(s);
        symbolTable.put(s, treenode2);
        treenode2.setName(s);
    }

    static void resolveObject(Summary summary, String s)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        summary.setName(s);
        Object obj = null;
        if(is_subclass || Registry.constantTable.containsKey(s))
            summary = (Summary)Registry.constantTable.get(s);
        if(is_subclass || blockTable.containsKey(s))
        {
            Summary summary1 = (Summary)blockTable.get(s);
        }
        if(!is_subclass)
        {
            if(summary == null)
            {
                System.err.println(decryptString(""));
                System.exit(1);
            }
            labelRules.put(s, summary);
            Registry.constantTable.remove(s);
            blockTable.remove(s);
        }
    }

    static void resolveColumn(Attribute attribute, String s)
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        attribute.setName(s);
        Object entry2 = null;
        boolean flag = choiceTable.containsKey(s);
        if(!is_subclass)
        {
            if(flag)
            {
                Attribute attribute1 = (Attribute)choiceTable.get(s);
                attribute1.merge(attribute);
                attribute = attribute1;
            }
            flag = aliasTable2.containsKey(s);
        }
        if(flag)
        {
            Attribute attribute2 = (Attribute)aliasTable2.get(s);
            attribute2.merge(attribute);
            attribute = attribute2;
        }
        if(!is_subclass)
        {
            if(attribute == null)
            {
                System.err.println(decryptString(""));
                System.exit(1);
            }
            table.put(s, attribute);
            choiceTable.remove(s);
            aliasTable2.remove(s);
        }
    }

    public static final TreeNode2 parseCreateView()
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        String s = Container2.defaultAlias;
        TreeNode3 treenode3 = new TreeNode3();
        Vector vector = new Vector(5);
        Frame2 frame2 = null;
        Frame2 frame3 = null;
        Frame2 frame4 = null;
        Frame2 frame5 = null;
        Frame2 frame6 = null;
        Frame2 frame7 = null;
        Frame2 frame8 = null;
        Frame2 frame9 = null;
        frame2 = pushState(26);
        frame3 = pushState(27);
        frame4 = pushState(75);
        frame6 = pushState(20);
        int i = parseTokenCode();
        frame5 = pushState(67);
        frame7 = pushState(75);
        int j = lookahead;
        if(!is_subclass)
            j = j != -1 ? lookahead : peekNext();
        switch(j)
        {
        case 44: // ','
            frame9 = pushState(44);
            frame8 = pushState(75);
            break;

        default:
            errorCounts[76] = lastPosition;
            break;
        }
        label0:
        do
        {
            int k = lookahead != -1 ? lookahead : peekNext();
            switch(k)
            {
            case 28: // '\034'
                break;

            default:
                errorCounts[77] = lastPosition;
                if(is_subclass)
                    break;
                break label0;
            }
            parseCreateTable(vector);
        } while(!is_subclass);
        TreeNode2 treenode2 = parseTypedBody();
        String s2 = frame4.text;
        String s3 = frame7.text;
        Frame2 frame10 = frame8;
        if(!is_subclass)
        {
            if(frame10 != null)
            {
                s = frame8.text;
            }
            treenode3.setName(s2);
            treenode3.setKind(i);
            treenode3.setLabel(s3);
            treenode3.setAlias(s);
            treenode3.setChildren(vector);
            treenode3.setBody(treenode2);
            treenode2.config.headerNote = decodeName(frame2.special);
            treenode2.config.typeNote = decodeName(frame3.special);
            treenode2.config.openNote = decodeName(frame6.special);
            treenode2.config.closeNote = decodeName(frame5.special);
            frame10 = frame9;
        }
        if(frame10 != null)
        {
            treenode2.config.separatorNote = decodeName(frame9.special);
        }
        treenode3.config = treenode2.config;
        return treenode3;
    }

    public static final void parseName(Vector vector)
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        String s = "";
        Frame2 frame2 = null;
        int token_count = lookahead;
        if(!is_subclass)
            token_count = token_count != -1 ? lookahead : peekNext();
        switch(token_count)
        {
        case 91: // '['
            frame2 = pushState(91);
            pushState(90);
            break;

        default:
            errorCounts[64] = lastPosition;
            break;
        }
        Frame2 frame3 = pushState(92);
        Frame2 frame4 = frame2;
        if(!is_subclass)
        {
            if(frame4 != null)
            {
                s = (new StringBuffer()).append(frame2.text).append("").toString();
            }
            frame4 = frame3;
        }
        vector.addElement(frame4.text);
    }

    public static final int parseDataType()
        throws ParseException2
    {
        int flag = codeNumbers.containsKey(advanceNodes(1).text) ? 1 : 0;
        if(!TreeNode2.branchFlag)
        {
            if(flag == 0)
            {
                pushState(-1);
                throw new ParseException2();
            }
            pushState(92);
            flag = ((Integer)codeNumbers.get(current.text)).intValue();
        }
        return flag;
    }

    public static final void parseIndex(Vector vector)
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.branchFlag;
        Container2 container = null;
        Container2 container1 = null;
        int i = -1;
        Object obj = null;
        Frame2 frame2 = null;
        Frame2 frame3 = null;
        EntryRecord entryrecord = new EntryRecord();
        int j = lookahead;
        if(!is_subclass)
            j = j != -1 ? lookahead : peekNext();
        switch(j)
        {
        case 61: // '='
            frame2 = pushState(61);
            break;

        case 31: // '\037'
            pushState(31);
            if(is_subclass)
                frame2 = pushState(61);
            break;

        default:
            errorCounts[92] = lastPosition;
            pushState(-1);
            throw new ParseException2();
        }
        frame3 = pushState(92);
        int k = lookahead;
        if(!is_subclass)
            k = k != -1 ? lookahead : peekNext();
        switch(k)
        {
        case 72: // 'H'
            pushState(72);
            container = parseTerm();
            break;

        default:
            errorCounts[93] = lastPosition;
            break;
        }
        int l = lookahead;
        if(!is_subclass)
            l = l != -1 ? lookahead : peekNext();
        switch(l)
        {
        case 40: // '('
            pushState(40);
            container1 = parseTerm();
            break;

        default:
            errorCounts[94] = lastPosition;
            break;
        }
        l = lookahead;
        if(!is_subclass)
            l = l != -1 ? lookahead : peekNext();
        switch(l)
        {
        case 23: // '\027'
            pushState(23);
            i = parseDataType();
            if(is_subclass)
                errorCounts[95] = lastPosition;
            break;

        default:
            errorCounts[95] = lastPosition;
            break;
        }
        pushState(67);
        Frame2 frame4 = pushState(75);
        String s = frame3.text;
        entryrecord.setType(i);
        entryrecord.setName(s);
        entryrecord.setSecond(container1);
        entryrecord.setFirst(container);
        entryrecord.setLabel(frame4.text);
        entryrecord.prefixed = frame2 != null;
        vector.addElement(entryrecord);
    }

    static Stack stack = null;
    static String defaultText = decryptString("");
    static Hashtable symbolTable = null;
    static Hashtable pendingTable = null;
    static Hashtable symbolsById = null;
    static Hashtable aliasTable = null;
    static Hashtable choiceTable = null;
    static Hashtable aliasTable2 = null;
    static Hashtable table = null;
    static Hashtable aliasCache = null;
    static Hashtable attributeTable = null;
    static Hashtable labelRules = null;
    static Hashtable blockTable = null;
    static Hashtable constantTable = null;
    static Hashtable kindNumbers = null;
    static Hashtable codeNumbers = null;
    static Hashtable cache = new Hashtable(15);
    public static String defaultName = null;
    public static String currentSchema = "";
    static Hashtable indexTable = null;
    static Hashtable aliasTable3 = null;
    static Hashtable cache2 = null;
    static Vector warnings = null;
    static Vector errors = null;
    static Vector names2 = null;
    static String baseDir = null;
    static boolean debugFlag = false;
    static String currentLabel = "";
    static String currentFile = null;
    static Vector entries = null;
    static StringBuffer buffer = null;
    static boolean enabled = false;
    static Vector comments = null;
    static String tokenImage[] = {
        decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), 
        decryptString(""), decryptString(""), decryptString("")
    };
    static int jjrounds[] = new int[0];
    static boolean checked = false;
    static boolean allowNulls = true;
    private static boolean initialized = false;
    public static Context context = null;
    static BufferedStreamReader jj_input_stream = null;
    public static Frame2 current = null;
    public static Frame2 nextToken = null;
    private static int lookahead = 0;
    private static Frame2 scanToken = null;
    private static Frame2 lastToken = null;
    private static int lookaheadDepth = 0;
    public static boolean scanning = false;
    private static boolean rescanning = false;
    private static int lastPosition = 0;
    private static final int errorCounts[] = new int[114];
    private static final int maskTable1[] = new int[0];
    private static final int maskTable2[] = new int[0];
    private static final int maskTable3[] = new int[0];
    private static final Slot entryfield2[] = new Slot[29];
    private static boolean retrying = false;
    private static int callCounter = 0;
    private static Vector expectedEntries = new Vector();
    private static int expectedEntry[] = null;
    private static int expectedKind = -1;
    private static int lastTokens[] = new int[100];
    private static int endPosition = 0;

    static
    {
        kindNumbers = new Hashtable(5);
        codeNumbers = new Hashtable(7);
        kindNumbers.put(decryptString(""), new Integer(0));
        kindNumbers.put(decryptString(""), new Integer(1));
        kindNumbers.put(decryptString(""), new Integer(2));
        kindNumbers.put(decryptString(""), new Integer(3));
        kindNumbers.put(decryptString(""), new Integer(4));
        codeNumbers.put(decryptString(""), new Integer(0));
        codeNumbers.put(decryptString(""), new Integer(1));
        codeNumbers.put(decryptString(""), new Integer(2));
        codeNumbers.put(decryptString(""), new Integer(3));
        codeNumbers.put(decryptString(""), new Integer(4));
        codeNumbers.put(decryptString(""), new Integer(5));
        codeNumbers.put(decryptString(""), new Integer(6));
        initRuleTable();
    }

}
