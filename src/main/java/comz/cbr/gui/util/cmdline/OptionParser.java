package comz.cbr.gui.util.cmdline;

import java.util.Hashtable;
import java.util.Vector;

/**
 * OptionParser parses a set of command-line options.
 * It is initialized with the single-character switches and the
 * switch names, each divided into those without and those with
 * an associated value.
 * Arguments which are not options are placed in the
 * operands field, which is accessible publicly.
 * The value of an option is taken from the argument following it.
 * Values are always interpreted as a string.
 */
public class OptionParser {
	public boolean verbose=false;
	public String[] operands;
	Hashtable options;
	/**
	 * Construct an OptionParser instance without switch names.
     * @param args the sequence of String arguments as given, for
     *	example, by a program's command-line.
     * @param switches the set of all chars which may be
     *  interpreted as switches without a value.
     * @param valueSwitches the set of all chars which are
     *   switches with an associated value.
     */
	public OptionParser(String[] args, String switches,
     String valueSwitches) throws ParseException {
		String[] none=new String[0];
		parse(args, switches, valueSwitches, none, none);
	}
	/**
	 * Construct an OptionParser instance using given parameters.
     * @param args the sequence of String arguments as given, for
     *	example, by a program's command-line.
     * @param switches the set of all chars which may be
     *  interpreted as switches without a value.
     * @param valueSwitches the set of all chars which are
     *   switches with an associated value.
     * @param switchNames the names, given after "--", of
     *   options without a value.
     * @param valueNames the names, given after "--", of
     *   options with an associated value.
     */
	public OptionParser(String[] args, String switches,
     String valueSwitches, String[] switchNames, String[] valueNames) throws
     ParseException {
		parse(args, switches, valueSwitches, switchNames, valueNames);
	}
    /**
     * Construct an OptionParser instance using given parameters.
     * Every char of moreVal and every name in valueNames must be
     * present in args, otherwise a ConflictException listing
     * the missing ones is thrown.
     * @param args the sequence of String arguments as given, for
     *	example, by a program's command-line.
     * @param switches the set of all chars which may be
     *  interpreted as switches without a value.
     * @param valueSwitches the set of all chars which are
     *   switches with an associated value.
     * @param moreVal in addition to valueSwitches, an additional
     *   set of switches with an associated value.
     * @param switchNames the names of options without a value.
     * @param mValueNames names of options with an associated value.
     * @param valueNames in addition to mValueNames, names of
     *   options with an associated value.
     */
	public OptionParser(String[] args, String switches,
     String valueSwitches, String moreVal, String[] switchNames, 
         String[] mValueNames, String[] valueNames) throws ParseException, ConflictException {
		boolean f = false;
        String message=replace("");
        String[] valueStrings = new String[mValueNames.length + valueNames.length];
		int x=0;
        for (int i=0; i<mValueNames.length; i++) valueStrings[x++]=mValueNames[i];
        for (int i=0; i<valueNames.length; i++) valueStrings[x++]=valueNames[i];
        parse(args, switches, valueSwitches+moreVal, switchNames, valueStrings);
        for (int i=0; i<moreVal.length(); i++) {
			if (!contains(new Character(moreVal.charAt(i)))) {
				message+=" "+(new Character(moreVal.charAt(i)).toString());
				f = true;
			}
        }
        for (int i=0; i<valueNames.length; i++) {
			if (!contains(valueNames[i])) {
				message+=" "+(valueNames[i]);
				f = true;
			}
        }
		if (f) throw new ConflictException(message);
	}
    /**
     * Searches for "s" in the OptionParser instance.
	 * @param s a String to search for.
     */
	public boolean contains(String s) {
		return options.containsKey(s);
	}
    /**
     * Searches for c in the OptionParser instance.
	 * @param c a char to search for.
     */
	public boolean contains(Character c) {
		return contains(c.toString());
	}
    /**
     * Returns the value associated with s.
	 * @param s a String to search for.
     */
	public String getValue(String s) {
		return ((OptionSpec)options.get(s)).value;
	}
    /**
     * Returns the value associated with c.
	 * @param c a char to search for.
     */
	public String getValue(Character c) {
		return getValue(c.toString());
	}
    /**
     * Static method.  Prints the given option definitions and
     * arguments, then parses the arguments and prints every
     * option with its value and the remaining operands.
	 * @param operands the arguments to parse.
	 * @param switches the set of all chars which may be
     *  interpreted as switches without a value.
     * @param valueSwitches the set of all chars which are
     *   switches with an associated value.
     * @param switchNames the names of options without a value.
     * @param valueNames the names of options with an associated value.
     */
	public static void printUsage(String[] operands, String switches,
     String valueSwitches, String[] switchNames, String[] valueNames) {
        System.out.println(replace("")+(valueSwitches)+replace("")+(switches)+replace(""));
		System.out.println(replace(""));
		for (int i=0;i<valueNames.length; i++) {
			System.out.println(replace("")+(valueNames[i]));
		}
		System.out.println(replace(""));
        for (int i=0;i<switchNames.length; i++) {
			System.out.println(replace("")+(switchNames[i]));
		}
		System.out.print(replace(""));
		for (int i=0;i<operands.length; i++) {
			System.out.print((operands[i])+" ");
		}
		System.out.println(replace(""));
        try {
         OptionParser op=new OptionParser(operands, switches,
             valueSwitches, switchNames, valueNames);
         // Report each single-char option and its value, if given.
         String chars=valueSwitches+switches;
         String thisOption;
         for (int i=0; i<chars.length(); i++) {
             thisOption=chars.substring(i, i+1);
             if (op.contains(thisOption)) System.out.print
             (replace("")+(thisOption)+
              replace("")+(op.getValue(thisOption))+"\n");
               else System.out.print(replace("")+(thisOption)+"\n");
         }
         int count=valueNames.length+switchNames.length;
         for (int i=0; i<count; i++) {
             if (i < valueNames.length) thisOption=valueNames[i];
              else thisOption=switchNames[i-valueNames.length];
             if (op.contains(thisOption)) System.out.print
             (replace("")+
              (thisOption)+replace("")+
              (op.getValue(thisOption))+"\n");
               else System.out.print(replace("")+
                (thisOption)+"\n");
         }
         System.out.print(replace(""));
         for (int i=0; i<op.operands.length; i++) {
             System.out.print((op.operands[i])+" ");
         }
         System.out.print("\n");
        } catch (ParseException ex) {
            System.out.println(replace("")+(  ex.toString())+"\n");
        }
		System.out.println(replace(""));
	}

    /**
     * Returns the argument at i+multiples, or null if one of the
     * arguments after i up to there is missing or is a switch.
     */
    String takeValue(String[] args, int i, int multiples) {
		for (int j=i+1; j<=i+multiples; j++) {
			if (j>=args.length || isSwitch(args[j])) {
				if (verbose) {
					System.out.print(replace(""));
					if (j>=args.length) System.out.println(replace(""));
					else System.out.println(replace(""));
				}
				return null;
			}
		}
		return args[i+multiples];
	}

	void parse(String[] args, String switches, String valueSwitches,
         String[] switchNames, String[] valueNames)
		throws ParseException {
        boolean fErr=false;
        String message= new String(replace(""));

		// Maps every known option to whether it takes a value.
		Hashtable takesValue=new Hashtable();
        boolean byWord=true;
		Vector opers=new Vector(1, 1);

		options=new Hashtable(1, (float)1.0);
		for (int i=0; i<switchNames.length; i++) {
			if (verbose) System.out.println(replace("")+switchNames[i]+"");
			takesValue.put(switchNames[i], Boolean.FALSE);
		}
		for (int i=0; i<valueNames.length; i++) {
			if (verbose) System.out.println(replace("")+valueNames[i]+"");
			takesValue.put(valueNames[i], Boolean.TRUE);
		}
		for (int i=0; i<switches.length(); i++) {
			if (verbose) System.out.println(replace("")+(new Character(switches.charAt(i)).toString()));
			takesValue.put((new Character(switches.charAt(i)).toString()), Boolean.FALSE);
		}
		for (int i=0; i<valueSwitches.length(); i++) {
			if (verbose) System.out.println(replace("")+(new Character(valueSwitches.charAt(i)).toString()));
			takesValue.put((new Character(valueSwitches.charAt(i)).toString()), Boolean.TRUE);
		}
		for (int i=0; i<args.length; i++) {
			String item=args[i];
			if (verbose) System.out.println(replace("")+item+(replace("")));
			if (byWord) {
				if (item.equalsIgnoreCase(replace(""))) {
					// No further items are interpreted as options.
					byWord=false;
				} else if (isLongOption(item)) {
					int taken=0;
					item = item.substring(2);
					if (verbose) System.out.println(replace("")+item+"");
					if (takesValue.containsKey(item)) {
						if (takesValue.get(item)==Boolean.FALSE) {
							addFlag(item);
						} else {
							taken++;
							String temp;
							addOption(item, temp=takeValue(args, i, taken));
							if (temp==null) taken--;
						}
					} else {
						message+=" "+item;
						fErr=true;
					}
					i+=taken;
				} else if (isSwitch(item)) {
					int taken=0;
					for (int j=1; j<item.length(); j++) {
						String temp=new Character(item.charAt(j)).toString();
						if (takesValue.containsKey(temp)) {
							if (takesValue.get(temp)==Boolean.FALSE) {
								addFlag(temp);
							} else {
								taken++;
								String value;
								addOption(temp, value=takeValue(args, i, taken));
								if (value==null) taken--;
							}
						} else {
							message+=" "+temp;
							fErr=true;
						}
					}
					i+=taken;
				} else {
					opers.addElement(item);
					if (verbose) System.out.println(replace("")+item);
				}
			} else {
				opers.addElement(item);
				if (verbose) System.out.println(replace("")+item);
			}
		}
		operands=new String[opers.size()];
		opers.copyInto(operands);
		if (fErr) throw new ParseException(message);
	}
	/** Helper method to add flag. */
	synchronized void addFlag(String s) {
		if (verbose) System.out.println(replace("")+s);
		options.put(s, new OptionSpec(this, null));
	}
	/** Helper method to add value. */
	synchronized void addOption(String s, String v) {
		if (verbose) System.out.println(
		 replace("")+
            s+replace("")+v);
		options.put(s, new OptionSpec(this, v));
	}
	/**
	* It determines whether the given String should be treated
    * as a multiple char option.
	* @param s a <code>String</code> to test.
	* @return whether s is a multiple char option.
	*/
	boolean isLongOption(String s) {
		if (!(s.length() <= 2));
		 else return false;
		if (!(s.charAt(0) != '-'));
		 else return false;
		if (!(s.charAt(1) != '-'));
		 else return false;
		return true;
	}
	/** It determines whether the given String
    * should be treated as a switch.
	* @param s a <code>String</code> to test.
	* @return whether s is a switch.
	*/
	boolean isSwitch(String s) {
        if (verbose) System.out.println(
            replace("")+
            s+"");
		if (!(s.length() <= 1));
		   else return false;
		if (!(s.charAt(0) != '-')) {
			return true;
		} else return false;
    }

    /** Decodes an encoded string constant. */
    private static String replace(String x) {
		char[] chars=x.toCharArray();
		int length=chars.length;
		int i=0;
		while (i<length) {
			int key;
			switch (i % 5) {
				case 0:
					key=98;
					break;
				case 1:
					key=87;
					break;
				case 2:
					key=120;
					break;
				case 3:
					key=93;
					break;
				default:
					key=124;
					break;
			}
			chars[i]=(char)(chars[i]^key);
			i++;
		}
		return new String(chars);
	}

}
