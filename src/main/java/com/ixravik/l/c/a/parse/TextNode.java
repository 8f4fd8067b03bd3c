/*
 * Holds an OBJECT-GROUP definition, kind 36, which is TYPE_NAMES_20[4]; writeConfig adds the
 * object names after the shared status part.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * An OBJECT-GROUP definition: its OBJECTS are the values.
 */
public class TextNode extends StatusNode {

    public Vector values = new Vector();

    public int getKind() {
        return 36;
    }

    public void setCode(int status) {
        this.status = status;
    }

    public void setOptions(Vector values) {
        this.values = values;
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        writeStatus(out, aux);
        out.writeInt(values.size());
        // a group without objects ends here
        if (values.size() == 0)
            return;
        // Only a group with objects gets its names and its clause comments, item text included;
        // each value must be a String.
        for (int i = 0; i < values.size(); i++)
            out.writeUTF((String) values.elementAt(i));
        config.writeClauses(aux, true);
    }
}
