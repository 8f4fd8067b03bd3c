/*
 * Wraps one JDOM element so it can sit in a JList model. The name and the numeric index are
 * attributes of the element, so the setters change the document itself. toString gives the text
 * the list shows: the index, then a separator, then the name.
 */
package comz.cbr.gui.data;

import org.jdom.Element;

class ElementItem {
    public ElementItem(XmlListPanel parent, Element e) {
        owner = parent;
        element = e;
    }

    public Element getElement() {
        return element;
    }

    /**
     * The attribute must already exist, since JDOM's getAttribute gives null for a missing one.
     */
    public void setName(String n) {

        element.getAttribute(decodeString("")).setValue(n);
    }

    public String getName() {
        String n = element.getAttributeValue(decodeString(""));
        return n;
    }

    public String toString() {
        String val = (new StringBuffer().append(getIndex()).append(decodeString("")).append(getName())).toString();
        return val;
    }

    /**
     * An index that is missing or not a number is reported on standard output and returned as -1,
     * e.g. "abc" gives -1.
     */
    public int getIndex() {
        String i = element.getAttributeValue(decodeString(""));
        int index;

        try {
            index = Integer.parseInt(i);
        } catch (NumberFormatException ne) {
            System.out.println((new StringBuffer()).append(decodeString("")).
                    append(getName()).toString());
            index = -1;
        }; // end catch
        return index;
    }

    public void setIndex(int index) {
        element.getAttribute(decodeString("")).setValue(String.valueOf(index));
    }

    protected Element element;

    private final XmlListPanel owner;

    /**
     * Decodes string: reverses XOR operation
     */
    private static String decodeString(String s) {
        // Uses the same five-key positional XOR as the other classes, but with its own keys.
        if (s.length() == 0) return s;
        char[] data = s.toCharArray();
        int i = 0, n = data.length;
        do {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 70; // 'F'
                    break;

                case 1:
                    key = 93; // ']'
                    break;

                case 2:
                    key = 123; // '{'
                    break;

                case 3:
                    key = 114; // 'r'
                    break;

                default:
                    key = 23; // '\027'
                    break;
            }
            data[i] = (char) (data[i] ^ key);
        } while (++i < n);

        return new String(data);
    }
}
