/*
 * Turns a Message into text in two ways and also offers a text pattern test. renderTemplate splits
 * a template into tokens, keeping the delimiters as tokens, and uses marker tokens to choose what
 * to append: header fields, record values or names, a help title, or the shared static prefix.
 * appendEntries writes a whole record list for renderTemplate. matchesWildcard cleans its pattern
 * with trim and then walks it token by token against the text. The marker and separator strings
 * all come from decodeString, and the prefix field is read on every call but never set here.
 */
package com.ixravik.applet.table;

import com.ixravik.catalog.Document2;
import com.ixravik.catalog.HelpSetLoader;
import com.dralafen.RawAddress;
import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class TextRenderer {

	/**
	 * Each element of records must be a TaggedPair, or the cast fails. For each record the name
	 * and/or value is appended, each followed by a separator, and space records whether anything
	 * was written.
	 */
	static void appendEntries(Vector records, StringBuffer result, boolean includeName, boolean appendValues) {
		boolean space = false;
		for(Enumeration e = records.elements(); e.hasMoreElements(); ) {
			TaggedPair pair = (TaggedPair)e.nextElement();
			if (includeName) {
				if (pair.getName().toString()==null) {
					result.append(pair.getName().toString() + decodeString(""));
				} else {
					result.append(pair.getName().toString() + decodeString(""));
				}
				space = true;
			}
			if (appendValues) {
				TypedValue value = pair.getValue();
				boolean b = value instanceof RawAddress;
				if (b) {
					RawAddress ra = (RawAddress)value;
					boolean sane = true;
					byte[] bytes = ra.toBytes();
					// A raw address counts as printable only if every byte lies in 32..126; for
					// bytes {65, 10} the loop stops at index 1, so getText is used instead of
					// toString.
					for(int i=0; i<bytes.length; ++i) {
						boolean unprintable = bytes[i]<32 || bytes[i]>126;
						if (unprintable) {
							sane = false;
							break;
						}
					}
					// printable data is shown as is, anything else as text
					if (sane) {
						result.append(ra.toString() + decodeString(""));
					} else {
						result.append(ra.getText() + decodeString(""));
					}
				} else {
					result.append(value.toString() + decodeString(""));
				}
				space = true;
			}
		}
		// The trailing fix-up runs only when something was written and values were included; a
		// names-only list keeps its last separator.
		if (!space) return;
		if (!appendValues) return;
		int sp = result.length();
		if (sp > 0) {
			// Overwrites the second-to-last character of the whole buffer, so a buffer of length
			// 12 gets a space at index 10.
			result.setCharAt(sp-2, ' ');
		}
		
	}

	/**
	 * Returns null for null or empty input and "" for all-whitespace input. Otherwise it scans
	 * inward from each end: for "  ab " first becomes 2 and last becomes 4, giving "ab".
	 */
	public static String trim(String result) {
		if (result==null) return null;
		boolean empty = result.equals("");
		if (empty) return null;
		int first = result.length();
		int last = 0;
		for(int i=0; i<result.length(); ++i) {
			boolean white = Character.isWhitespace(result.charAt(i));
			if (white) continue;
			first = i;
			break;
		}
		for(int i=result.length(); i>0; --i) {
			boolean white = Character.isWhitespace(result.charAt(i-1));
			if (white) continue;
			last = i;
			break;
		}
		// whitespace only
		if (last < first) return "";
		return result.substring(first,last);
	}
	
	/**
	 * A null pattern, or one that trims to null, matches anything, and an all-whitespace pattern
	 * matches nothing. Each literal token must match at the current position and is then consumed.
	 * After a run of wildcard tokens, the next literal may occur anywhere further on. Running out
	 * of tokens means a match even if text remains, so a single-literal pattern matches any text
	 * that starts with that literal.
	 */
	public static boolean matchesWildcard(String wildcard, String text) {
		wildcard = trim(wildcard);
		if (wildcard==null) return true;
		boolean empty = wildcard.equals("");
		if (empty) return false;
		StringTokenizer tokens = new StringTokenizer(wildcard, decodeString(""), true);
		if (!tokens.hasMoreTokens()) return false;
		String token = tokens.nextToken();
		// a leading marker inverts the result
		boolean negated = false;
		if (token.equals("")) {
			if (!tokens.hasMoreTokens()) return false;
			token = tokens.nextToken();
			negated = true;
		}
		while (true) {
			if (token.equals("")) {
				// skip the wildcards, then look for the next literal anywhere in the rest
				while (token.equals("")) {
					if (!tokens.hasMoreTokens()) {
						return !negated;
					}
					token = tokens.nextToken();
				}
				// A null text can never match a literal, so the result is just the negation flag.
				if (text==null) {
					return negated;
				}
				int index = text.indexOf(token);
				if (index==-1) return negated;
				// Only the text after the first occurrence is kept, so later literals must appear
				// after it.
				text = text.substring(index + token.length());
			} else {
				if (text==null) {
					return negated;
				}
				if (!text.startsWith(token)) {
					return negated;
				}
				text = text.substring(token.length());
			}
			if (!tokens.hasMoreTokens()) {
				return !negated;
			}
			token = tokens.nextToken();
		}
	}
	
	/**
	 * Delimiter tokens pick the branch, and every other token is copied as literal text.
	 */
	public static String renderTemplate(HelpSetLoader help, String template, Message message) {
		StringBuffer result = new StringBuffer();
		StringTokenizer tokens = new StringTokenizer(template, decodeString(""), true);
		if (!tokens.hasMoreTokens()) return result.toString();
		String name = tokens.nextToken();
		
		while(true) {
			if (name.equals("")) {
				// the next token is copied as is
				if (!tokens.hasMoreTokens()) break;
				result.append(tokens.nextToken());
			} else if (name.equals("")) {
				if (!tokens.hasMoreTokens()) break;
				name = tokens.nextToken();
				if (name.startsWith("")) {
					appendEntries(message.getRecords(), result, true, true);
				} else if (name.startsWith("")) {
					appendEntries(message.getRecords(), result, false, true);
				} else if (name.startsWith(decodeString(""))) {
					result.append(message.getHeaderName());
					// When the token is longer than the field name, the rest is handled as a new
					// token without reading another. For a 12-character token, substring(9) leaves
					// 3 characters, which go back through the dispatch at the top of the loop.
					if (name.length() > 9) {
						name = name.substring(9);
						continue;
					}
				} else if (name.startsWith(decodeString(""))) {
					String title = "";
					// With no help loader, no binding, or a null title, the title field adds
					// nothing.
					Document2 doc = help==null ?
						null : help.findBinding(
							message.getQuestionName(), 
							message.getQuestionType(), 
							message.getResponseClass());
					if (doc!=null) title = doc.getTitle();
					if (title==null) title = "";
					result.append(title);
					if (name.length() > 14) {
						name = name.substring(14);
						continue;
					}
				} else if (name.startsWith(decodeString(""))) {
					// Appends the shared static prefix, which is appended as the text "null" if it
					// was never assigned.
					result.append(prefix);
					if (name.length() > 6) {
						name = name.substring(6);
						continue;
					}
				} else if (name.startsWith(decodeString(""))) {
					result.append(message.getQuestionName().toString());
					if (name.length() > 10) {
						name = name.substring(10);
						continue;
					}
				} else if (name.startsWith(decodeString(""))) {
					result.append(message.getServerAddress().getHostAddress().toLowerCase());
					if (name.length() > 5) {
						name = name.substring(5);
						continue;
					}
				} else if (name.startsWith(decodeString(""))) {
					result.append(message.getResponseClass());
					if (name.length() > 12) {
						name = name.substring(12);
						continue;
					}
				} else if (name.startsWith(decodeString(""))) {
					result.append(message.getQuestionType());
					if (name.length() > 11) {
						name = name.substring(11);
						continue;
					}
				} else if (name.startsWith(decodeString(""))) {
					result.append(message.getTtl());
					if (name.length() > 6) {
						name = name.substring(6);
						continue;
					}
				} else if (Character.isDigit(name.charAt(0))) {
					int i = 0;
					StringBuffer fieldNumber = new StringBuffer();
					while (i<name.length() && Character.isDigit(name.charAt(i))) {
						fieldNumber.append(name.charAt(i++));
					}
					try {
						int fieldId = Integer.parseInt(fieldNumber.toString());
						TypedValue value = ((TaggedPair)message.getRecords().elementAt(fieldId)).getValue();
						result.append(value.toString());
						if (name.length() > i) {
							name = name.substring(i);
							continue;
						}
					} catch (Exception e) {
						// an unknown field number is skipped
					}
				}
			} else if (name.equals("")) {
				if (!tokens.hasMoreTokens()) break;
				name = tokens.nextToken();
				if (name.startsWith("")) {
					appendEntries(message.getRecords(), result, true, false);
				} else if (Character.isDigit(name.charAt(0))) {
					int i = 0;
					StringBuffer fieldNumber = new StringBuffer();
					while (i<name.length() && Character.isDigit(name.charAt(i))) {
						fieldNumber.append(name.charAt(i++));
					}
					try {
						int fieldId = Integer.parseInt(fieldNumber.toString());
						TaggedPair pair = (TaggedPair)message.getRecords().elementAt(fieldId);
						if (pair.getName().toString()==null) {
							result.append(pair.getName().toString());
						} else {
							result.append(pair.getName().toString());
						}
						if (name.length() > i) {
							name = name.substring(i);
							continue;
						}
					} catch (Exception e) {
						// an unknown field number is skipped
					}
				}
			} else {
				result.append(name);
			}
			// The loop ends as soon as the tokenizer has no more tokens, including right after a
			// marker that has nothing after it.
			if (!tokens.hasMoreTokens()) break;
			name = tokens.nextToken();
		}
		return result.toString();
	}
	
	/**
	 * Without a help loader, the title field always renders empty.
	 */
	public static String renderTemplate(String template, Message message) {
		return renderTemplate(null, template, message);
	}	
	/**
	 * XORs each character with a key that repeats every five positions, so the character at index
	 * 7 uses 7 % 5 = 2, giving 6.
	 */
	private static String decodeString(String text) {
        char[] cs = text.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int d;
            switch (i % 5) {
                case 0:
                    d = 124;
                    break;
                case 1:
                    d = 105;
                    break;
                case 2:
                    d = 6;
                    break;
                case 3:
                    d = 51;
                    break;
                default:
                    d = 68;
                    break;
            }
            cs[i] = (char)(cs[i] ^ d);
        }
        return new String(cs);
    }
	/**
	 * Shared by all calls and all threads, and read by renderTemplate without any synchronization.
	 */
	public static String prefix = null;
}
