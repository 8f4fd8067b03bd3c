/*
 * Has no fields of its own, so it writes only the status fields and the clauses; it passes false
 * where ArrayNode passes true.
 */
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
        config.writeClauses(aux, false);
    }
}
