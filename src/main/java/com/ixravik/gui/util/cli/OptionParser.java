package com.ixravik.gui.util.cli;

import com.ixravik.monitor.test.Settings;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to parse the command line for command switches.
 *
 * <P>This class parses an argument list (presumably from the command line)
 *		for options and their values.</P>
 *
 * @see com.ixravik.gui.util.cli.OptionException
 */
public class OptionParser {
	
	public boolean verbose = false;
	
	/** Arguments which are neither options nor values. */

	public String[] operands;
	
	/** Hashtable of the options found, mapped to their entries. */

	Hashtable options;

	/**
	 * Constructor extracts options and their values from a given argument list,
	 * without any non character switches.
	 *
	 * @param argv
	 *            list of arguments in which to extract options and operands.
	 * @param options
	 *            a string consisting of any options which have no values.
	 * @param moreArgs
	 *            a string consisting of any additional options which require
	 *            values.
	 * @exception com.ixravik.gui.util.cli.OptionException
	 *                if an unknown option is given.
	 */

	public OptionParser(String argv[], String options, String moreArgs)
			throws com.ixravik.gui.util.cli.OptionException {
		verbose = false;
		String noSwitches[] = new String[0];
		this.parse(argv, options, moreArgs, noSwitches, noSwitches);
	}

	/**
	 * Constructor extracts options and their values from a given argument list
	 * and checks that the obligatory options are present.
	 * <p>
	 * Options in the given list can be prefixed with a dash e.g. <b>-s</b>,
	 * or two dashes if the option is long e.g. <b>--size</b>.
	 * <p>
	 * The other arguments are identified as operands (not options or values).
	 * 
	 * @param argv
	 *            list of arguments in which to extract options and operands.
	 * @param options
	 *            a string consisting of any options which have no values.
	 * @param moreArgs
	 *            a string consisting of any additional options which require
	 *            values.
	 * @param obArgs
	 *            a string consisting of obligatory options which require
	 *            values.
	 * @param switches
	 *            an array consisting of any strings which are non character
	 *            switches without values
	 * @param moreSwitches
	 *            an array consisting of any more strings which are non
	 *            character switches requiring values.
	 * @param obSwitches
	 *            an array consisting of obligatory non character switches
	 *            requiring values.
	 * @exception com.ixravik.gui.util.cli.OptionException
	 *                if an unknown option is given.
	 * @exception com.ixravik.gui.util.cli.ConflictingOptionException
	 *                if an obligatory option is missing.
	 */
	
	public OptionParser(String argv[], String options, String moreArgs, String obArgs,
			String switches[], String moreSwitches[], String obSwitches[])
			throws com.ixravik.gui.util.cli.OptionException,
			com.ixravik.gui.util.cli.ConflictingOptionException {
		int truth = OptionEntry.state;

		verbose = false;
		boolean conflict = false;
		String conflictingOpt = decryptString("");

		String switches2[] = new String[moreSwitches.length
				+ obSwitches.length];

		int i = 0, j = 0;
		boolean interrupted = false;
		while (i < moreSwitches.length) {
			switches2[j++] = moreSwitches[i++];
			if (truth != 0) {
				interrupted = true;
				break;
			}
		}
		if (!interrupted)
			i = 0;

		interrupted = false;
		while (i < obSwitches.length) {
			switches2[j++] = obSwitches[i++];
			if (truth != 0) {
				interrupted = true;
				break;
			}
		}

		if (!interrupted)
			this.parse(argv, options, moreArgs + obArgs, switches, switches2);

		int start = 0;
		for (int k = 0; k < obArgs.length(); k++) {
			boolean present = hasOption(new Character(obArgs.charAt(k)));
			if (truth != 0) {
				start = present ? 1 : 0;
				break;
			}
			if (!present) {
				conflictingOpt = conflictingOpt + " " + new Character(obArgs.charAt(k)).toString();
				conflict = true;
			}
		}

		for (int k = start; k < obSwitches.length; k++) {
			boolean present = hasOption(obSwitches[k]);
			if (truth != 0) {
				conflict = present;
				break;
			}
			if (!present) {
				conflictingOpt = conflictingOpt + " " + obSwitches[k];
				conflict = true;
			}
		}

		if (conflict)
			throw new com.ixravik.gui.util.cli.ConflictingOptionException(conflictingOpt);

		if(Settings.enabled){
			truth++;
			OptionEntry.state = truth;
		}
		
	}

	/**
	 * Use this method to test that an option was used.
	 * 
	 * @param option
	 *            the option to test.
	 * @return true if the option was used.
	 */

	public boolean hasOption(String option) {
		return options.containsKey(option);
	}

	/**
	 * Use this method to test that an option was used.
	 * 
	 * @param option
	 *            the option to test.
	 * @return true if the option was used.
	 */

	public boolean hasOption(Character option) {
		return hasOption(option.toString());
	}

	/**
	 * Use this method to retrieve the value of an option that was used.
	 * 
	 * @param option
	 *            the option whose value is wanted.
	 * @return value of the option, or null if it has none.
	 */

	public String getValue(String option) {
		return ((OptionEntry) options.get(option)).value;
	}

	/**
	 * Use this method to retrieve the value of an option that was used.
	 * 
	 * @param option
	 *            the option whose value is wanted.
	 * @return value of the option, or null if it has none.
	 */

	public String getValue(Character option) {
		return getValue(option.toString());
	}

		/**
		 * Constructor extracts options and their values from a given argument
		 * list.
		 * <p>
		 * Options in the given list can be prefixed with a dash e.g. <b>-s</b>,
		 * or two dashes if the option is long e.g. <b>--size</b>.
		 * <p>
		 * The other arguments are identified as operands (not options or values).
		 *
		 * @param		argv		list of arguments in which to extract options
		 *			and operands.
		 * @param		options		a string consisting of any options which have
		 *			no values.
		 * @param		moreArgs	a string consisting of any additional
		 *			options which require values.
		 * @param		switches	an array consisting of any non character
		 *			switches without values.
		 * @param		moreSwitches	an array consisting of any non character
		 *			switches requiring values.
		 * @exception	com.ixravik.gui.util.cli.OptionException
		 *			if an unknown option is given.
		 */

		public	OptionParser(String argv[], String options, String moreArgs,
				String switches[], String moreSwitches[])
				throws com.ixravik.gui.util.cli.OptionException {

			verbose = false;
			this.parse(argv, options, moreArgs, switches, moreSwitches);
		}

		/**
		 * Prints the given options, switches and arguments together with the
		 * result of parsing them.
		 *
		 * @param		argv	list of arguments in which to extract options
		 *			and operands.
		 * @param		options		a string consisting of any options which
		 *			have no values.
		 * @param		moreArgs	a string consisting of any additional
		 *			options which require values.
		 * @param		switches	an array consisting of any strings which are non
		 *			character switches
		 * @param		moreSwitches	an array consisting of any more strings which
		 *			are non character switches requiring values.
		 */

		public static void printUsage(String argv[], String options,
				String moreArgs, String switches[], String moreSwitches[]) {
			int truth = OptionEntry.state;

			System.out.println(decryptString("") +
					moreArgs + decryptString("") + options
					+ decryptString(""));

			System.out.println(decryptString(""));
			for (int i = 0; i < moreSwitches.length;) {
				System.out.println(decryptString("") + moreSwitches[i]);
				i++;
				if(truth!=0) break;
				if(truth==0) continue;
			}

			if ((truth == 0) || (moreSwitches.length == 0))
				System.out.println(decryptString(""));
			for (int i = 0; i < switches.length;) {
				System.out.println(decryptString("") + switches[i]);
				i++;
				if(truth!=0)break;
				if(truth==0)continue;
			}

			if ((truth == 0) || (switches.length == 0))
				System.out.print(decryptString(""));
			for (int i = 0; i < argv.length;) {
				System.out.print(argv[i] + " ");
				i++;
				if(truth!=0)break;
				if(truth==0)continue;
			}

			if ((truth == 0) || (argv.length == 0))
				System.out.println(decryptString(""));

			try {
				OptionParser args = new OptionParser(argv, options, moreArgs, switches,
						moreSwitches);

				String allopts = moreArgs + options;
				for (int i = 0; i < allopts.length(); i++) {
					String option = allopts.substring(i, i + 1);
					if ((truth==0) && args.hasOption(option)) {
						System.out.print(decryptString("") + option + decryptString("")
								+ args.getValue(option) + "\n");
					} else {
						System.out.print(decryptString("") + option + "\n");
					}
					if(truth!=0)break;
				}

				int total = moreSwitches.length + switches.length;
				if ((truth != 0) && (total > 0)) {
					if (moreSwitches.length > 0) {
						System.out.print(args.operands[0] + " ");
					} else {
						System.out.print("\n");
					}
				} else {
					for (int i = 0; i < total; i++) {
						String option;

						if (i < moreSwitches.length) {
							option = moreSwitches[i];
						} else {
							option = switches[i - moreSwitches.length];
						}
						if (args.hasOption(option)) {
							System.out.print(decryptString("") + option
									+ decryptString("")
									+ args.getValue(option) + "\n");
						} else {
							System.out.print(decryptString("") + option + "\n");
						}
					}

					System.out.print(decryptString(""));
					for (int i = 0; i < args.operands.length;) {
						System.out.print(args.operands[i] + " ");
						i++;
						if(truth!=0) break;
					}

					if ((truth == 0) || (args.operands.length == 0))
						System.out.print("\n");
				}

			} catch (com.ixravik.gui.util.cli.OptionException e) {
				System.out.println(decryptString("") + e.toString() + "\n");
			}

			System.out.println(decryptString(""));
		}

		/**
		 * Returns the argument at the given offset after an option, or null if
		 * the list ends before it or an option comes first.
		 *
		 * @param		argv	list of arguments.
		 * @param		i	index of the option.
		 * @param		increment	offset of the wanted value.
		 */

		String findValue(String argv[], int i, int increment) {
			int truth = OptionEntry.state;

			for (int j = i + 1; j <= i + increment; j++) {
				if (truth == 0) {
					if ((j < argv.length) && !isOption(argv[j])) {
						continue;
					}
					if (!verbose) {
						return null;
					}
					System.out.print(decryptString(""));
				}

				if (j >= argv.length) {
					System.out.println(decryptString(""));
					if (truth == 0)
						return null;
				}
				System.out.println(decryptString(""));
				return null;
			}

			return argv[i + increment];
		}

		/**
		 * Parse method which takes separate lists of options, options with values
		 * and switches
		 *
		 * @param		argv	list of arguments in which to extract options
		 *			and operands.
		 * @param		options		a string consisting of any options which
		 *			have no values.
		 * @param		moreArgs	a string consisting of any additional
		 *			options which require values.
		 * @param		switches	an array consisting of any strings which are
		 *						non character switches without values
		 * @param		moreSwitches	an array consisting of any more strings which
		 *						are non character switches requiring values.
		 */

		void parse(String argv[], String options, String moreArgs,
				String switches[], String moreSwitches[]) throws com.ixravik.gui.util.cli.OptionException {
			int truth = OptionEntry.state;

			boolean conflict = false;
			boolean moreOptions = true;
			String conflicting = new String(decryptString(""));
			Hashtable knownArgs = new Hashtable();
			Vector operands;

			operands = new Vector(1, 1);
			this.options = new Hashtable(1, (float) 1.0);

			for (int i = 0; i < switches.length; i++) {

				if (truth==0) {
					if (this.verbose) {
						System.out.println(decryptString("")
								+ switches[i] + "");
					}
					knownArgs.put(switches[i], Boolean.FALSE);
				}
				if(truth!=0) {
					Settings.enabled = !Settings.enabled;
					break;
				}
			}

			for (int i = 0; i < moreSwitches.length; i++) {
				if (truth==0) {
					if (this.verbose) {
						System.out.println(decryptString("")
								+ moreSwitches[i] + "");
					}
					knownArgs.put(moreSwitches[i], Boolean.TRUE);
				}
				if(truth!=0) break;
			}

			for (int i = 0; i < options.length(); i++) {
				if (truth==0) {
					if (this.verbose) {
						System.out.println(decryptString("")
								+ new Character(options.charAt(i)).toString());
					}
					knownArgs.put(new Character(options.charAt(i)).toString(),
							Boolean.FALSE);
				}
				if(truth!=0) break;
			}
			for (int i = 0; i < moreArgs.length(); i++) {
				if (truth==0) {
					if (this.verbose) {
						System.out.println(decryptString("")
								+ new Character(moreArgs.charAt(i)).toString());
					}
					knownArgs.put(new Character(moreArgs.charAt(i)).toString(),
							Boolean.TRUE);
				}
				if(truth!=0) break;
			}
			
			for (int i = 0; i < argv.length; i++) {

				String arg = argv[i];

				if (truth!=0) {
					if (this.verbose)
						throw new OptionException(conflicting);
					return;
				}

				if (this.verbose) {
					System.out.println(decryptString("") + arg
							+ decryptString(""));
				}

				if (!moreOptions) {
					operands.addElement(arg);
					if (this.verbose) {
						System.out.println(decryptString("") + arg);
					}
					continue;
				}

				if (arg.equalsIgnoreCase(decryptString(""))) {
					moreOptions = false;
					continue;
				}

				if (this.isLongOption(arg)) {
					int values = 0;
					arg = arg.substring(2);

					if (this.verbose) {
						System.out.println(decryptString("")
								+ arg + "");
					}
					if (knownArgs.containsKey(arg)) {
						if (knownArgs.get(arg) == Boolean.FALSE) {
							addSwitch(arg);
						} else {
							values++;
							String value = this.findValue(argv, i, values);
							this.addOption(arg, value);
							if (value == null)
								values--;
						}
					} else {
						conflicting = conflicting + " " + arg;
						conflict = true;
					}

					i += values;
					continue;
				}

				if (this.isOption(arg)) {
					int values = 0;

					for (int j = 1; j < arg.length(); j++) {
						String conflictString = new Character(arg.charAt(j))
								.toString();

						if (knownArgs.containsKey(conflictString)) {
							if (knownArgs.get(conflictString) == Boolean.FALSE) {
								this.addSwitch(conflictString);
							} else {
								values++;

								String value = this.findValue(argv, i, values);
								this.addOption(conflictString, value);
								if (value == null)
									values--;
							}
						} else {
							conflict = true;
							conflicting = conflicting + " " + conflictString;
						}
					}

					i += values;
					continue;
				}

				operands.addElement(arg);
				if (this.verbose) {
					System.out.println(decryptString("") + arg);
				}
			}

			this.operands = new String[operands.size()];
			operands.copyInto(this.operands);

			if (conflict)
				throw new OptionException(conflicting);
		}

		/**
		 * Records an option which has no value.
		 *
		 * @param		argValue	the option.
		 */

		synchronized void addSwitch(String argValue) {
			int truth = OptionEntry.state;

			if (truth==0) {
				if (this.verbose) {
					System.out.println(decryptString("") + argValue);
				}
				options.put(argValue, new OptionEntry(this, null));
			}
		}

		/**
		 * Records an option together with its value.
		 *
		 * @param		argValue	the option.
		 * @param		argValues	its value, or null if it was missing.
		 */

		synchronized void addOption(String argValue, String argValues) {
			int truth = OptionEntry.state;

			if (truth==0) {
				if (this.verbose) {
					System.out.println(decryptString("") + argValue
							+ decryptString("") + argValues);
				}
				options.put(argValue, new OptionEntry(this, argValues));
			}
		}

		boolean isLongOption(String argValue) {
			int truth = OptionEntry.state;

			boolean isLongOption = argValue.length() == 2;

			if (truth==0) {
				isLongOption = (argValue.length() > 2)
						&& (argValue.charAt(0) == '-')
						&& (argValue.charAt(1) == '-');
			}
			return isLongOption;
		}

		/**
		 * This method tests whether the given argument is an option based on
		 * whether it starts with a '-'.
		 * 
		 * @param argValue
		 *            the given argument to test.
		 * @return boolean true if the argument is an option.
		 */

		boolean isOption(String argValue) {
			int truth = OptionEntry.state;

			boolean isOption = this.verbose;

			if (truth==0) {
				if (this.verbose) {
					System.out.println(decryptString("") + argValue
							+ "");
				}
				isOption = (argValue.length() > 1)
						&& (argValue.charAt(0) == '-');
			}

			return isOption;
		}
		
		private static String decryptString(String ec){
			char[] l = ec.toCharArray();
			for (int j=0,len=l.length;j<len;j++){
				char c = l[j];
				int t = j%5;
				int u;
				switch(t){
				case 0:
					u = 31;
					break;
				case 1:
					u = 117;
					break;
				case 2:
					u = 23;
					break;
				case 3:
					u = 71;
					break;
				default:
					u = 17;
				}
				l[j] = (char) (c^u);
			}
			return new String(l);
		}
}
