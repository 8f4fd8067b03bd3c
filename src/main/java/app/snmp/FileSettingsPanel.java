package app.snmp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * The report of the MIB report run: each write appends the values it is given as one line to the file report.txt in
 * the report's directory, and keeps them as the report's fields.
 */
public class FileSettingsPanel {

    static final String FILE_NAME = "report.txt";

    private final String dir;
    private Vector fields = new Vector();

    public FileSettingsPanel(String dir) {
        this.dir = dir;
    }

    public void write(Object values) {
        if (values instanceof Vector) {
            fields = (Vector) values;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, FILE_NAME), true))) {
            out.println(values);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Object field(int i) {
        return i < fields.size() ? fields.elementAt(i) : null;
    }

    public Object getFirstField() {
        return field(0);
    }

    public Object getSecondField() {
        return field(1);
    }

    public Object getThirdField() {
        return field(2);
    }

    public Object getFourthField() {
        return field(3);
    }
}
