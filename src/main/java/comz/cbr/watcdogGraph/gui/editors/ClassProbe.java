package comz.cbr.watcdogGraph.gui.editors;

import java.io.Serializable;

public final class ClassProbe
implements Serializable {
	static final long serialVersionUID = -2681236812537091714L;

	static {
        boolean found = true;
        try {
            java.lang.Class probed = Class.forName(decode(""));
            if(probed == null)
            {
                found = false;
            }
        } catch(Throwable throwable)
        {
            found = false;
        }
        available = found;
    }

    private static boolean available;

    /**
     * Tells whether the probed class could be loaded
     * @return whether the probed class is available on this platform
     */
    public static boolean isAvailable() {return available;}

    private ClassProbe() {}

    // XOR-decodes the string with a five-value repeating key; the first character is always read
    private static String decode(String str) {
	 char[] chars = str.toCharArray();
	 int i = 0;
	 while (i < chars.length) {
	     int key;
	     switch (i % 5) {
	         case 0:
	             key = 88;
	             break;
	         case 1:
	             key = 89;
	             break;
	         case 2:
	             key = 83;
	             break;
	         case 3:
	             key = 63;
	             break;
	         default:
	             key = 117;
	             break;
	     }
	     chars[i] = (char) (chars[i] ^ key);
	     i++;
	 }
	
	 return new String(chars);
	} // decode()
} // ClassProbe
