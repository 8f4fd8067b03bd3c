package comz.cbr.gui.util;

public class SystemInfo {
	private static String property;

	/* Reads the system property into the shared static field.
	 */
	public SystemInfo() {
		property = System.getProperty(decodeString(""));
	}
	/* A getter for the private property
	 */
	public static String getProperty() {
		
		return property;
	}
	/* XOR-decodes an encoded string literal. */
	private static String decodeString(String inString) {
		char[] inCharArray = inString.toCharArray();
		for (int i = 0, n = inCharArray.length;
			i < n; // i guaranteed >= 0 && < n.
			i++) {
			
			switch (i % 5) { // guaranteed >= 0 and < 5

				case 0: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\u000b');
					break;
				}
				case 1: {
					inCharArray[i] = (char) (inCharArray[i] ^ 'i');
					break;
				}
				case 2: {
					inCharArray[i] = (char) (inCharArray[i] ^ '=');
					break;
				}
				case 3: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\'');
					break;
				}
				default: {
					inCharArray[i] = (char) (inCharArray[i] ^ '#');
					break;
				}
			}
		}
		return new String(inCharArray);
	}
}
