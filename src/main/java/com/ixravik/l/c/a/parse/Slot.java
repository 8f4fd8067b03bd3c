package com.ixravik.l.c.a.parse;

/**
 * One recorded lookahead attempt: the token where it started, the number of tokens it may read and
 * the position of the parser when it was made. Slots of the same check are chained.
 */
final class Slot {
    int position;
    Frame2 frame;
    int count;
    Slot next;
}
