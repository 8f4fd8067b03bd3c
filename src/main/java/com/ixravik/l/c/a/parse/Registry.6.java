package com.ixravik.l.c.a.parse;

import java.util.Hashtable;
import java.util.Stack;

public class Registry implements Container2, NodeConstants, OutputEmitter {

    static Stack stack = null;
    static Hashtable symbolTable = null;
    static Hashtable table = null;
    static Hashtable codeNumbers;
    static boolean enabled;

    private static Frame2 currentFrame;
    private static Frame2 baseFrame;
    private static int count;
    public static boolean done;
    private static boolean matched;
    private static int[] tokenKinds;

    // The lookahead routines below return true when the scan fails and false when it matches.

    private static final boolean checkFlag8() {
        return advanceIfNotKind(8);
    }

    private static final boolean checkFlag11() {
        return advanceIfNotKind(11);
    }

    private static final boolean checkFlag82() {
        boolean bypass = RuntimeFlags.bypass;
        boolean failed = advanceIfNotKind(82);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return checkChoiceSequence();
    }

    private static final boolean checkFlag16() {
        return advanceIfNotKind(16);
    }

    private static final boolean checkFlag15() {
        return advanceIfNotKind(15);
    }

    private static final boolean checkFlag9() {
        return advanceIfNotKind(9);
    }

    private static final boolean checkFlag18() {
        return advanceIfNotKind(18);
    }

    private static final boolean checkFlag17() {
        return advanceIfNotKind(17);
    }

    private static final boolean checkFlag5() {
        return advanceIfNotKind(5);
    }

    private static final boolean checkFlag14() {
        return advanceIfNotKind(14);
    }

    private static final boolean checkCountChoice() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = isCount();
        if (bypass || !failed) {
            return failed;
        }
        // first alternative failed: rewind and try the second
        currentFrame = saved;
        return checkNestedClauseTriple();
    }

    private static final boolean checkFlag84Primary() {
        boolean bypass = RuntimeFlags.bypass;
        boolean failed = advanceIfNotKind(84);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return checkCountChoice();
    }

    private static final boolean checkFlag84Secondary() {
        boolean bypass = RuntimeFlags.bypass;
        boolean failed = advanceIfNotKind(84);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return checkCountChoice();
    }

    private static final boolean checkNestedClauseTriple() {
        return checkClauseTriple();
    }

    private static final boolean checkEscapeChoice() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = isEscape();
        if (bypass || !failed) {
            return failed;
        }
        currentFrame = saved;
        return tryClauseEleven();
    }

    private static final boolean checkFlag16Alt() {
        return advanceIfNotKind(16);
    }

    private static final boolean checkFlag15Alt() {
        return advanceIfNotKind(15);
    }

    private static final boolean checkFlag9Alt() {
        return advanceIfNotKind(9);
    }

    private static final boolean checkFlag18Alt() {
        return advanceIfNotKind(18);
    }

    private static final boolean checkFlag17Alt() {
        return advanceIfNotKind(17);
    }

    private static final boolean checkLoopChoice() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = tryLoopEleven();
        if (bypass || !failed) {
            return failed;
        }
        currentFrame = saved;
        return tryClauseTwelve();
    }

    private static final boolean checkFlag5Alt() {
        return advanceIfNotKind(5);
    }

    private static final boolean checkFlag14Alt() {
        return advanceIfNotKind(14);
    }

    private static final boolean checkRangeChoice() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = matchRange();
        if (bypass || !failed) {
            return failed;
        }
        currentFrame = saved;
        return tryClauseThirteen();
    }

    private static final boolean checkClauseTriple() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = tryClauseFourteen();
        if (bypass || !failed) {
            return failed;
        }
        currentFrame = saved;
        if (!tryClauseFifteen()) {
            return false;
        }
        currentFrame = saved;
        return tryClauseSixteen();
    }

    private static final boolean checkChoiceSequence() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = tryClauseSeventeen();
        if (bypass) {
            return failed;
        }
        if (failed) {
            currentFrame = saved;
            if (tryClauseEighteen()) {
                return true;
            }
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        if (advanceIfNotKind(83)) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        if (tryClauseTwentyNine()) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return advanceIfNotKind(85);
    }

    private static final boolean checkClausePair() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = tryClauseNineteen();
        if (bypass || !failed) {
            return failed;
        }
        currentFrame = saved;
        return tryClauseTwenty();
    }

    private static final boolean checkFieldEqualsA() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        done = true;
        if (bypass) {
            matched = getToken(1).text.equals(decryptString(""));
        } else {
            matched = getToken(1).text.equals(decryptString(""))
                    || getToken(1).text.equals(decryptString(""))
                    || getToken(1).text.equals(decryptString(""))
                    || getToken(1).text.equals(decryptString(""));
        }
        done = false;
        if (bypass) {
            return matched;
        }
        if (!matched || tryFourWordClause()) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return advanceIfNotKind(92);
    }

    private static final boolean checkFieldEqualsB() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        done = true;
        if (bypass) {
            matched = getToken(1).text.equals(decryptString(""));
        } else {
            matched = getToken(1).text.equals(decryptString(""))
                    || getToken(1).text.equals(decryptString(""))
                    || getToken(1).text.equals(decryptString(""));
        }
        done = false;
        if (bypass) {
            return matched;
        }
        if (!matched || tryThreeWordClause()) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return advanceIfNotKind(92);
    }

    private static final boolean checkFlag63() {
        boolean bypass = RuntimeFlags.bypass;
        boolean failed = advanceIfNotKind(63);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return advanceIfNotKind(75);
    }

    private static final boolean checkFlag21() {
        return advanceIfNotKind(21);
    }

    private static final boolean checkFlag22() {
        return advanceIfNotKind(22);
    }

    private static final boolean checkTableContains() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        done = true;
        matched = codeNumbers.containsKey(getToken(1).text);
        done = false;
        if (bypass) {
            return matched;
        }
        if (!matched || tryCodeNumberClause()) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return advanceIfNotKind(92);
    }

    private static final boolean checkClauseTripleAlt() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        boolean failed = tryClauseTwentyOne();
        if (bypass || !failed) {
            return failed;
        }
        currentFrame = saved;
        if (!tryClauseTwentyTwo()) {
            return false;
        }
        currentFrame = saved;
        return tryClauseTwentyThree();
    }

    private static final boolean checkFlag79() {
        boolean bypass = RuntimeFlags.bypass;
        boolean failed = advanceIfNotKind(79);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return tryClauseFive();
    }

    private static final boolean checkFlag92() {
        return advanceIfNotKind(92);
    }

    private static final boolean checkFlag91() {
        return advanceIfNotKind(91);
    }

    private static final boolean checkFlag21Alt() {
        return advanceIfNotKind(21);
    }

    private static final boolean checkFlag22Alt() {
        return advanceIfNotKind(22);
    }

    private static final boolean checkFieldEqualsC() {
        boolean bypass = RuntimeFlags.bypass;
        Frame2 saved = currentFrame;
        done = true;
        matched = getToken(1).text.equals(decryptString(""));
        done = false;
        if (bypass) {
            return matched;
        }
        if (!matched || rejectFour()) {
            return true;
        }
        if (count == 0 && currentFrame == baseFrame) {
            return false;
        }
        return advanceIfNotKind(92);
    }

}
