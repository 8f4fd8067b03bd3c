/*
 * Holds a MODULE-COMPLIANCE definition and writes it after the shared status part; kind 38 is
 * TYPE_NAMES_20[38 - 32], that is index 6.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A MODULE-COMPLIANCE definition: one EntryList for each MODULE clause.
 */
public class ListNode extends StatusNode {

    Vector headers = new Vector();

    public int getKind() {
        return 38;
    }

    public void setKind(int status) {
        this.status = status;
    }

    public void setItems(Vector headers) {
        this.headers = headers;
    }

    public Vector getHeaders() {
        return headers;
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        writeStatus(out, aux);
        out.writeInt(headers.size());
        for (int i = 0; i < headers.size(); i++)
            ((EntryList) headers.elementAt(i)).write(out, aux);
        config.writeClauses(aux, false);
    }
}
