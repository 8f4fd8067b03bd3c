package com.ixravik.l.c.a.parse;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Lookahead scanning routines. Each scan routine returns true when the input
 * at scanPosition does NOT match, and false when it matches or when the
 * lookahead limit has been used up (lookaheadLimit == 0 and scanPosition has
 * reached lastPosition).
 */
public class Registry implements Container2, NodeConstants, OutputEmitter {

    static String emptyText = decryptString("");
    static Hashtable table = null;
    static String currentFile;
    static Vector entries;
    static StringBuffer buffer;
    static boolean enabled;

    static Vector choices;
    static String[] names;
    static int[] indices;
    static boolean checked;
    static boolean allowNulls;

    private static boolean ended;
    public static Context board;
    static BufferedStreamReader charStream;
    public static Frame2 currentToken;
    public static Frame2 end;

    private static int lookahead;
    private static Frame2 scanPosition;
    private static Frame2 lastPosition;
    private static int lookaheadLimit;
    public static boolean lookingAhead;
    private static boolean semanticCheck;
    private static int generation;

    private static final int[] errorCounts;
    private static final int[] followSet;
    private static final int[] jjFollowSet2;
    private static final int[] expectedTokens;
    private static final LookaheadCall[] callCache;
    private static boolean rescanning;
    private static int callCount;
    private static Vector expectedEntries;
    private static int[] expectedEntry;
    private static int expectedKind;
    private static int[] lastTokens;
    private static int endPosition;

    private static final boolean lookaheadSlot7(int limit)
    {
        lookaheadLimit = limit;
        lastPosition = scanPosition = currentToken;
        boolean matched = !evaluateChainG();
        addStateEntry(7, limit);
        return matched;
    }

    private static final boolean lookaheadSlot8(int limit)
    {
        lookaheadLimit = limit;
        lastPosition = scanPosition = currentToken;
        boolean matched = !matchGroup();
        addStateEntry(8, limit);
        return matched;
    }

    private static final boolean scanElement()
    {
        return scanElementBody();
    }

    private static final boolean scanItem()
    {
        return scanItemAlternatives();
    }

    private static final boolean scanToken12Clause()
    {
        if (advanceIfNotKind(12))
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        /* the bracketed group after the token is optional */
        Frame2 saved = scanPosition;
        if (scanGroupAfter12())
            scanPosition = saved;
        return false;
    }

    private static final boolean scanToken13Clause()
    {
        if (advanceIfNotKind(13))
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        /* the bracketed group after the token is optional */
        Frame2 saved = scanPosition;
        if (scanGroupAfter13())
            scanPosition = saved;
        return false;
    }

    private static final boolean scanToken75()
    {
        return advanceIfNotKind(75);
    }

    private static final boolean scanTokens88And76()
    {
        if (advanceIfNotKind(88))
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        return advanceIfNotKind(76);
    }

    private static final boolean scanToken78()
    {
        return advanceIfNotKind(78);
    }

    private static final boolean scanToken77()
    {
        return advanceIfNotKind(77);
    }

    private static final boolean scanToken91()
    {
        return advanceIfNotKind(91);
    }

    private static final boolean scanToken92()
    {
        return advanceIfNotKind(92);
    }

    private static final boolean scanToken92Or91()
    {
        Frame2 saved = scanPosition;
        if (scanToken92Alternative()) {
            scanPosition = saved;
            if (scanToken91Alternative())
                return true;
        }
        return false;
    }

    private static final boolean scanToken76OrFlag18()
    {
        Frame2 saved = scanPosition;
        if (scanToken76Alternative()) {
            scanPosition = saved;
            if (scanFlag18Alternative())
                return true;
        }
        return false;
    }

    private static final boolean scanToken77Or78Or76()
    {
        Frame2 saved = scanPosition;
        if (scanToken77Alternative()) {
            scanPosition = saved;
            if (scanToken78Alternative()) {
                scanPosition = saved;
                if (scanToken76LastAlternative())
                    return true;
            }
        }
        return false;
    }

    private static final boolean scanElementBody()
    {
        return scanElementAlternatives();
    }

    private static final boolean scanItemAlternatives()
    {
        Frame2 saved = scanPosition;
        if (checkFlag82()) {
            scanPosition = saved;
            if (scanToken91Fallback())
                return true;
        }
        return false;
    }

    private static final boolean scanGroupAfter12()
    {
        if (advanceIfNotKind(86))
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        if (scanGroupBody())
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        return advanceIfNotKind(87);
    }

    private static final boolean scanGroupAfter13()
    {
        if (advanceIfNotKind(86))
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        if (scanGroupBody())
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        return advanceIfNotKind(87);
    }

    private static final boolean scanToken92Alternative()
    {
        return advanceIfNotKind(92);
    }

    private static final boolean scanToken91Alternative()
    {
        return advanceIfNotKind(91);
    }

    private static final boolean scanToken76Alternative()
    {
        return advanceIfNotKind(76);
    }

    private static final boolean scanFlag18Alternative()
    {
        return checkFlag18();
    }

    private static final boolean scanToken77Alternative()
    {
        return advanceIfNotKind(77);
    }

    private static final boolean scanToken78Alternative()
    {
        return advanceIfNotKind(78);
    }

    private static final boolean scanToken76LastAlternative()
    {
        return advanceIfNotKind(76);
    }

    private static final boolean scanElementAlternatives()
    {
        /* each alternative is tried from the same position; the choice fails only when all fail */
        Frame2 saved = scanPosition;
        if (!scanToken19())
            return false;
        scanPosition = saved;
        if (!scanToken10())
            return false;
        scanPosition = saved;
        if (!checkCsChain())
            return false;
        scanPosition = saved;
        if (!scanFlagGroup())
            return false;
        scanPosition = saved;
        if (!checkMove91Alt())
            return false;
        scanPosition = saved;
        if (!scanFlag16Or17())
            return false;
        scanPosition = saved;
        if (!scanToken58())
            return false;
        scanPosition = saved;
        if (!scanToken6())
            return false;
        scanPosition = saved;
        if (!scanToken7())
            return false;
        scanPosition = saved;
        if (!isStart())
            return false;
        scanPosition = saved;
        return isEscape();
    }

    private static final boolean scanToken91Fallback()
    {
        return advanceIfNotKind(91);
    }

    private static final boolean scanGroupBody()
    {
        if (checkFlag18())
            return true;
        if (lookaheadLimit == 0 && scanPosition == lastPosition)
            return false;
        /* any number of further items follow */
        while (true) {
            Frame2 saved = scanPosition;
            if (checkFlag5()) {
                scanPosition = saved;
                return false;
            }
            if (lookaheadLimit == 0 && scanPosition == lastPosition)
                return false;
        }
    }

    private static final boolean scanToken19()
    {
        return advanceIfNotKind(19);
    }

    private static final boolean scanToken10()
    {
        return advanceIfNotKind(10);
    }

    private static final boolean scanFlagGroup()
    {
        Frame2 saved = scanPosition;
        if (!checkFlag8())
            return false;
        scanPosition = saved;
        if (!checkFlag9())
            return false;
        scanPosition = saved;
        if (!checkFlag11())
            return false;
        scanPosition = saved;
        if (!checkFlag14())
            return false;
        scanPosition = saved;
        return checkFlag15();
    }

    private static final boolean scanFlag16Or17()
    {
        Frame2 saved = scanPosition;
        if (checkFlag16()) {
            scanPosition = saved;
            if (checkFlag17())
                return true;
        }
        return false;
    }

    private static final boolean scanToken58()
    {
        return advanceIfNotKind(58);
    }

    private static final boolean scanToken6()
    {
        return advanceIfNotKind(6);
    }

    private static final boolean scanToken7()
    {
        return advanceIfNotKind(7);
    }

}
