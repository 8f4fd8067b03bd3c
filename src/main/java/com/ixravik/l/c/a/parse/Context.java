package com.ixravik.l.c.a.parse;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The lexer of the MIB grammar: it reads a BufferedStreamReader and hands the parser one token
 * (Frame2) at a time, with the comments before it chained on as special tokens. Like the parser,
 * its state is static. The keywords are the quoted images of OutputEmitter.tokenImage.
 */
public class Context implements OutputEmitter {

    static BufferedStreamReader input_stream;
    /** keyword to kind */
    private static final Hashtable keywords = new Hashtable();
    /** first word of a two-word keyword to kind */
    private static final Hashtable pairs = new Hashtable();

    static {
        for (int kind = 5; kind < UPPER_IDENTIFIER; kind++) {
            String image = tokenImage[kind];
            if (image.length() > 2 && image.charAt(0) == '"' && Character.isLetter(image.charAt(1))) {
                String word = image.substring(1, image.length() - 1);
                int blank = word.indexOf(' ');
                if (blank < 0)
                    keywords.put(word, new Integer(kind));
                else
                    pairs.put(word.substring(0, blank), new Integer(kind));
            }
        }
    }

    public Context(BufferedStreamReader stream) {
        input_stream = stream;
    }

    public static void reInit(BufferedStreamReader stream) {
        input_stream = stream;
    }

    /** Reads the next token; at the end of the input a token of kind 0 (EOF). */
    public static Frame2 newFrame() {
        Frame2 special = null;
        while (true) {
            try {
                int c = input_stream.beginToken();
                if (c == -1)
                    return make(EOF, special);
                if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f')
                    continue;
                if (c == '-' && peek() == '-') {
                    input_stream.readChar();
                    readComment();
                    Frame2 comment = make(COMMENT, null);
                    if (special != null) {
                        comment.special = special;
                        special.next = comment;
                    }
                    special = comment;
                    continue;
                }
                return make(readToken(c), special);
            } catch (IOException e) {
                throw new ParseError(e.getMessage(), ParseError.KIND_SYNTAX);
            }
        }
    }

    private static Frame2 make(int kind, Frame2 special) {
        Frame2 frame = new Frame2();
        frame.kind = kind;
        frame.text = kind == EOF ? "" : input_stream.getImage();
        String image = tokenImage[kind];
        // a keyword of two words reads the same however much white space stands between them
        if (image.indexOf(' ') > 0 && image.charAt(0) == '"')
            frame.text = image.substring(1, image.length() - 1);
        frame.line = input_stream.getBeginLine();
        frame.column = input_stream.getBeginColumn();
        frame.special = special;
        return frame;
    }

    /** The next character, without taking it; -1 at the end of the input. */
    private static int peek() throws IOException {
        int c = input_stream.readChar();
        if (c != -1)
            input_stream.backup(1);
        return c;
    }

    /** A comment runs from "--" to the end of the line or to the next "--". */
    private static void readComment() throws IOException {
        int c;
        while ((c = input_stream.readChar()) != -1) {
            if (c == '\n' || c == '\r') {
                input_stream.backup(1);
                return;
            }
            if (c == '-' && peek() == '-') {
                input_stream.readChar();
                return;
            }
        }
    }

    private static boolean isNameChar(int c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '-' || c == '_';
    }

    /** Reads the rest of a name: letters, digits, '_' and single '-' not at the end. */
    private static void readName() throws IOException {
        int c;
        while ((c = input_stream.readChar()) != -1) {
            if (c == '-') {
                int d = peek();
                if (d == '-' || !isNameChar(d)) {
                    input_stream.backup(1);
                    return;
                }
            } else if (!isNameChar(c)) {
                input_stream.backup(1);
                return;
            }
        }
    }

    private static int readToken(int c) throws IOException {
        if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
            readName();
            String word = input_stream.getImage();
            Integer kind = (Integer) pairs.get(word);
            if (kind != null) {
                String image = tokenImage[kind.intValue()];
                if (readSecondWord(image.substring(image.indexOf(' ') + 1, image.length() - 1)))
                    return kind.intValue();
            }
            kind = (Integer) keywords.get(word);
            if (kind != null)
                return kind.intValue();
            return c >= 'a' && c <= 'z' ? LOWER_IDENTIFIER : UPPER_IDENTIFIER;
        }
        if (c >= '0' && c <= '9') {
            while ((c = input_stream.readChar()) >= '0' && c <= '9')
                ;
            if (c != -1)
                input_stream.backup(1);
            return NUMBER;
        }
        switch (c) {
        case '"':
            while ((c = input_stream.readChar()) != '"') {
                if (c == -1)
                    throw error(true, c);
            }
            return QUOTED_STRING;
        case '\'':
            boolean binary = true;
            while ((c = input_stream.readChar()) != '\'') {
                if (c == -1 || Character.digit(c, 16) < 0)
                    throw error(c == -1, c);
                binary &= c == '0' || c == '1';
            }
            c = input_stream.readChar();
            if (c == 'H' || c == 'h')
                return HEX_STRING;
            if (binary && (c == 'B' || c == 'b'))
                return BINARY_STRING;
            throw error(c == -1, c);
        case ':':
            if (input_stream.readChar() == ':' && input_stream.readChar() == '=')
                return 79;
            throw error(false, c);
        case ';':
            return 81;
        case ',':
            return 82;
        case '(':
            return 83;
        case '|':
            return 84;
        case ')':
            return 85;
        case '{':
            return 86;
        case '}':
            return 87;
        case '-':
            return 88;
        case '.':
            if (peek() == '.') {
                input_stream.readChar();
                return 89;
            }
            return 90;
        default:
            throw error(false, c);
        }
    }

    /**
     * After the first word of a two-word keyword: reads white space and the second word. When they
     * are not there, steps back to the end of the first word and answers false.
     */
    private static boolean readSecondWord(String second) throws IOException {
        int read = 0;
        int c = input_stream.readChar();
        read++;
        boolean space = false;
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f') {
            space = true;
            c = input_stream.readChar();
            read++;
        }
        int i = 0;
        while (space && i < second.length() && c == second.charAt(i)) {
            i++;
            c = input_stream.readChar();
            read++;
        }
        if (space && i == second.length() && !isNameChar(c)) {
            if (c != -1)
                input_stream.backup(1);
            return true;
        }
        input_stream.backup(c == -1 ? read - 1 : read);
        return false;
    }

    private static ParseError error(boolean atEnd, int c) {
        String image = input_stream.getImage();
        return new ParseError(atEnd, 0, input_stream.getLine(), input_stream.getColumn(),
            image.length() > 0 ? image.substring(0, image.length() - (atEnd ? 0 : 1)) : image,
            (char) c, ParseError.KIND_SYNTAX);
    }
}
