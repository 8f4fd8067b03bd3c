package com.ixravik.lang.core.analysis.parse;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class ApplicationValue implements IntegerValue, ParseVisitor, OpaqueValue {

    static Stack stack = null;

    static Hashtable blockTable = null;

    static StringBuffer buffer;

    static boolean enabled;

    public static Frame2 currentToken;

    public static Frame2 end;

    /**
     * -1 means no token kind is cached.
     */
    private static int lookahead;

    private static Frame2 previous;

    private static Frame2 empty;

    private static int count;

    private static int lastPosition;

    private static final int[] expectedTokens;

    private static final Slot[] slots;

    private static int depth;

    private static Vector entries2;

    private static int[] tokenKinds;

    private static int jjMaxLa;

    private static int[] jjSavedKinds;

    private static int depth2;

    /**
     * Tries kind 91, then kind 90, and returns on the first true result. With TreeNode2.sentinel
     * set, only the first test runs and its result is returned. The helpers below follow the same
     * pattern.
     */
    private static final boolean isRepeatable() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(91);
        if (!victim) {
            if (matched) {
                return true;
            }
            // Once count is zero and previous has reached empty, scanning stops with false instead
            // of trying further alternatives.
            if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(90);
        }
        return matched;
    }

    private static final boolean scanLoop() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = previous;
        boolean matched = tryClauseThree();
        if (!victim) {
            // optional leading clause
            if (matched) {
                // A true result rewinds previous to where the clause began, so the next test
                // starts from the same token.
                previous = saved;
            } else if (count == 0 && previous == empty) {
                return false;
            }
            if (advanceIfNotKind(76)) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
        }
        // repeated trailing clause
        while (true) {
            saved = previous;
            if (tryClauseFour()) {
                previous = saved;
                break;
            }
            if (victim || count == 0 && previous == empty) {
                return false;
            }
        }
        return false;
    }

    private static final boolean isOptional() {
        return advanceIfNotKind(76);
    }

    private static final boolean isChoice() {
        return tryClauseFive();
    }

    private static final boolean isGroupRepeat() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(92);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            if (advanceIfNotKind(90)) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(92);
        }
        return matched;
    }

    private static final boolean isAnchored() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = previous;
        boolean matched = tryClauseSix();
        if (!victim) {
            if (matched) {
                previous = saved;
            } else if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(92);
        }
        return matched;
    }

    private static final boolean skipPrefix() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(86);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
        }
        Frame2 saved = previous;
        matched = tryLoopClause();
        if (!victim) {
            if (matched) {
                previous = saved;
            } else if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(87);
        }
        return matched;
    }

    private static final boolean isSimple() {
        return advanceIfNotKind(86);
    }

    private static final boolean matchSequence() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = previous;
        boolean matched = tryClauseSeven();
        if (!victim) {
            // either alternative, then token 12
            if (matched) {
                // previous is rewound before the second alternative, so both alternatives are
                // tried from the same token.
                previous = saved;
                if (tryClauseEight()) {
                    return true;
                }
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(12);
        }
        return matched;
    }

    private static final boolean matchAlternation() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = previous;
        boolean matched = tryClauseNine();
        if (!victim) {
            // either alternative, then token 13
            if (matched) {
                previous = saved;
                if (tryClauseTen()) {
                    return true;
                }
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(13);
        }
        return matched;
    }

    private static final boolean matchGroup() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = previous;
        boolean matched = checkFlag5Alt();
        if (!victim) {
            if (matched) {
                previous = saved;
                if (checkFlag14Alt()) {
                    return true;
                }
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return checkDtChain();
        }
        return matched;
    }

    private static final boolean matchRange() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(83);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            if (advanceIfNotKind(65)) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            if (advanceIfNotKind(83)) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            if (checkDwChain()) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
        }
        // repeat until the clause no longer matches
        while (true) {
            Frame2 saved = previous;
            if (checkFlag84Primary()) {
                previous = saved;
                break;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            // With TreeNode2.sentinel set, the loop runs at most once.
            if (victim) {
                break;
            }
        }
        matched = advanceIfNotKind(85);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(85);
        }
        return matched;
    }

    private static final boolean isLiteral() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(16);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(86);
        }
        return matched;
    }

    private static final boolean isClass() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(16);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return advanceIfNotKind(83);
        }
        return matched;
    }

    private static final boolean isCount() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = checkCpChain();
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            if (advanceIfNotKind(89)) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return checkCpChain();
        }
        return matched;
    }

    private static final boolean isStart() {
        return checkCsChain();
    }

    private static final boolean isEscape() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(79);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (count == 0 && previous == empty) {
                return false;
            }
            return checkCuChain();
        }
        return matched;
    }

    // Records the token kind seen at a lookahead position and stores each
    // distinct sequence of saved kinds once.
    private static void recordBranch(int kind, int index) {
        boolean victim = TreeNode2.sentinel;
        if (victim) {
            if (index == 100) {
                jjSavedKinds[depth2++] = kind;
            }
            Enumeration entries = entries2.elements();
            if (entries.hasMoreElements() && ((int[]) entries.nextElement()).length != 0) {
                jjSavedKinds[(depth2 = index) - 1] = kind;
            }
            return;
        }
        // Outside sentinel mode, indexes of 100 or more are ignored.
        if (index >= 100) {
            return;
        }
        // An index one past the current depth extends the sequence in place and records nothing
        // yet.
        if (index == depth2 + 1) {
            jjSavedKinds[depth2++] = kind;
            return;
        }
        if (depth2 == 0) {
            return;
        }
        // Fresh copy of the first depth2 kinds. It joins entries2 only if no entry of the same
        // length holds the same kinds, so each call searches every stored sequence.
        tokenKinds = new int[depth2];
        for (int i = 0; i < depth2; i++) {
            tokenKinds[i] = jjSavedKinds[i];
        }
        boolean exists = false;
        Enumeration entries = entries2.elements();
        while (entries.hasMoreElements()) {
            int[] entry = (int[]) entries.nextElement();
            if (entry.length == tokenKinds.length) {
                exists = true;
                for (int i = 0; i < tokenKinds.length; i++) {
                    if (entry[i] != tokenKinds[i]) {
                        exists = false;
                        break;
                    }
                }
                if (exists) {
                    break;
                }
            }
        }
        if (!exists) {
            entries2.addElement(tokenKinds);
        }
        // Truncates the sequence to index entries and overwrites the last one. Example: depth2 3
        // holding [5, 7, 9], then index 2 with kind 4, first stores [5, 7, 9] and leaves depth2 at
        // 2 holding [5, 4]. With index 0 the sequence is stored and depth2 is left as it is.
        if (index != 0) {
            jjSavedKinds[(depth2 = index) - 1] = kind;
        }
    }

    // Consumes the next token, which must be of the given kind; every 100 calls
    // stale lookahead slots are cleared.
    private static final Frame2 pushState(int kind) throws ParseException2 {
        boolean victim = TreeNode2.sentinel;
        Frame2 oldToken = currentToken;
        Frame2 next = currentToken.next;
        // A missing next token is created once and linked, so later peeks and consumes see the
        // same token.
        if (!victim && next == null) {
            next = Context.create();
            currentToken.next = next;
        }
        currentToken = next;
        // Drops the kind cached by peekNext, since currentToken has moved.
        lookahead = -1;
        int actual = currentToken.kind;
        if (!victim) {
            if (actual == kind) {
                lastPosition++;
                // depth resets only once it passes 100, so the sweep runs on every 101st
                // successful consume. Each slot chain is walked, and slots whose position is
                // behind lastPosition lose their owner.
                if (++depth > 100) {
                    depth = 0;
                    for (int i = 0; i < slots.length; i++) {
                        Slot slot = slots[i];
                        while (slot != null) {
                            if (slot.position < lastPosition) {
                                slot.owner = null;
                            }
                            slot = slot.next;
                        }
                    }
                }
                return currentToken;
            }
            // On a mismatch the token is not consumed. currentToken goes back, and the expected
            // kind, not the one found, is stored in jjMaxLa before the exception is built.
            currentToken = oldToken;
            actual = kind;
        }
        // With TreeNode2.sentinel set, jjMaxLa receives the kind of the token reached, whether or
        // not it matched.
        jjMaxLa = actual;
        throw buildChoice();
    }

    // Returns the kind of the next token, fetching it if needed.
    private static final int peekNext() {
        Frame2 next = currentToken.next;
        end = next;
        if (!TreeNode2.sentinel && next == null) {
            currentToken.next = Context.create();
            // The kind is cached in lookahead until pushState resets it to -1.
            return lookahead = currentToken.next.kind;
        }
        return lookahead = next.kind;
    }
}
