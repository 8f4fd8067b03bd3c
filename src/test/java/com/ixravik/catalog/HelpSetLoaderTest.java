/*
 * Writes objects to temporary files with standard Java serialization. Checks that the loader in
 * local-file mode reads back a serialized book but refuses a file that holds a different class.
 */
package com.ixravik.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ixravik.extt.pub.attribute.ResourceIndex;

public class HelpSetLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Serializes one object into a new file in the temporary folder, which the rule deletes after
     * the test.
     */
    private File write(String name, Object o) throws Exception {
        File f = tmp.newFile(name);
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
        out.writeObject(o);
        out.close();
        return f;
    }

    /** local-file mode reads a book written as the loader writes it, and no other kind of object */
    @Test
    public void localFileModeReadsBooksOnly() throws Exception {
        ResourceIndex index = new ResourceIndex(
            getClass().getResourceAsStream("/com/ixravik/l/c/a/parse/REGISTRY-TEST-MIB.txt"), new HelpSetLoader());
        // The owner and its entries table are set by hand before writing, so the serialized book
        // carries a loader that lists it under its own name.
        index.owner = new HelpSetLoader();
        index.owner.entries = new Hashtable();
        index.owner.entries.put(index.name, index);
        File book = write("book.ser", index);
        File other = write("other.ser", new File("notes.txt"));

        HelpSetLoader loader = new HelpSetLoader();
        loader.setLocalFile(true);
        // The path is passed inside double quotes. A refused class comes out as HelpLoadException,
        // whose message starts with the InvalidClassException text.
        assertEquals("REGISTRY-TEST-MIB", loader.loadFile("\"" + book.getPath() + "\"").getName());
        try {
            loader.loadFile("\"" + other.getPath() + "\"");
            fail("not a book");
        } catch (HelpLoadException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("java.io.InvalidClassException"));
        }
    }
}
