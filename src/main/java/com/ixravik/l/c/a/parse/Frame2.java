package com.ixravik.l.c.a.parse;

/**
 * One token of a MIB source, as the lexer (Context) hands it to the parser.
 */
public class Frame2 {

    /** token kind, an index into OutputEmitter.tokenImage */
    public int kind;
    /** line and column of the first character */
    public int line;
    public int column;
    /** the characters of the token */
    public String text;
    /** the next regular token, once the parser has read it */
    public Frame2 next;
    /** the comment that stands before this token, with the comments before it chained the same way */
    public Frame2 special;

    public String toString() {
        return text;
    }
}
