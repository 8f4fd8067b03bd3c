/*
 * Splits a command-line argument array into named options and positional arguments. parse first
 * records each declared name as either a flag or a value-taking option. It then walks the
 * arguments: one dash means a bundle of single-character names, two dashes mean a long name, and
 * anything else is a positional. Value-taking options pull their values from the following
 * arguments through nextArgument. Each constructor runs parse, after which hasOption and getValue
 * read the options table.
 */
package comz.cbr.watcdogGraph.gui.util.cli;

import com.ixravik.monitor.test.Settings;

import java.util.Hashtable;
import java.util.Vector;

public class OptionParser {
	
	// XOR-decodes an embedded string with a repeating five-value key
	private static String decrypt(String data) {
		// Each character is XORed with a key picked by its position modulo 5, so applying the
		// method twice returns the input.
		char[] cbuf = data.toCharArray();
		for(int i=0;i <cbuf.length;i++) {
			int d=0;
			switch (i%5) {
			case 0:
				 d=7;
				break;
			case 1:
				 d=59;
				break;
			case 2:
				 d=98;
				break;
			case 3:
				 d=45;
				break;
			default:
				 d=16;
			}
			cbuf[i]=(char) (cbuf[i]^d);
		}
		return new String(cbuf);
	}


	/**
	 * When true, parse and its helpers print a trace line for each step, and nextArgument prints
	 * why a value was missing.
	 */
	public boolean verbose = false;

    /**
     * Maps each parsed name, either a one-character string or a long name, to its Option; parse
     * replaces it with a fresh table.
     */
    Hashtable options;
    /**
     * Non-option arguments in their original order, filled by parse.
     */
    public String[] positionals;
    
    public OptionParser(String[] args, String simpleChars, String valueChars)
            throws OptionException {
        String[] simple = new String[0];
        String[] value = simple;
        parse(args, simpleChars, valueChars, simple, value);
    }

    public OptionParser(String[] args, String simpleChars, String valueChars,
            String simpleChars2, String[] simple, String[] value,
            String[] value2) throws OptionException, ArgumentException {
        // Joins value and value2 so both sets of long names take values; for example {"in"} and
        // {"out"} give {"in","out"}.
        String[] valueCopy = new String[value.length + value2.length];
        for (int i = 0, v = 0; v < value.length; i++, v++) {
            valueCopy[i] = value[v];
        }
        for (int i = value.length, v = 0; v < value2.length; i++, v++) {
            valueCopy[i] = value2[v];
        }
        // simpleChars2 is appended to valueChars, so those characters also take values.
        parse(args, simpleChars, valueChars + simpleChars2, simple, valueCopy);
        boolean bl = false;
        String vc = decrypt("");
        // Every character of simpleChars2 and every name in value2 must have been given; all
        // missing ones are collected, space-separated, into one ArgumentException thrown after
        // both loops.
        for (int vi = 0; vi < simpleChars2.length(); vi++) {
            if (!hasOption(simpleChars2.charAt(vi))) {
                bl = true;
                vc += (" " + (new Character(simpleChars2.charAt(vi))).toString());
            }
        }
        for (int vi = 0; vi < value2.length; vi++) {
            if (!hasOption(value2[vi])) {
                bl = true;
                vc += (" " + value2[vi]);
            }
        }
        if (bl) {
            throw new ArgumentException(vc);
        }
        // When Settings.toggle is set, each construction that reaches here inverts the shared
        // static Option.guard, so two such constructions restore it.
        if(Settings.toggle)
        {
        	Option.guard=!Option.guard;
        }
    }

    public boolean hasOption(String name) {
        return options.containsKey(name);
    }

    public boolean hasOption(Character c) {
        return hasOption(c.toString());
    }

    public String getValue(String name) {
        // For a name that was never parsed, options.get returns null and the field access throws
        // NullPointerException, so call hasOption first.
        return (((Option) options.get(name))).value;
    }

    public String getValue(Character c) {
        return getValue(c.toString());
    }

    public OptionParser(String[] args, String simpleChars, String valueChars,
            String[] simple, String[] value) throws OptionException {
        parse(args, simpleChars, valueChars, simple, value);
    }
    
    /**
     * Prints the declared names, echoes args, then parses them with a new parser and reports each
     * name's state and the positionals; a parse failure is caught and printed instead of thrown.
     */
    public static void printUsage(String[] args, String simpleChars,
            String valueChars, String[] simple, String[] value) {
        System.out.println(decrypt("")
                + valueChars + decrypt("") + simpleChars + decrypt(""));
        System.out.println(decrypt(""));
        for (int i = 0; i < value.length; i++)
            System.out.println(decrypt("") + value[i]);
        System.out.println(decrypt(""));
        for (int i = 0; i < simple.length; i++)
            System.out.println(decrypt("") + simple[i]);
        System.out.print(decrypt(""));
        for (int i = 0; i < args.length; i++)
            System.out.print(args[i] + " ");
        System.out.println(decrypt(""));
        try {
            OptionParser options = new OptionParser(args, simpleChars,
                    valueChars, simple, value);
            String allChars = valueChars + simpleChars;
            for (int i = 0; i < allChars.length(); i++) {
                // Names are looked up as one-character strings, the same form parse stores them
                // in.
                String s = allChars.substring(i, i + 1);
                if (options.hasOption(s))
                    System.out.print(decrypt("") + s
                            + decrypt("") + options.getValue(s) + "\n");
                else
                    System.out.print(decrypt("") + s + "\n");
            }
            for (int i = 0, valueLen = value.length; i < value.length
                    + simple.length; i++) {
                // The index covers value names first, then simple ones; with valueLen 2, i = 3
                // selects simple[1].
                String name = (i < valueLen) ? value[i] : simple[i - valueLen];
                if (options.hasOption(name))
                    System.out.print(decrypt("") + name
                            + decrypt("") + options.getValue(name) + "\n");
                else
                    System.out.print(decrypt("") + name + "\n");
            }
            System.out.print(decrypt(""));
            for (int i = 0, j = 0; i < options.positionals.length; i++)
                System.out.print(options.positionals[j++] + " ");
            System.out.print("\n");
        } catch (OptionException e) {
            System.out.println(decrypt("") + e.toString() + "\n");
        }
        System.out.println(decrypt(""));
    }

    // Returns the count-th argument after index, or null when an option or the end comes first
    String nextArgument(String[] args, int index, int count) {
        // Checks every argument from index+1 through index+count and gives null if one is past the
        // end or starts with a dash. For example, with args {"-ab","x","y"}, index 0 and count 2,
        // it returns "y".
        for (int i = index + 1; i <= index + count; i++) {
            if (i < args.length && !(isShortOption(args[i])))
                continue;
            // Without verbose the failure is silent.
            if (!verbose)
                return null;
            System.out.print(decrypt(""));
            if (i >= args.length) {
                System.out.println(decrypt(""));
                return null;
            }
            System.out.println(decrypt(""));
            return null;
        }
        return args[index + count];
    }

    void parse(String[] args, String simpleChars, String valueChars,
            String[] simple, String[] value) throws OptionException {
        boolean error = false;
        String errorMessage = new String(decrypt(""));
        Hashtable specified = new Hashtable();
        boolean wordPossible = true;
        Vector positionals = new Vector(1, 1);
        options = new Hashtable(1, 1.0F);
        // Builds the name table, with FALSE for flags and TRUE for value-taking names; later loops
        // overwrite earlier ones, so a name listed as both ends up taking a value.
        for (int i = 0; i < simple.length; i++) {
            if (verbose)
                System.out.println(decrypt("") + simple[i] + "");
            specified.put(simple[i], Boolean.FALSE);
        }
        for (int i = 0; i < value.length; i++) {
            if (verbose)
                System.out.println(decrypt("") + value[i] + "");
            specified.put(value[i], Boolean.TRUE);
        }
        for (int i = 0; i < simpleChars.length(); i++) {
            if (verbose)
                System.out.println(decrypt("") + (new Character(simpleChars.charAt(i))).toString());
            specified.put((new Character(simpleChars.charAt(i))).toString(),
                    Boolean.FALSE);
        }
        for (int i = 0; i < valueChars.length(); i++) {
            if (verbose)
                System.out.println(decrypt("") + (new Character(valueChars.charAt(i))).toString());
            specified.put((new Character(valueChars.charAt(i))).toString(),
                    Boolean.TRUE);
        }
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (verbose)
                System.out.println(decrypt("") + a + decrypt(""));
            if (wordPossible) {
                // The terminator argument, compared ignoring case, turns off option handling, and
                // every later argument becomes positional.
                if (a.equalsIgnoreCase(decrypt("")))
                    wordPossible = false;
                else if (isLongOption(a)) {
                    // used counts the following arguments consumed as values, so that i skips past
                    // them.
                    int used = 0;
                    a = a.substring(2);
                    if (verbose)
                        System.out.println(decrypt("") + a + "");
                    if (specified.containsKey(a)) {
                        // Comparing by identity works because only the Boolean constants are ever
                        // stored.
                        if (specified.get(a) != Boolean.TRUE) {
                            addFlag(a);
                        } else {
                            used++;
                            String param = nextArgument(args, i, used);
                            addOption(a, param);
                            // With no value available, the option is still recorded with null, and
                            // used is decremented so the next argument is not skipped.
                            if (param == null)
                                used--;
                        }
                    } else {
                        errorMessage += (" " + a);
                        error = true;
                    }
                    i += used;
                } else if (isShortOption(a)) {
                    int used = 0;
                    // Bundled characters take successive arguments: for "-ab x y" with a and b
                    // both taking values, a gets "x", b gets "y", and i advances by 2.
                    for (int j = 1; j < a.length(); j++) {
                        String aa = (new Character(a.charAt(j))).toString();
                        if (specified.containsKey(aa)) {
                            if (specified.get(aa) != Boolean.TRUE) {
                                addFlag(aa);
                            } else {
                                used++;
                                String param = nextArgument(args, i, used);
                                addOption(aa, param);
                                if (param == null)
                                    used--;
                            }
                        } else {
                            // Unknown names are collected while parsing continues; one
                            // OptionException listing them is thrown at the end.
                            errorMessage += (" " + aa);
                            error = true;
                        }
                    }
                    i += used;
                } else {
                    positionals.addElement(a);
                    if (verbose)
                        System.out.println(decrypt("") + a);
                }
            } else {
                positionals.addElement(a);
                if (verbose)
                    System.out.println(decrypt("") + a);
            }
        }
        // Positionals are stored before any exception is thrown.
        this.positionals = new String[positionals.size()];
        positionals.copyInto(this.positionals);
        if (error)
            throw new OptionException(errorMessage);
    }

    /**
     * A repeated option replaces its earlier entry, so the last occurrence wins.
     */
    synchronized void addFlag(String code) {
        if (verbose)
            System.out.println(decrypt("") + code);
        options.put(code, new Option(this, null));
    }

    synchronized void addOption(String code, String value) {
        if (verbose)
            System.out.println(decrypt("") + code + decrypt("") + value);
        options.put(code, new Option(this, value));
    }

    boolean isLongOption(String value) {
        boolean ret = false;
        // A bare "--" is not long; it falls to isShortOption, where its second dash is looked up
        // as a name.
        if (value.length() <= 2) return false;
        if (value.charAt(0) == '-') {
            if (value.charAt(1) == '-')
                ret = true;
        }
        return ret;
    }

    boolean isShortOption(String value) {
        if (verbose)
            System.out.println(decrypt("") + value + "");
        // A lone "-" or an empty string counts as a positional.
        if (value.length() <= 1) return false;
        if (value.charAt(0) == '-')
            return true;
        return false;
    }
}
