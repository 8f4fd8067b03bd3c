/*
 * Wraps one JDOM element as a list entry. The name and id are read from and written to attributes
 * of the wrapped element, so changes made through the item change the document itself. toString
 * joins the id, a separator and the name for the list's display. getId falls back to -1 and prints
 * a message when the id attribute does not parse as an integer.
 */
package comz.cbr.gui.config;

import org.jdom.Element;

class ElementItem {
    protected Element element;
	private final XmlEditorPanel owner;

    public ElementItem(XmlEditorPanel outer, Element product) {
    	this.owner = outer;
        this.element = product;
    }

    public Element getElement() {
        return element;
    }

    public void setName(String newName) {
        // Precondition: the element already has this attribute. Its value is replaced in place and
        // no attribute is created.
        element.getAttribute(decodeString("")).setValue(newName);
    }

    public String getName() {
        return element.getAttributeValue(decodeString(""));
    }

    public String toString() {
        return new StringBuffer().append(getId()).append(decodeString("")).append(getName()).toString();
    }

    public int getId() {
        // -1 is returned whenever parsing fails, including a missing attribute, since
        // Integer.parseInt throws NumberFormatException for null.
        int code = -1;
        String id = element.getAttributeValue(decodeString(""));
        try {
            code = Integer.parseInt(id);
        }
        catch (NumberFormatException e) {
            System.out.println(new StringBuffer().append(decodeString("")).append(getName()).toString());
        }
        return code;
    }

    public void setId(int id) {
        // Same precondition as setName: the attribute must already exist on the element.
        element.getAttribute(decodeString("")).setValue(String.valueOf(id));
    }
    /**
     * XORs each char with a key chosen by its index modulo 5 and returns a string of the same
     * length.
     */
    private static String decodeString(String s) {
        char chars[] = s.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            switch (index % 5) {
            case 0:
                c ^= 0x3f;
                break;

            case 1:
                c ^= 0x5b;
                break;

            case 2:
                c ^= 0x69;
                break;

            case 3:
                c ^= 0x60;
                break;

            default:
                c ^= 0x33;
                break;
            }
            chars[index] = c;
            index++;
        }

        return new String(chars);
    }
}
