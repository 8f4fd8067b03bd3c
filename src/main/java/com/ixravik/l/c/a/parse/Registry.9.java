package com.ixravik.l.c.a.parse;

import com.ixravik.monitor.test.Settings;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Registry implements Container2, NodeConstants, OutputEmitter {
    
    static Stack stack = null;
    
    static String emptyText = decryptString("");
    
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
    
    static Hashtable firstTable;
    
    static Hashtable codeNumbers;
    
    public static String defaultName;
    
    static Vector warnings;
    
    static Vector errors;
    
    static Vector names2;
    
    static String baseDir;
    
    static StringBuffer buffer;
    
    public static Frame2 currentToken;
    
    private static int lookahead;
    
    private static int lastPosition;
    
    private static final int[] errorCounts;
    
    private static final int[] expectedTokens;
    
    private static final Slot[] slots;
    
    private static int[] tokenKinds;
    
    public static final long parseLongLiteral() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        int kind = lookahead;
        if (!sentinel) {
            kind = kind != -1 ? lookahead : nextTokenKind();
        }
        switch (kind) {
            // decimal literal
            case 76:
                {
                    consumeToken(76);
                    return Long.parseLong(currentToken.image);
                }
            // hexadecimal literal
            case 77:
                {
                    consumeToken(77);
                    String text = currentToken.image;
                    int length = text.length();
                    String digits = text;
                    if (!sentinel) {
                        String source;
                        int index;
                        if (digits.startsWith("")) {
                            source = text;
                            index = length - 2;
                            if (!sentinel) {
                                if (source.charAt(index) == '\'') {
                                    text = text.substring(1, length - 2);
                                    if (!sentinel) {
                                        return Long.parseLong(text, 16);
                                    }
                                }
                                source = text;
                                index = 0;
                            }
                        } else {
                            source = text;
                            index = 0;
                        }
                        digits = source.substring(index, length - 1);
                    }
                    text = digits;
                    return Long.parseLong(text, 16);
                }
            // binary literal
            case 78:
                {
                    consumeToken(78);
                    String text = currentToken.image;
                    return Long.parseLong(text.substring(1, text.length() - 2), 2);
                }
            default:
                {
                    errorCounts[23] = lastPosition;
                    consumeToken(-1);
                    throw new ParseException2();
                }
        }
    }
    
    public static final TreeNode2 parseRoutine() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        Vector parameters = new Vector<>(5);
        String label = Container2.DEFAULT_NAME;
        RoutineNode routine = new RoutineNode();
        Frame2 labelToken = null;
        Frame2 optionToken = null;
        Frame2 keywordToken = consumeToken(59);
        Frame2 secondKeywordToken = consumeToken(60);
        consumeToken(86);
        parseParameter(parameters);
        parameterLoop: do {
            switch (lookahead != -1 ? lookahead : nextTokenKind()) {
                case 82:
                    break;
                default:
                    errorCounts[35] = lastPosition;
                    if (sentinel) {
                        break;
                    }
                    break parameterLoop;
            }
            consumeToken(82);
            parseParameter(parameters);
        } while (!sentinel);
        consumeToken(87);
        Frame2 nameKeywordToken = consumeToken(20);
        int type = parseTypeCode();
        Frame2 typeToken = consumeToken(67);
        Frame2 nameToken = consumeToken(75);
        int kind = lookahead;
        if (!sentinel) {
            kind = kind != -1 ? lookahead : nextTokenKind();
        }
        switch (kind) {
            case 44:
                optionToken = consumeToken(44);
                labelToken = consumeToken(75);
                break;
            default:
                errorCounts[36] = lastPosition;
                break;
        }
        TreeNode2 body = parseBlock();
        String name = nameToken.image;
        Frame2 pending = labelToken;
        if (!sentinel) {
            if (pending != null) {
                label = labelToken.image;
            }
            routine.setType(type);
            routine.setName(name);
            routine.setLabel(label);
            routine.setParameters(parameters);
            routine.setBody(body);
            body.comments.keyword = commentText(keywordToken.specialToken);
            body.comments.secondKeyword = commentText(secondKeywordToken.specialToken);
            body.comments.name = commentText(nameKeywordToken.specialToken);
            body.comments.type = commentText(typeToken.specialToken);
            if (sentinel) {
                return routine;
            }
            pending = optionToken;
        }
        if (pending != null) {
            body.comments.option = commentText(optionToken.specialToken);
        }
        routine.comments = body.comments;
        return routine;
    }
    
    public static final TreeNode2 parseKeywordBlock() throws ParseException2 {
        consumeToken(58);
        return parseBlock();
    }
    
    public static final TreeNode2 parseBlock() throws ParseException2 {
        Frame2 openToken = consumeToken(79);
        TreeNode2 block = parseStatementList();
        block.comments.body = commentText(openToken.specialToken);
        return block;
    }
    
    public static final TreeNode2 parseSimpleRoutine() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        String label = Container2.DEFAULT_NAME;
        SimpleRoutineNode routine = new SimpleRoutineNode();
        Frame2 labelToken = null;
        Frame2 optionToken = null;
        Frame2 keywordToken = consumeToken(46);
        Frame2 nameKeywordToken = consumeToken(20);
        int type = parseTypeCode();
        Frame2 typeToken = consumeToken(67);
        Frame2 nameToken = consumeToken(75);
        int kind = lookahead;
        if (!sentinel) {
            kind = kind != -1 ? lookahead : nextTokenKind();
        }
        switch (kind) {
            case 44:
                optionToken = consumeToken(44);
                labelToken = consumeToken(75);
                break;
            default:
                errorCounts[39] = lastPosition;
                break;
        }
        TreeNode2 body = parseBlock();
        String name = nameToken.image;
        Frame2 pending = labelToken;
        if (!sentinel) {
            if (pending != null) {
                label = labelToken.image;
            }
            routine.setType(type);
            routine.setName(name);
            routine.setLabel(label);
            routine.setBody(body);
            body.comments.keyword = commentText(keywordToken.specialToken);
            body.comments.name = commentText(nameKeywordToken.specialToken);
            body.comments.type = commentText(typeToken.specialToken);
            if (sentinel) {
                return routine;
            }
            pending = optionToken;
        }
        if (pending != null) {
            body.comments.option = commentText(optionToken.specialToken);
        }
        routine.comments = body.comments;
        return routine;
    }
    
    public static final TreeNode2 parseDeclaration() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        Node2 node = new Node2();
        String label = Container2.DEFAULT_NAME;
        String note = Container2.DEFAULT_NAME;
        String qualifier = Container2.DEFAULT_NAME;
        Frame2 flagToken = null;
        Frame2 optionToken = null;
        Frame2 typeToken = null;
        Frame2 qualifierKeywordToken = null;
        Frame2 noteToken = null;
        Frame2 labelToken = null;
        Frame2 qualifierToken = null;
        Frame2 parenToken = null;
        int ahead = declarationAhead(100) ? 1 : 0;
        if (!sentinel) {
            if (ahead != 0) {
                Frame2 keywordToken = consumeToken(52);
                Frame2 headerToken = consumeToken(72);
                Container2 container = parseContainerReference();
                int kind = lookahead;
                if (!sentinel) {
                    kind = kind != -1 ? lookahead : nextTokenKind();
                }
                switch (kind) {
                    case 63:
                        qualifierKeywordToken = consumeToken(63);
                        qualifierToken = consumeToken(75);
                        break;
                    default:
                        errorCounts[49] = lastPosition;
                        break;
                }
                int modeKind = lookahead;
                if (!sentinel) {
                    modeKind = modeKind != -1 ? lookahead : nextTokenKind();
                }
                Frame2 modeToken;
                modeSelected: {
                    modeMissing: {
                        switch (modeKind) {
                            case 21:
                                modeToken = consumeToken(21);
                                if (sentinel) {
                                    break;
                                }
                                break modeSelected;
                            case 22:
                                break;
                            default:
                                break modeMissing;
                        }
                        modeToken = consumeToken(22);
                        if (!sentinel) {
                            break modeSelected;
                        }
                    }
                    errorCounts[50] = lastPosition;
                    consumeToken(-1);
                    throw new ParseException2();
                }
                int dataType = parseDataType();
                Frame2 nameKeywordToken = consumeToken(20);
                int choice = numberAheadInDeclaration(1) ? 1 : 0;
                int size;
                sizeParsed: {
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseNumber();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = typeCodeAheadInDeclaration(1) ? 1 : 0;
                    }
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseTypeCode();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = -1;
                    }
                    consumeToken(choice);
                    throw new ParseException2();
                }
                optionLoop: do {
                    switch (lookahead != -1 ? lookahead : nextTokenKind()) {
                        case 42:
                        case 44:
                        case 67:
                            break;
                        default:
                            errorCounts[51] = lastPosition;
                            if (sentinel) {
                                break;
                            }
                            break optionLoop;
                    }
                    int optionKind = lookahead;
                    if (!sentinel) {
                        optionKind = optionKind != -1 ? lookahead : nextTokenKind();
                    }
                    optionFailed: {
                        flagOption: {
                            switch (optionKind) {
                                case 42:
                                    break flagOption;
                                case 44:
                                    break;
                                case 67:
                                    typeToken = consumeToken(67);
                                    labelToken = consumeToken(75);
                                    if (sentinel) {
                                        break;
                                    }
                                    continue;
                                default:
                                    break optionFailed;
                            }
                            optionToken = consumeToken(44);
                            noteToken = consumeToken(75);
                            if (!sentinel) {
                                continue;
                            }
                        }
                        flagToken = consumeToken(42);
                        if (!sentinel) {
                            if (openParenAhead(2)) {
                                parenToken = consumeToken(86);
                            }
                            parseArguments(node);
                        }
                        Frame2 pending = parenToken;
                        if (!sentinel) {
                            if (pending == null) {
                                continue;
                            }
                            pending = consumeToken(87);
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    errorCounts[52] = lastPosition;
                    consumeToken(-1);
                    throw new ParseException2();
                } while (!sentinel);
                TreeNode2 body = parseBlock();
                Frame2 pending = qualifierToken;
                if (!sentinel) {
                    if (pending != null) {
                        qualifier = qualifierToken.image;
                    }
                    pending = labelToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        label = labelToken.image;
                    }
                    pending = noteToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        note = noteToken.image;
                    }
                    node.setQualifier(qualifier);
                    node.setSize(size);
                    node.setContainer(container);
                    node.setType(dataType);
                    node.setLabel(label);
                    node.setNote(note);
                    node.setBody(body);
                    body.comments.keyword = commentText(keywordToken.specialToken);
                    body.comments.header = commentText(headerToken.specialToken);
                    body.comments.mode = commentText(modeToken.specialToken);
                    body.comments.name = commentText(nameKeywordToken.specialToken);
                    pending = typeToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        body.comments.type = commentText(typeToken.specialToken);
                    }
                    pending = flagToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        body.comments.flag = commentText(flagToken.specialToken);
                    }
                    pending = optionToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        body.comments.option = commentText(optionToken.specialToken);
                    }
                    pending = qualifierKeywordToken;
                }
                if (pending != null) {
                    body.comments.qualifier = commentText(qualifierKeywordToken.specialToken);
                }
                node.comments = body.comments;
                return node;
            }
            ahead = referenceDeclarationAhead(200) ? 1 : 0;
        }
        if (!sentinel) {
            if (ahead != 0) {
                Frame2 keywordToken = consumeToken(52);
                Frame2 headerToken = consumeToken(72);
                consumeToken(56);
                int kind = lookahead;
                if (!sentinel) {
                    kind = kind != -1 ? lookahead : nextTokenKind();
                }
                Frame2 sourceToken;
                sourceSelected: {
                    sourceMissing: {
                        switch (kind) {
                            case 91:
                                break;
                            case 92:
                                sourceToken = consumeToken(92);
                                if (sentinel) {
                                    break;
                                }
                                break sourceSelected;
                            default:
                                break sourceMissing;
                        }
                        sourceToken = consumeToken(91);
                        if (!sentinel) {
                            break sourceSelected;
                        }
                    }
                    errorCounts[53] = lastPosition;
                    consumeToken(-1);
                    throw new ParseException2();
                }
                int modeKind = lookahead;
                if (!sentinel) {
                    modeKind = modeKind != -1 ? lookahead : nextTokenKind();
                }
                Frame2 modeToken;
                modeSelected: {
                    modeMissing: {
                        switch (modeKind) {
                            case 21:
                                modeToken = consumeToken(21);
                                if (sentinel) {
                                    break;
                                }
                                break modeSelected;
                            case 22:
                                break;
                            default:
                                break modeMissing;
                        }
                        modeToken = consumeToken(22);
                        if (!sentinel) {
                            break modeSelected;
                        }
                    }
                    errorCounts[54] = lastPosition;
                    consumeToken(-1);
                    throw new ParseException2();
                }
                parseModifiers();
                Frame2 nameKeywordToken = consumeToken(20);
                int choice = numberAheadInSource(1) ? 1 : 0;
                int size;
                sizeParsed: {
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseNumber();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = typeCodeAheadInSource(1) ? 1 : 0;
                    }
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseTypeCode();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = -1;
                    }
                    consumeToken(choice);
                    throw new ParseException2();
                }
                int typeKind = lookahead;
                if (!sentinel) {
                    typeKind = typeKind != -1 ? lookahead : nextTokenKind();
                }
                switch (typeKind) {
                    case 67:
                        typeToken = consumeToken(67);
                        labelToken = consumeToken(75);
                        break;
                    default:
                        errorCounts[55] = lastPosition;
                        break;
                }
                int optionKind = lookahead;
                if (!sentinel) {
                    optionKind = optionKind != -1 ? lookahead : nextTokenKind();
                }
                switch (optionKind) {
                    case 44:
                        optionToken = consumeToken(44);
                        noteToken = consumeToken(75);
                        break;
                    default:
                        errorCounts[56] = lastPosition;
                        break;
                }
                TreeNode2 body = parseBlock();
                String sourceName = sourceToken.image;
                Frame2 pending = labelToken;
                if (!sentinel) {
                    if (pending != null) {
                        label = labelToken.image;
                    }
                    pending = noteToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        pending = noteToken;
                        note = pending.image;
                    }
                } else {
                    note = pending.image;
                }
                node.setSize(size);
                node.setType(((Integer) codeNumbers.get(decryptString(""))).intValue());
                node.setLabel(label);
                node.setNote(note);
                node.setSourceName(sourceName);
                commentsSet: {
                    TokenComments comments;
                    String text;
                    if (!sentinel) {
                        registered: {
                            if (!labelRules.containsKey(sourceName)) {
                                Hashtable blocks = blockTable;
                                String key = sourceName;
                                if (!sentinel) {
                                    if (blocks.containsKey(key)) {
                                        break registered;
                                    }
                                    blocks = blockTable;
                                    key = sourceName;
                                }
                                blocks.put(key, new Summary());
                            }
                        }
                        node.setBody(body);
                        body.comments.keyword = commentText(keywordToken.specialToken);
                        body.comments.header = commentText(headerToken.specialToken);
                        body.comments.mode = commentText(modeToken.specialToken);
                        comments = body.comments;
                        text = commentText(nameKeywordToken.specialToken);
                        if (sentinel) {
                            comments.type = text;
                            break commentsSet;
                        }
                        comments.name = text;
                    }
                    if (typeToken != null) {
                        comments = body.comments;
                        text = commentText(typeToken.specialToken);
                        comments.type = text;
                    }
                }
                if (flagToken != null) {
                    body.comments.flag = commentText(flagToken.specialToken);
                }
                if (optionToken != null) {
                    body.comments.option = commentText(optionToken.specialToken);
                }
                if (qualifierKeywordToken != null) {
                    body.comments.qualifier = commentText(qualifierKeywordToken.specialToken);
                }
                node.comments = body.comments;
                return node;
            }
            ahead = lookahead;
        }
        if (!sentinel) {
            ahead = ahead != -1 ? lookahead : nextTokenKind();
        }
        switch (ahead) {
            case 52:
                {
                    Frame2 keywordToken = consumeToken(52);
                    Frame2 headerToken = consumeToken(72);
                    int kind = lookahead;
                    if (!sentinel) {
                        kind = kind != -1 ? lookahead : nextTokenKind();
                    }
                    Frame2 targetToken;
                    targetSelected: {
                        targetMissing: {
                            switch (kind) {
                                case 91:
                                    break;
                                case 92:
                                    targetToken = consumeToken(92);
                                    if (sentinel) {
                                        break;
                                    }
                                    break targetSelected;
                                default:
                                    break targetMissing;
                            }
                            targetToken = consumeToken(91);
                            if (!sentinel) {
                                break targetSelected;
                            }
                        }
                        errorCounts[57] = lastPosition;
                        consumeToken(-1);
                        throw new ParseException2();
                    }
                    int modeKind = lookahead;
                    if (!sentinel) {
                        modeKind = modeKind != -1 ? lookahead : nextTokenKind();
                    }
                    Frame2 modeToken;
                    modeSelected: {
                        modeMissing: {
                            switch (modeKind) {
                                case 21:
                                    modeToken = consumeToken(21);
                                    if (sentinel) {
                                        break;
                                    }
                                    break modeSelected;
                                case 22:
                                    break;
                                default:
                                    break modeMissing;
                            }
                            modeToken = consumeToken(22);
                            if (!sentinel) {
                                break modeSelected;
                            }
                        }
                        errorCounts[58] = lastPosition;
                        consumeToken(-1);
                        throw new ParseException2();
                    }
                    parseModifiers();
                    Frame2 nameKeywordToken = consumeToken(20);
                    int choice = numberAheadInTarget(1) ? 1 : 0;
                    int size;
                    sizeParsed: {
                        if (!sentinel) {
                            if (choice != 0) {
                                size = parseNumber();
                                if (!sentinel) {
                                    break sizeParsed;
                                }
                            }
                            choice = typeCodeAheadInTarget(1) ? 1 : 0;
                        }
                        if (!sentinel) {
                            if (choice != 0) {
                                size = parseTypeCode();
                                if (!sentinel) {
                                    break sizeParsed;
                                }
                            }
                            choice = -1;
                        }
                        consumeToken(choice);
                        throw new ParseException2();
                    }
                    int typeKind = lookahead;
                    if (!sentinel) {
                        typeKind = typeKind != -1 ? lookahead : nextTokenKind();
                    }
                    switch (typeKind) {
                        case 67:
                            typeToken = consumeToken(67);
                            labelToken = consumeToken(75);
                            break;
                        default:
                            errorCounts[59] = lastPosition;
                            break;
                    }
                    int optionKind = lookahead;
                    if (!sentinel) {
                        optionKind = optionKind != -1 ? lookahead : nextTokenKind();
                    }
                    switch (optionKind) {
                        case 44:
                            optionToken = consumeToken(44);
                            noteToken = consumeToken(75);
                            break;
                        default:
                            errorCounts[60] = lastPosition;
                            break;
                    }
                    parseBody(node);
                    TreeNode2 body = parseBlock();
                    String targetName = targetToken.image;
                    Frame2 pending = labelToken;
                    if (!sentinel) {
                        if (pending != null) {
                            label = labelToken.image;
                        }
                        pending = noteToken;
                    }
                    if (!sentinel) {
                        if (pending != null) {
                            pending = noteToken;
                            note = pending.image;
                        }
                    } else {
                        note = pending.image;
                    }
                    node.setSize(size);
                    node.setType(((Integer) codeNumbers.get(decryptString(""))).intValue());
                    node.setLabel(label);
                    node.setNote(note);
                    node.setTargetName(targetName);
                    node.setBody(body);
                    commentsSet: {
                        TokenComments comments;
                        String text;
                        if (!sentinel) {
                            registered: {
                                if (!labelRules.containsKey(targetName)) {
                                    Hashtable blocks = blockTable;
                                    String key = targetName;
                                    if (!sentinel) {
                                        if (blocks.containsKey(key)) {
                                            break registered;
                                        }
                                        blocks = blockTable;
                                        key = targetName;
                                    }
                                    blocks.put(key, new Summary());
                                }
                            }
                            body.comments.keyword = commentText(keywordToken.specialToken);
                            body.comments.header = commentText(headerToken.specialToken);
                            body.comments.mode = commentText(modeToken.specialToken);
                            comments = body.comments;
                            text = commentText(nameKeywordToken.specialToken);
                            if (sentinel) {
                                comments.type = text;
                                break commentsSet;
                            }
                            comments.name = text;
                        }
                        if (typeToken != null) {
                            comments = body.comments;
                            text = commentText(typeToken.specialToken);
                            comments.type = text;
                        }
                    }
                    if (flagToken != null) {
                        body.comments.flag = commentText(flagToken.specialToken);
                    }
                    if (optionToken != null) {
                        body.comments.option = commentText(optionToken.specialToken);
                    }
                    if (qualifierKeywordToken != null) {
                        body.comments.qualifier = commentText(qualifierKeywordToken.specialToken);
                    }
                    node.comments = body.comments;
                    if (Settings.enabled) {
                        TreeNode2.sentinel = !sentinel;
                    }
                    return node;
                }
            default:
                {
                    errorCounts[61] = lastPosition;
                    consumeToken(-1);
                    throw new ParseException2();
                }
        }
    }
    
    public static final int parseTypeCode() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        try {
            int matched = getToken(1).image.equals(decryptString("")) ? 1 : 0;
            if (!sentinel) {
                if (matched == 0) {
                    matched = getToken(1).image.equals(decryptString("")) ? 1 : 0;
                    if (sentinel) {
                        return matched;
                    }
                    if (matched == 0) {
                        matched = getToken(1).image.equals(decryptString("")) ? 1 : 0;
                        if (sentinel) {
                            return matched;
                        }
                        if (matched == 0) {
                            consumeToken(-1);
                            throw new ParseException2();
                        }
                    }
                }
                consumeToken(92);
                matched = (Integer) firstTable.get(currentToken.image);
            }
            return matched;
        } catch (ParseException2 e) {
            throw new ParseException2(new StringBuffer()
                    .append(decryptString(""))
                    .append(getToken(1).image).append(decryptString("")).append(currentToken.beginLine)
                    .append(decryptString("")).append(currentToken.beginColumn)
                    .append(decryptString("")).toString());
        }
    }
    
    public static final TreeNode2 parseStatementList() throws ParseException2 {
        Stack statements = new Stack<>();
        consumeToken(86);
        parseStatements(statements);
        parseClosingStatements(statements);
        consumeToken(87);
        return buildTree(statements);
    }
    
    static void process() throws ParseException2, IOException {
        boolean sentinel = TreeNode2.sentinel;
        expectEmptyName();
        parseDeclarations();
        resolveDeclarations();
        writeFiles();
        errors.addElement(defaultName);
        Enumeration keys = choiceTable.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Vector target = warnings;
            String value = key;
            if (!sentinel) {
                if (!target.contains(value)) {
                    target = warnings;
                    value = key;
                    target.addElement(value);
                }
            } else {
                target.addElement(value);
            }
            if (sentinel) {
                break;
            }
        }
    }
}
