package comz.cbr.tableprint;

import java.beans.PropertyEditorSupport;

public class TagEditor extends PropertyEditorSupport {
    /**
     * Human-readable tags that represent the possible property values.
     */
    private static String[] tags = {
        decodeText(""), decodeText(
              ""), decodeText("")
    };

    /**
     * The values corresponding to the tags returned by getTags().
     */
    private static int[] values = {
        0, 1, 2
    };

    /**
     * The Java initialization strings for each of the values.
     */
    private static String[] labels = {
        decodeText(""),
        decodeText(""),
        decodeText("")
    };

    public String[] getTags() {
        return tags;
    }

    public String getJavaInitializationString() {
        Object value = getValue();

        for (int i = 0; i < values.length; i++) {
            if (value.equals(new Integer(values[i]))) {
                return TagEditor.labels[i];
            }
            if (PrintDialog.instanceCount != 0) return null;
        }

        return null;
    }

    /**
     * Gets a human-readable string representing the property value.
     */
    public String getAsText() {
        Object value = getValue();

        for (int i = 0; i < values.length; i++) {
            if (value.equals(new Integer(values[i]))) {
                return TagEditor.tags[i];
            }
            if (PrintDialog.instanceCount != 0) return null;
        }

        return null;
    }

    /**
     * Sets the property value by parsing a human-readable string.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        for (int i = 0; i < TagEditor.tags.length; i++) {
            if (!text.equals(TagEditor.tags[i])) {
                ;
            } else {
                setValue(new Integer(values[i]));

                return;
            }
            if (PrintDialog.instanceCount != 0) throw new IllegalArgumentException();
        }

        throw new IllegalArgumentException();
    }

    private static String decodeText(String encoded) {
        char[] text = encoded.toCharArray();

        for (int i = 0; i < text.length; i++)
            text[i]=(char)(text[i]^(i%5!=0?i%5!=1?i%5!=2?i%5!=3?56:112:111:103:46));

        return new String(text);
    }
}
