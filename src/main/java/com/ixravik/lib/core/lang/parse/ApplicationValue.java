package com.ixravik.lib.core.lang.parse;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class ApplicationValue implements IntegerValue, ParseVisitor, OpaqueValue {

    static Stack stack = null;

    static Hashtable symbolTable = null;

    static Hashtable aliasTable = null;

    static Hashtable table = null;

    static Vector names2;

    static StringBuffer buffer;

    static boolean enabled;

    static Vector choices;

    static String[] names;

    private static Frame2 current;

    private static Frame2 bottom;

    private static int count;

    public static boolean done;

    private static boolean matched;

    private static Vector entries2;

    private static int[] tokenKinds;

    private static final boolean tryClauseOne() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(67) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwo() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(44) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseThree() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(90) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFour() {
        boolean alternate = ParserFlags.alternate;
        int result = tryClauseTwentyFour() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFive() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(86) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = tryClauseTwentyFive() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = tryClauseTwentySix() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(87) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseSix() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(90) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryLoopClause() {
        boolean alternate = ParserFlags.alternate;
        int result = tryClauseTwentySeven() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        Frame2 saved = null;
        int looping;
        if (result == 0) {
            saved = current;
            if (!alternate) {
                if (saved == bottom) {
                    return false;
                }
                looping = 0;
            } else {
                looping = 1;
            }
        } else {
            looping = 0;
        }
        // repeats tryClauseTwentyEight, going back to the saved position after the try that fails
        while (true) {
            if (looping != 0) {
                Frame2 mark = saved;
                attempt: {
                    if (tryClauseTwentyEight()) {
                        current = mark;
                        if (alternate) {
                            break attempt;
                        }
                        if (!alternate) {
                            return false;
                        }
                    }
                    if (count == 0 && current == bottom) {
                        return false;
                    }
                }
                if (!alternate) {
                    looping = 0;
                    continue;
                }
                return false;
            }
            saved = current;
            looping = 1;
        }
    }

    private static final boolean tryClauseSeven() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(92) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseEight() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseNine() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(92) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTen() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseEleven() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(79) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(45) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryLoopEleven() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(83) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = checkWordBoundary() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        Frame2 saved = null;
        int looping;
        if (result == 0) {
            saved = current;
            if (!alternate) {
                if (saved == bottom) {
                    return false;
                }
                looping = 0;
            } else {
                looping = 1;
            }
        } else {
            looping = 0;
        }
        // repeats checkFlag84Secondary, then goes on with token 85
        while (true) {
            if (looping != 0) {
                Frame2 mark = saved;
                finished: {
                    attempt: {
                        if (checkFlag84Secondary()) {
                            current = mark;
                            if (alternate) {
                                break attempt;
                            }
                            if (!alternate) {
                                break finished;
                            }
                        }
                        if (count == 0 && current == bottom) {
                            return false;
                        }
                    }
                    if (!alternate) {
                        looping = 0;
                        continue;
                    }
                }
                int tail = advanceIfNotKind(85) ? 1 : 0;
                if (!alternate) {
                    if (tail != 0) {
                        return true;
                    }
                    tail = count;
                }
                if (!alternate) {
                    tail = tail == 0 && current == bottom ? 0 : 0;
                }
                return tail != 0;
            }
            saved = current;
            looping = 1;
        }
    }

    private static final boolean tryClauseTwelve() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(86) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = checkRepetitionBody() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(87) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseThirteen() {
        boolean alternate = ParserFlags.alternate;
        int result = checkCmChain() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFourteen() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(24) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFifteen() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(25) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseSixteen() {
        boolean alternate = ParserFlags.alternate;
        int result = tryClauseTwentyNine() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseSeventeen() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(92) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseEighteen() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseNineteen() {
        boolean alternate = ParserFlags.alternate;
        int result = tryClauseThirty() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwenty() {
        boolean alternate = ParserFlags.alternate;
        int result = tryClauseThirtyOne() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean rejectOne() {
        return false;
    }

    private static final boolean rejectTwo() {
        return false;
    }

    private static final boolean rejectThree() {
        return false;
    }

    private static final boolean tryClauseTwentyOne() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(67) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyTwo() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(44) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyThree() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(42) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        Frame2 saved;
        if (result == 0) {
            saved = current;
            if (!alternate) {
                if (saved == bottom) {
                    return false;
                }
                saved = current;
            }
        } else {
            saved = current;
        }
        Frame2 mark = saved;
        int choice = checkLeadingChoice() ? 1 : 0;
        // checkLeadingChoice, else checkFallbackChoice
        chosen: {
            if (!alternate) {
                if (choice != 0) {
                    current = mark;
                    if (!alternate) {
                        choice = checkFallbackChoice() ? 1 : 0;
                        break chosen;
                    }
                }
                choice = count;
            }
            if (!alternate) {
                if (choice == 0 && current == bottom) {
                    return false;
                }
                choice = checkFallbackChoice() ? 1 : 0;
            }
        }
        if (!alternate) {
            if (choice != 0) {
                return true;
            }
            choice = count;
        }
        // checkOptionalSuffix may fail without failing this clause
        if (!alternate) {
            Frame2 restore;
            if (choice == 0) {
                restore = current;
                if (!alternate) {
                    if (restore == bottom) {
                        return false;
                    }
                    restore = current;
                }
            } else {
                restore = current;
            }
            mark = restore;
            choice = checkOptionalSuffix() ? 1 : 0;
        }
        if (!alternate) {
            if (choice != 0) {
                current = mark;
                if (!alternate) {
                    int zero = 0;
                    return zero != 0;
                }
            }
            choice = count;
        }
        if (alternate) {
            return choice != 0;
        }
        if (choice == 0 && current == bottom) {
            return false;
        }
        choice = 0;
        return choice != 0;
    }

    private static final boolean rejectFour() {
        return false;
    }

    private static final boolean tryClauseTwentyFour() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(90) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = advanceIfNotKind(76) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyFive() {
        boolean alternate = ParserFlags.alternate;
        Frame2 saved = current;
        int result = checkMove76() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                current = saved;
                result = isStart() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        current = saved;
                        // the branch is chosen by the key of advanceNodes(1)
                        done = true;
                        boolean equals = advanceNodes(1).key.equals(decryptString(""));
                        if (!alternate) {
                            if (!equals) {
                                equals = advanceNodes(1).key.equals(decryptString(""));
                                if (!alternate) {
                                    if (!equals) {
                                        equals = advanceNodes(1).key.equals(decryptString(""));
                                        if (!alternate) {
                                            if (!equals) {
                                                equals = false;
                                            } else {
                                                equals = true;
                                            }
                                        }
                                    } else {
                                        equals = true;
                                    }
                                }
                            } else {
                                equals = true;
                            }
                        }
                        matched = equals;
                        done = false;
                        boolean found = matched;
                        if (!alternate) {
                            byText: {
                                if (found) {
                                    result = checkMove87() ? 1 : 0;
                                    if (!alternate) {
                                        if (result != 0) {
                                            break byText;
                                        }
                                        result = count;
                                    }
                                    if (!alternate) {
                                        if (result == 0 && current == bottom) {
                                            return false;
                                        }
                                        int zero = 0;
                                        return zero != 0;
                                    }
                                    return result != 0;
                                }
                            }
                            current = saved;
                            done = true;
                            found = symbolTable.containsKey(advanceNodes(1).key);
                        }
                        if (!alternate) {
                            if (!found) {
                                found = aliasTable.containsKey(advanceNodes(1).key);
                                if (!alternate) {
                                    if (!found) {
                                        found = names2.contains(advanceNodes(1).key);
                                        if (!alternate) {
                                            if (!found) {
                                                found = false;
                                            } else {
                                                found = true;
                                            }
                                        }
                                    } else {
                                        found = true;
                                    }
                                }
                            } else {
                                found = true;
                            }
                        }
                        matched = found;
                        done = false;
                        result = matched ? 1 : 0;
                        if (!alternate) {
                            byName: {
                                if (result != 0) {
                                    result = checkDeclaredName() ? 1 : 0;
                                    if (!alternate) {
                                        if (result != 0) {
                                            break byName;
                                        }
                                        result = count;
                                    }
                                    if (!alternate) {
                                        if (result == 0 && current == bottom) {
                                            return false;
                                        }
                                        int zero = 0;
                                        return zero != 0;
                                    }
                                    return result != 0;
                                }
                            }
                            current = saved;
                            result = checkDefaultTail() ? 1 : 0;
                        }
                        if (!alternate) {
                            if (result != 0) {
                                return true;
                            }
                            result = count;
                        }
                        if (!alternate) {
                            if (result == 0 && current == bottom) {
                                return false;
                            }
                            int zero = 0;
                            return zero != 0;
                        }
                        return result != 0;
                    }
                    result = count;
                }
                if (!alternate) {
                    if (result == 0 && current == bottom) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = count;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && current == bottom) {
            return false;
        }
        result = 0;
        return result != 0;
    }

    private static final boolean tryClauseTwentySix() {
        boolean alternate = ParserFlags.alternate;
        int result = checkNodeP() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        Frame2 saved = null;
        int looping;
        if (result == 0) {
            saved = current;
            if (!alternate) {
                if (saved == bottom) {
                    return false;
                }
                looping = 0;
            } else {
                looping = 1;
            }
        } else {
            looping = 0;
        }
        // one checkNodeP, then repeats it until a try fails
        while (true) {
            if (looping != 0) {
                Frame2 mark = saved;
                attempt: {
                    if (checkNodeP()) {
                        current = mark;
                        if (alternate) {
                            break attempt;
                        }
                        if (!alternate) {
                            return false;
                        }
                    }
                    if (count == 0 && current == bottom) {
                        return false;
                    }
                }
                if (!alternate) {
                    looping = 0;
                    continue;
                }
                return false;
            }
            saved = current;
            looping = 1;
        }
    }

    private static final boolean tryClauseTwentySeven() {
        boolean alternate = ParserFlags.alternate;
        Frame2 saved = current;
        int result = checkNodeN() ? 1 : 0;
        chosen: {
            if (!alternate) {
                if (result != 0) {
                    current = saved;
                    if (!alternate) {
                        result = advanceIfNotKind(92) ? 1 : 0;
                        break chosen;
                    }
                }
                result = count;
            }
            if (!alternate) {
                if (result == 0 && current == bottom) {
                    return false;
                }
                result = advanceIfNotKind(92) ? 1 : 0;
            }
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyEight() {
        boolean alternate = ParserFlags.alternate;
        int result = advanceIfNotKind(82) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            if (result == 0 && current == bottom) {
                return false;
            }
            result = tryClauseTwentySeven() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = count;
        }
        if (!alternate) {
            result = result == 0 && current == bottom ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyNine() {
        boolean alternate = ParserFlags.alternate;
        Frame2 saved = current;
        int result = checkMove91() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                current = saved;
                result = checkMove88() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        return true;
                    }
                    result = count;
                }
                if (!alternate) {
                    if (result == 0 && current == bottom) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = count;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && current == bottom) {
            return false;
        }
        result = 0;
        return result != 0;
    }

    private static final boolean tryClauseThirty() {
        boolean alternate = ParserFlags.alternate;
        Frame2 saved = current;
        int result = checkPrimary() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                current = saved;
                result = checkSecondary() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        return true;
                    }
                    result = count;
                }
                if (!alternate) {
                    if (result == 0 && current == bottom) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = count;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && current == bottom) {
            return false;
        }
        result = 0;
        return result != 0;
    }

    private static final boolean tryClauseThirtyOne() {
        boolean alternate = ParserFlags.alternate;
        Frame2 saved = current;
        int result = checkGroup() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                current = saved;
                result = checkRepeat() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        return true;
                    }
                    result = count;
                }
                if (!alternate) {
                    if (result == 0 && current == bottom) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = count;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && current == bottom) {
            return false;
        }
        result = 0;
        return result != 0;
    }
}
