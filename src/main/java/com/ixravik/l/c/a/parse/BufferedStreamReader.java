package com.ixravik.l.c.a.parse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The character stream the lexer (Context) reads: it keeps the characters of the token being read,
 * so that the lexer can step back, and counts lines and columns.
 */
public class BufferedStreamReader {

    private Reader input;
    private StringBuffer token = new StringBuffer();
    /** characters stepped back over, to be read again (last one on top) */
    private StringBuffer pushed = new StringBuffer();
    private int line;
    private int column;
    private int beginLine;
    private int beginColumn;
    private boolean lastWasCr;

    public BufferedStreamReader(InputStream inputstream, int startLine, int startColumn) {
        reInit(inputstream, startLine, startColumn);
    }

    public BufferedStreamReader(Reader reader, int startLine, int startColumn) {
        reInit(reader, startLine, startColumn);
    }

    public void reInit(InputStream inputstream, int startLine, int startColumn) {
        reInit(new InputStreamReader(inputstream), startLine, startColumn);
    }

    public void reInit(Reader reader, int startLine, int startColumn) {
        input = reader;
        token.setLength(0);
        pushed.setLength(0);
        line = startLine;
        column = startColumn - 1;
        lastWasCr = false;
    }

    /** Starts a new token with the next character; -1 at the end of the input. */
    public int beginToken() throws IOException {
        token.setLength(0);
        int c = readChar();
        beginLine = line;
        beginColumn = column;
        return c;
    }

    /** The next character of the current token; -1 at the end of the input. */
    public int readChar() throws IOException {
        int c;
        if (pushed.length() > 0) {
            c = pushed.charAt(pushed.length() - 1);
            pushed.setLength(pushed.length() - 1);
        } else {
            c = input.read();
            if (c == -1)
                return -1;
        }
        token.append((char) c);
        if (c == '\n') {
            if (!lastWasCr)
                line++;
            column = 0;
        } else if (c == '\r') {
            line++;
            column = 0;
        } else {
            column++;
        }
        lastWasCr = c == '\r';
        return c;
    }

    /** Gives back the last n characters read; they are read again and are no longer part of the token. */
    public void backup(int n) {
        for (int i = 0; i < n; i++) {
            char c = token.charAt(token.length() - 1);
            token.setLength(token.length() - 1);
            pushed.append(c);
            boolean crBefore = token.length() > 0 && token.charAt(token.length() - 1) == '\r';
            if (c == '\r' || (c == '\n' && !crBefore)) {
                line--;
                column = 0;
                for (int j = token.length() - 1; j >= 0 && token.charAt(j) != '\n' && token.charAt(j) != '\r'; j--)
                    column++;
            } else if (c != '\n') {
                column--;
            }
            lastWasCr = token.length() > 0 && token.charAt(token.length() - 1) == '\r';
        }
    }

    public String getImage() {
        return token.toString();
    }

    public int getBeginLine() {
        return beginLine;
    }

    public int getBeginColumn() {
        return beginColumn;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }
}
