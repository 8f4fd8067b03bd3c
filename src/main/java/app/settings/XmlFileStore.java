package app.settings;

import com.ixravik.crypto.EncryptedFileLoader;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jdom.Document;
import org.jdom.input.DOMBuilder;

/**
 * An XML file read into a JDOM document, either plain or encrypted with the suite's file cipher.
 */
public class XmlFileStore {
	private String path;

	public XmlFileStore(String path) {
		this.path = path;
	}

	/** Reads the plain XML file. */
	public Document load() throws Exception {
		return build(new java.io.FileInputStream(new File(path)));
	}

	/** Reads the XML file encrypted with the suite's file cipher; key is handed on to the decrypting reader. */
	public Document loadEncoded(int key) throws Exception {
		InputStream in = new EncryptedFileLoader().openDecryptedUrl(key, new File(path).toURI().toString());
		if (in == null) {
			return null;
		}
		return build(in);
	}

	private Document build(InputStream in) throws Exception {
		try {
			return new DOMBuilder().build(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
		} finally {
			in.close();
		}
	}
}
