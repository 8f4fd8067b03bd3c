package comz.cbr.gui.util;

public class Settings {
	// Only subclasses may instantiate this class
	protected Settings() {/* no op */}
	/** Kind values.
	 */
	public static final int
		KIND_NONE = 0,
		KIND_FIRST = 1,
		KIND_SECOND = 2;
	private static String name;
	 
	/** Obtain the version.
	 */
        public static int getVersion() {
		return 1;
	}
	/** Get the name of the Settings. */
        public static String getName() {
		return name;
	}
	/** Set the name of the Settings, printing it. */
        public static void setName(String aname) {
		System.out.println(decodeString("") + aname);
		name = aname;
		latestSettingsInstance = -1;
	}
	private static int latestSettingsInstance = -1;
	/* XOR-decodes an encoded string literal. */
	private static String decodeString(String inString) {
		
		char[] inCharArray = inString.toCharArray();
		for (int i = 0, n = inCharArray.length;
			i < n; // i guaranteed >= 0 && < n.
			i++) {
			
			switch (i % 5) { // guaranteed >= 0 and < 5

				case 0: {
					inCharArray[i] = (char) (inCharArray[i] ^ 'E');
					break;
				}
				case 1: {
					inCharArray[i] = (char) (inCharArray[i] ^ 'E');
					break;
				}
				case 2: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\u0018');
					break;
				}
				case 3: {
					inCharArray[i] = (char) (inCharArray[i] ^ '+');
					break;
				}
				default: {
					inCharArray[i] = (char) (inCharArray[i] ^ '&');
					break;
				}
			}
		}
		return new String(inCharArray);
	}
}
