package com.ixravik.l.c.a.parse;

/**
 * All parser state here is static, so every caller shares one position, one lookahead count and
 * one end frame; two scans interleaved on different inputs would overwrite each other's state.
 */
public class Registry implements Container2, TokenKinds, GrammarRules {
    static boolean ended;
    static int[] tokenKinds;
    static boolean allowNulls;
    static boolean enabled;
    private static boolean stopped;
    public static Context board;
    static BufferedStreamReader charStream;
    public static Frame2 currentToken;
    public static Frame2 end;
    private static int count;
    /**
     * The frame a scan has reached. A choice resets it to a saved frame before trying the next
     * alternative.
     */
    private static Frame2 current;
    /**
     * Every early-stop check compares current against this frame. Reaching it while lookahead is
     * zero ends a scan as a match.
     */
    private static Frame2 empty;
    /**
     * Read after each step that matched. A zero here, with current at empty, stops the scan early
     * with a match.
     */
    private static int lookahead;
    private static int[] indices;

    // Lookahead scans return true when the input does not match the rule.
    private static final boolean scanOptionChoice() {
        // The flag is read once per call, so it stays fixed for the whole scan. When it is set,
        // every check guarded by !sentinel is skipped: only the first option runs, and its result
        // is returned unchanged with no fallback to the other ten.
        boolean sentinel = TreeNode2.sentinel;
        // Every option must start at the same frame, so the start is kept and restored before each
        // later option.
        Frame2 start = current;
        int i = scanFirstOption() ? 1 : 0;
        l1: {
            if (!sentinel) {
                if (i != 0) {
                    // Without this reset the second option would continue from wherever the failed
                    // first option stopped.
                    current = start;
                    i = scanSecondOption() ? 1 : 0;
                    if (!sentinel) {
                        if (i != 0) {
                            current = start;
                            i = scanThirdOption() ? 1 : 0;
                            if (!sentinel) {
                                if (i != 0) {
                                    current = start;
                                    i = scanFourthOption() ? 1 : 0;
                                    if (!sentinel) {
                                        if (i != 0) {
                                            current = start;
                                            i = scanFifthOption() ? 1 : 0;
                                            if (!sentinel) {
                                                if (i != 0) {
                                                    current = start;
                                                    i = scanSixthOption() ? 1 : 0;
                                                    if (!sentinel) {
                                                        if (i != 0) {
                                                            current = start;
                                                            i = scanSeventhOption() ? 1 : 0;
                                                            if (!sentinel) {
                                                                if (i != 0) {
                                                                    current = start;
                                                                    i = scanEighthOption() ? 1 : 0;
                                                                    if (!sentinel) {
                                                                        if (i != 0) {
                                                                            current = start;
                                                                            i = scanNinthOption() ? 1 : 0;
                                                                            if (!sentinel) {
                                                                                if (i != 0) {
                                                                                    current = start;
                                                                                    i = scanTenthOption() ? 1 : 0;
                                                                                    if (!sentinel) {
                                                                                        if (i != 0) {
                                                                                            current = start;
                                                                                            i = scanEleventhOption() ? 1 : 0;
                                                                                            if (!sentinel) {
                                                                                                if (i != 0) {
                                                                                                // All eleven options failed, so the whole choice
                                                                                                // fails.
                                                                                                return true;
                                                                                                }
                                                                                                // An option matched. Lookahead now decides between
                                                                                                // the early stop below and the plain match at the
                                                                                                // end.
                                                                                                i = lookahead;
                                                                                            }
                                                                                            if (!sentinel) {
                                                                                                if (i == 0 && current == empty) {
                                                                                                return false;
                                                                                                }
                                                                                                break l1;
                                                                                            }
                                                                                            return i != 0;
                                                                                        }
                                                                                        i = lookahead;
                                                                                    }
                                                                                    if (!sentinel) {
                                                                                        if (i == 0 && current == empty) {
                                                                                            return false;
                                                                                        }
                                                                                        break l1;
                                                                                    }
                                                                                    return i != 0;
                                                                                }
                                                                                i = lookahead;
                                                                            }
                                                                            if (!sentinel) {
                                                                                if (i == 0 && current == empty) {
                                                                                    return false;
                                                                                }
                                                                                break l1;
                                                                            }
                                                                            return i != 0;
                                                                        }
                                                                        i = lookahead;
                                                                    }
                                                                    if (!sentinel) {
                                                                        if (i == 0 && current == empty) {
                                                                            return false;
                                                                        }
                                                                        break l1;
                                                                    }
                                                                    return i != 0;
                                                                }
                                                                i = lookahead;
                                                            }
                                                            if (!sentinel) {
                                                                if (i == 0 && current == empty) {
                                                                    return false;
                                                                }
                                                                break l1;
                                                            }
                                                            return i != 0;
                                                        }
                                                        i = lookahead;
                                                    }
                                                    if (!sentinel) {
                                                        if (i == 0 && current == empty) {
                                                            return false;
                                                        }
                                                        break l1;
                                                    }
                                                    return i != 0;
                                                }
                                                i = lookahead;
                                            }
                                            if (!sentinel) {
                                                if (i == 0 && current == empty) {
                                                    return false;
                                                }
                                                break l1;
                                            }
                                            return i != 0;
                                        }
                                        i = lookahead;
                                    }
                                    if (!sentinel) {
                                        if (i == 0 && current == empty) {
                                            return false;
                                        }
                                        break l1;
                                    }
                                    return i != 0;
                                }
                                i = lookahead;
                            }
                            if (!sentinel) {
                                if (i == 0 && current == empty) {
                                    return false;
                                }
                                break l1;
                            }
                            return i != 0;
                        }
                        i = lookahead;
                    }
                    if (!sentinel) {
                        if (i == 0 && current == empty) {
                            return false;
                        }
                        break l1;
                    }
                    return i != 0;
                }
                i = lookahead;
            }
            if (sentinel) {
                return i != 0;
            }
            // This is the same early stop as at every nested level. With no lookahead left at
            // empty, the match is already decided.
            if (i == 0 && current == empty) {
                return false;
            }
        }
        // Every matched option ends here, so the choice reports a match whichever option
        // succeeded. For example, if only the third option matches, the first two each reset
        // current to start and the result is false.
        i = 0;
        return i != 0;
    }

    /**
     * Matches one token of kind 87. With sentinel clear, a mismatch returns true at once and a
     * match always returns false. With sentinel set, the raw result of advanceIfNotKind is
     * returned.
     */
    private static final boolean scanKind87() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(87) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            // Both branches give 0, so reaching this line always reports a match, whatever
            // lookahead and current hold.
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Has the same shape as scanKind87, for kind 76.
     */
    private static final boolean scanKind76() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(76) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanElement in the same shape, so a match gives false regardless of lookahead.
     */
    private static final boolean scanElementTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanElement() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanItem in the same match-or-fail shape.
     */
    private static final boolean scanItemTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanItem() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanItemTerm, so both give equal results for equal state.
     */
    private static final boolean scanItemEntry() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanItem() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanValue in the same match-or-fail shape.
     */
    private static final boolean scanValueTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanValue() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Scans kind 91, then kind 90. If lookahead is zero when current reaches empty after the 91,
     * the scan stops with a match and the 90 is never checked. With sentinel set, only the 91 is
     * checked.
     */
    private static final boolean scanKind91ThenKind90() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(91) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            if (i == 0 && current == empty) {
                return false;
            }
            i = advanceIfNotKind(90) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Scans kind 88, then scanSuffix, with the same early stop between the two steps.
     */
    private static final boolean scanKind88ThenSuffix() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(88) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            if (i == 0 && current == empty) {
                return false;
            }
            i = scanSuffix() ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanSuffix in the same match-or-fail shape.
     */
    private static final boolean scanSuffixTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanSuffix() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanModifier in the same match-or-fail shape.
     */
    private static final boolean scanModifierTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanModifier() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Starts with the same kind 91 as scanKind91ThenKind90 and differs only in the second step,
     * scanQualifier.
     */
    private static final boolean scanKind91ThenQualifier() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(91) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            if (i == 0 && current == empty) {
                return false;
            }
            i = scanQualifier() ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanLeftPart in the same match-or-fail shape.
     */
    private static final boolean scanLeftPartTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanLeftPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanRightPart in the same match-or-fail shape.
     */
    private static final boolean scanRightPartTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanRightPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Matches one token of kind 86, with the same shape as scanKind87.
     */
    private static final boolean scanKind86() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(86) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanLeftPartTerm.
     */
    private static final boolean scanLeftPartEntry() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanLeftPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanRightPartTerm.
     */
    private static final boolean scanRightPartEntry() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanRightPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanLeftPartTerm.
     */
    private static final boolean scanLeftPartItem() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanLeftPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanRightPartTerm.
     */
    private static final boolean scanRightPartItem() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanRightPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * The order is: kinds 52 and 72, scanSequenceHead, an optional scanOptionalLead, then
     * scanLeadOption or scanLeadAlternative, scanSequenceBody, kind 20, scanLeftPartTerm or
     * scanRightPartTerm, any number of scanRepeatedElement, and finally scanSequenceEnd. Any
     * required step that fails returns true at once.
     */
    private static final boolean scanHeadedSequence() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(52) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            if (i == 0 && current == empty) {
                return false;
            }
            i = advanceIfNotKind(72) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            if (i == 0 && current == empty) {
                return false;
            }
            i = scanSequenceHead() ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        // The frame after the required prefix is kept so that a failed optional lead can be
        // undone.
        Frame2 start;
        if (i == 0) {
            start = current;
            if (!sentinel) {
                if (start == empty) {
                    return false;
                }
                start = current;
            }
        } else {
            start = current;
        }
        Frame2 saved = start;
        // This step is optional. A failure here only restores current, and the scan goes on either
        // way.
        int next = scanOptionalLead() ? 1 : 0;
        l1: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    // Undoes whatever the failed optional lead consumed before the lead choice is
                    // tried.
                    current = saved;
                    if (!sentinel) {
                        position = current;
                        saved = position;
                        next = scanLeadOption() ? 1 : 0;
                        break l1;
                    }
                }
                next = lookahead;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = current;
                    if (!sentinel) {
                        if (position == empty) {
                            return false;
                        }
                        position = current;
                    }
                } else {
                    position = current;
                }
                saved = position;
                next = scanLeadOption() ? 1 : 0;
            }
        }
        l2: {
            if (!sentinel) {
                if (next != 0) {
                    current = saved;
                    // The second choice for the lead starts from the same saved frame. If both
                    // choices fail, the scan ends as a mismatch.
                    next = scanLeadAlternative() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookahead;
                    }
                    if (!sentinel) {
                        if (next == 0 && current == empty) {
                            return false;
                        }
                        next = scanSequenceBody() ? 1 : 0;
                    }
                    break l2;
                }
                next = lookahead;
            }
            if (!sentinel) {
                if (next == 0 && current == empty) {
                    return false;
                }
                next = scanSequenceBody() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookahead;
        }
        if (!sentinel) {
            if (next == 0 && current == empty) {
                return false;
            }
            // A kind 20 token is required after the body.
            next = advanceIfNotKind(20) ? 1 : 0;
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookahead;
        }
        if (!sentinel) {
            Frame2 position;
            if (next == 0) {
                position = current;
                if (!sentinel) {
                    if (position == empty) {
                        return false;
                    }
                    position = current;
                }
            } else {
                position = current;
            }
            saved = position;
            // This is the first of two choices. The right part is tried from saved only if this
            // fails.
            next = scanLeftPartTerm() ? 1 : 0;
        }
        // The null is never read. Every path that leaves repeat at 0 goes through the loop's final
        // step, which sets position to current before the next pass uses it.
        Frame2 position = null;
        int repeat;
        l3: {
            if (!sentinel) {
                if (next != 0) {
                    current = saved;
                    int inner = scanRightPartTerm() ? 1 : 0;
                    if (!sentinel) {
                        if (inner != 0) {
                            return true;
                        }
                        inner = lookahead;
                    }
                    if (inner == 0) {
                        position = current;
                        if (!sentinel) {
                            if (position == empty) {
                                return false;
                            }
                            repeat = 0;
                            break l3;
                        }
                        repeat = 1;
                        break l3;
                    }
                    repeat = 0;
                    break l3;
                }
                next = lookahead;
            }
            if (next == 0) {
                position = current;
                if (!sentinel) {
                    if (position == empty) {
                        return false;
                    }
                    repeat = 0;
                } else {
                    repeat = 1;
                }
            } else {
                repeat = 0;
            }
        }
        // This is a zero-or-more loop. A repeat of 0 means the position must be recorded first. A
        // repeat of 1 means position is ready and scanRepeatedElement is tried from it.
        while (true) {
            if (repeat != 0) {
                Frame2 loopStart = position;
                l5: {
                    l6: {
                        // A failed element ends the loop. Current goes back to where that attempt
                        // began, so scanSequenceEnd starts right after the last good element. For
                        // example, with two matching elements and a third that fails,
                        // scanSequenceEnd starts just after the second.
                        if (scanRepeatedElement()) {
                            current = loopStart;
                            if (sentinel) {
                                break l6;
                            }
                            if (!sentinel) {
                                break l5;
                            }
                        }
                        // Unlike most checks here, this early stop runs even when sentinel is set.
                        if (lookahead == 0 && current == empty) {
                            return false;
                        }
                    }
                    // With sentinel set, the loop stops after one matched element and goes
                    // straight to scanSequenceEnd.
                    if (!sentinel) {
                        repeat = 0;
                        continue;
                    }
                }
                int last = scanSequenceEnd() ? 1 : 0;
                if (!sentinel) {
                    if (last != 0) {
                        return true;
                    }
                    last = lookahead;
                }
                if (!sentinel) {
                    // Both branches give 0, so a scanSequenceEnd that matched always makes the
                    // whole sequence report a match.
                    last = last == 0 && current == empty ? 0 : 0;
                }
                return last != 0;
            }
            position = current;
            repeat = 1;
        }
    }

    /**
     * The order is: kinds 52, 72 and 56, then scanOpeningForm or scanOpeningAlternative,
     * scanMiddleForm or scanMiddleAlternative, scanMiddleEnd, kind 20, scanLeftPartEntry or
     * scanRightPartEntry, an optional scanOptionalTail, an optional scanOptionalTrailer, and
     * finally scanSequenceEnd.
     */
    private static final boolean scanOpenedSequence() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(52) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            if (i == 0 && current == empty) {
                return false;
            }
            i = advanceIfNotKind(72) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            if (i == 0 && current == empty) {
                return false;
            }
            i = advanceIfNotKind(56) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        // The frame after the three required tokens is kept, so both opening choices start from
        // it.
        Frame2 start;
        if (i == 0) {
            start = current;
            if (!sentinel) {
                if (start == empty) {
                    return false;
                }
                start = current;
            }
        } else {
            start = current;
        }
        Frame2 saved = start;
        // This is the first of two opening choices. On failure, current is reset to saved before
        // the alternative runs.
        int next = scanOpeningForm() ? 1 : 0;
        l1: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    current = saved;
                    next = scanOpeningAlternative() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookahead;
                    }
                    if (!sentinel) {
                        if (next == 0) {
                            position = current;
                            if (sentinel) {
                                saved = position;
                                next = scanMiddleForm() ? 1 : 0;
                                break l1;
                            }
                            if (position == empty) {
                                return false;
                            }
                        }
                        position = current;
                        saved = position;
                        next = scanMiddleForm() ? 1 : 0;
                    }
                    break l1;
                }
                next = lookahead;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = current;
                    if (!sentinel) {
                        if (position == empty) {
                            return false;
                        }
                        position = current;
                    }
                } else {
                    position = current;
                }
                saved = position;
                next = scanMiddleForm() ? 1 : 0;
            }
        }
        l2: {
            if (!sentinel) {
                if (next != 0) {
                    current = saved;
                    // The middle alternative starts from the frame saved before scanMiddleForm. If
                    // it also fails, the scan ends as a mismatch.
                    next = scanMiddleAlternative() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookahead;
                    }
                    if (!sentinel) {
                        if (next == 0 && current == empty) {
                            return false;
                        }
                        next = scanMiddleEnd() ? 1 : 0;
                    }
                    break l2;
                }
                next = lookahead;
            }
            if (!sentinel) {
                if (next == 0 && current == empty) {
                    return false;
                }
                next = scanMiddleEnd() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookahead;
        }
        if (!sentinel) {
            if (next == 0 && current == empty) {
                return false;
            }
            // A kind 20 token is required after the middle part, just as in scanHeadedSequence.
            next = advanceIfNotKind(20) ? 1 : 0;
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookahead;
        }
        if (!sentinel) {
            Frame2 position;
            if (next == 0) {
                position = current;
                if (!sentinel) {
                    if (position == empty) {
                        return false;
                    }
                    position = current;
                }
            } else {
                position = current;
            }
            saved = position;
            // This is the first of two choices. scanRightPartEntry runs from saved only if this
            // fails.
            next = scanLeftPartEntry() ? 1 : 0;
        }
        l3: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    current = saved;
                    next = scanRightPartEntry() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookahead;
                    }
                    if (!sentinel) {
                        if (next == 0) {
                            position = current;
                            if (sentinel) {
                                saved = position;
                                next = scanOptionalTail() ? 1 : 0;
                                break l3;
                            }
                            if (position == empty) {
                                return false;
                            }
                        }
                        position = current;
                        saved = position;
                        next = scanOptionalTail() ? 1 : 0;
                    }
                    break l3;
                }
                next = lookahead;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = current;
                    if (!sentinel) {
                        if (position == empty) {
                            return false;
                        }
                        position = current;
                    }
                } else {
                    position = current;
                }
                saved = position;
                next = scanOptionalTail() ? 1 : 0;
            }
        }
        l4: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    // A failed optional tail is undone here, and the scan goes on with the trailer
                    // from the same frame.
                    current = saved;
                    if (!sentinel) {
                        position = current;
                        saved = position;
                        next = scanOptionalTrailer() ? 1 : 0;
                        break l4;
                    }
                }
                next = lookahead;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = current;
                    if (!sentinel) {
                        if (position == empty) {
                            return false;
                        }
                        position = current;
                    }
                } else {
                    position = current;
                }
                saved = position;
                next = scanOptionalTrailer() ? 1 : 0;
            }
        }
        l5: {
            if (!sentinel) {
                if (next != 0) {
                    // A failed optional trailer is undone here, so scanSequenceEnd starts where
                    // the trailer began.
                    current = saved;
                    if (!sentinel) {
                        next = scanSequenceEnd() ? 1 : 0;
                        break l5;
                    }
                }
                next = lookahead;
            }
            if (!sentinel) {
                if (next == 0 && current == empty) {
                    return false;
                }
                next = scanSequenceEnd() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookahead;
        }
        if (!sentinel) {
            // Both branches give 0, so reaching this line always reports a match.
            next = next == 0 && current == empty ? 0 : 0;
        }
        return next != 0;
    }

    /**
     * One of five variants must match, each tried from the same start frame, followed by
     * scanVariantTail. If all five fail, the result is true. With sentinel set, only the first
     * variant is tried and its result is returned, and scanVariantTail is never scanned.
     */
    private static final boolean scanVariantSequence() {
        boolean sentinel = TreeNode2.sentinel;
        Frame2 start = current;
        int i = scanFirstVariant() ? 1 : 0;
        l1: {
            if (!sentinel) {
                if (i != 0) {
                    // Without this reset the next variant would start after whatever the failed
                    // one consumed.
                    current = start;
                    i = scanSecondVariant() ? 1 : 0;
                    if (!sentinel) {
                        if (i != 0) {
                            current = start;
                            i = scanThirdVariant() ? 1 : 0;
                            if (!sentinel) {
                                if (i != 0) {
                                    current = start;
                                    i = scanFourthVariant() ? 1 : 0;
                                    if (!sentinel) {
                                        if (i != 0) {
                                            current = start;
                                            i = scanFifthVariant() ? 1 : 0;
                                            if (!sentinel) {
                                                if (i != 0) {
                                                    // All five variants failed.
                                                    return true;
                                                }
                                                i = lookahead;
                                            }
                                            if (!sentinel) {
                                                if (i == 0 && current == empty) {
                                                    return false;
                                                }
                                                // The tail follows whichever variant matched,
                                                // starting where that variant left current.
                                                i = scanVariantTail() ? 1 : 0;
                                            }
                                            break l1;
                                        }
                                        i = lookahead;
                                    }
                                    if (!sentinel) {
                                        if (i == 0 && current == empty) {
                                            return false;
                                        }
                                        i = scanVariantTail() ? 1 : 0;
                                    }
                                    break l1;
                                }
                                i = lookahead;
                            }
                            if (!sentinel) {
                                if (i == 0 && current == empty) {
                                    return false;
                                }
                                i = scanVariantTail() ? 1 : 0;
                            }
                            break l1;
                        }
                        i = lookahead;
                    }
                    if (!sentinel) {
                        if (i == 0 && current == empty) {
                            return false;
                        }
                        i = scanVariantTail() ? 1 : 0;
                    }
                    break l1;
                }
                i = lookahead;
            }
            if (!sentinel) {
                if (i == 0 && current == empty) {
                    return false;
                }
                i = scanVariantTail() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookahead;
        }
        if (!sentinel) {
            // Both branches give 0, so a matched tail always makes the sequence report a match.
            i = i == 0 && current == empty ? 0 : 0;
        }
        return i != 0;
    }
}
