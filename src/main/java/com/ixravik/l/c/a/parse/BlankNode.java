package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An OBJECT-IDENTITY definition.
 */
public class BlankNode extends StatusNode {

    public int getKind() {
        return 35;
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        writeStatus(out, aux);
        aux.writeUTF(config.title);
        aux.writeUTF(config.summary);
        aux.writeUTF(config.defaultText);
        aux.writeUTF(config.helpText);
        aux.writeUTF(config.rangeText);
        aux.writeUTF(config.footer);
    }
}
