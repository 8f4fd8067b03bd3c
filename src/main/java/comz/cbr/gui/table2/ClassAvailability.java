package comz.cbr.gui.table2;

import java.io.Serializable;

public final class ClassAvailability
 implements Serializable {

    static final long serialVersionUID = -2681236812537091714L;

    public static boolean isAvailable() {
        return available;
    }

    /**
     * XORs each character with one of five keys picked by its index modulo 5.
     */
    private static String decodeString(String s) {
        int i = 0;
        char chars[] = s.toCharArray();
        while (i < chars.length) {
            int j;
            switch(i % 5) {
            case 0: // '\0'
                j = 35;
                break;

            case 1: // '\001'
                j = 89;
                break;

            case 2: // '\002'
                j = 68;
                break;

            case 3: // '\003'
                j = 25;
                break;

            default:
                j = 56;
                break;
            }
            chars[i] = (char)(chars[i] ^ j);
            i++;
        }
        return new String(chars);
    }

    /**
     * Private, so the class is used only through its static state.
     */
    private ClassAvailability() {
    }

    private static boolean available = false;

    static {
        try {
            // Set to true first and cleared if the lookup fails; any Throwable, including
            // class-loading errors, counts as unavailable.
            available = true;
            if(Class.forName(decodeString("")) == null)
                available = false;
        }
        catch(Throwable ex) {
            available = false;
        }
    }


}
