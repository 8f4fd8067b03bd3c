/*
 * Writes a small XML document through EncryptedFileWriter into a temporary file, then checks that
 * XmlFileStore.loadEncoded reads it back into a JDOM tree with the same group attribute and entry
 * text.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import com.ixravik.crypto.EncryptedFileWriter;

import java.io.File;
import java.io.OutputStreamWriter;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class XmlFileStoreTest {

   @Test
   public void readsAFileWrittenWithTheSuitesCipher() throws Exception {
      File f = File.createTempFile("store", ".xml");
      f.deleteOnExit();
      OutputStreamWriter w = new EncryptedFileWriter().openWriter(f.getPath());
      w.write("<tests><group name=\"g\"><entry>one</entry></group></tests>");
      // Closing the writer flushes it before the store opens the file.
      w.close();

      Document d = new XmlFileStore(f.getPath()).loadEncoded(0);
      Element group = (Element) d.getRootElement().getChildren().get(0);
      assertEquals("g", group.getAttributeValue("name"));
      assertEquals("one", group.getChild("entry").getText());
   }
}
