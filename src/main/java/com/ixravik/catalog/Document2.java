package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.extt.pub.attribute.SyntaxNode;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.l.c.a.parse.Index;
import com.ixravik.l.c.a.parse.NodeConfig;

import java.io.DataInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Document2 is a model read from an Index or a stream.
 */
public class Document2 implements Serializable {

	/**
	 * the name taken from the resource index.
	 */
	String name = null;

	/**
	 * the resource indicator.
	 */
	ResourceIndex session = null;

	/**
	 * gives the kind contained in this Document2.
	 */
	String kind = null;

	/**
	 * the version of this Document2.
	 */
	int version = 0;


	/**
	 * the resource key within this Document2.
	 */
	Key resource = null;

	/**
	 * the name of the resource entry.
	 */
	String key = null;

	/**
	 * child keys contained in this Document2.
	 */
	Vector items = null;

	/**
	 * the title of this Document2.
	 */
	String title = null;

	/**
	 * a description for this Document2.
	 */
	String description = null;

	/**
	 * stores informational configurations.
	 */
	NodeConfig info = null;

	/**
	 * Constructor
	 */
	public Document2() {
		name = null;
		session = null;
		info = null;
	}

	/**
	 * gets the title of this Document2.
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * gets the resource key reference for this Document2.
	 * @return the index
	 */
	public Key getResource() {
		if (resource == null) {
			final SyntaxNode e = session.getEntryByName(key);
			if (e != null) {
				resource = new Key(e.getPathIds());
			}
		}
		return resource;
	}

	/**
	 * gets the name of the resource entry.
	 * @return
	 */
	public String getKey() {
		return key;
	}

	/**
	 * gets the name of this Document2.
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * gets the kind of this Document2.
	 * @return the kind
	 */
	public String getKind() {
		return kind;
	}


	/**
	 * gets the description of this Document2.
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * the child items of this Document2.
	 * @return the items
	 */
	public Vector getItems() {
		return items;
	}

	/**
	 * loads from the specified index.
	 * @param source
	 * @param session
	 */
	public void load(
		final Index source,
		final ResourceIndex session) {

		info = new NodeConfig();
		this.session = session;
		name = session.getName();
		kind = source.getName();
		title = source.getTitle();
		description = source.getDescription();
		key = source.getItem().getName();
		items = source.getItems();
		version = source.getVersion();

		info.host = source.config.host;
		info.baseName = source.config.baseName;
		info.group = source.config.group;
		info.keyName = source.config.keyName;
		info.levelName = source.config.levelName;
	}

	/**
	 * loads from the specified stream.
	 * @param stream
	 * @param session
	 */
	public void readFrom(final DataInputStream stream, final ResourceIndex session)
			throws java.io.IOException {
		info = new NodeConfig();
		this.session = session;
		name = session.getName();
		kind = stream.readUTF();
		if (HelpSetLoader.debug) {
			System.err.println(decrypt("") + kind);
		}

		title = session.readSecondaryString();
		description = session.readSecondaryString();
		if (HelpSetLoader.debug) {
			System.err.println(decrypt("") + title);
			System.err.println(decrypt("") + description);
		}

		key = stream.readUTF();
		if (HelpSetLoader.debug) {
			System.err.println(decrypt("") + key);
		}

		final int count = stream.readInt();

		if (items == null) {
			items = new Vector();
		}
		int u = 0;
		while (u < count) {
			if (HelpSetLoader.debug) {
				System.err.println(decrypt("") + count + decrypt(""));
			}
			items.addElement(stream.readUTF());
			++u;
		}

		version = stream.readInt();

		info.host = session.readSecondaryString();
		info.baseName = session.readSecondaryString();
		info.group = session.readSecondaryString();
		info.keyName = session.readSecondaryString();
		info.levelName = session.readSecondaryString();
	}

	/**
	 * returns the kind of the Document2.
	 */
	public String toString() {
		return kind;
	}

	/**
	 * provides a detail overview of this Document2.
	 */
	public String describe() {

		final StringBuffer list = new StringBuffer();
		list.append(kind + decrypt(""));
		if (resource != null) {
			list.append(decrypt("") + resource);
		} else {
			if (key != null) {
				list.append(decrypt("") + key);
			}
		}
		if (items != null) {
			list.append(decrypt(""));
			final Enumeration enume = items.elements();
			while (enume.hasMoreElements()) {
				list.append(String.valueOf(enume.nextElement()) + " ");
			}
			list.append("");
		}
		if (title != null) {
			list.append(decrypt("") + title);
		}
		if (description != null) {
			list.append(decrypt("") + description);
		}
		list.append(decrypt("") + version);
		return list.toString();
	}

	private static String decrypt(String input) {
		char[] target = input.toCharArray();
		int size = target.length, index = 0;
        while (index < size) {
            target[index] ^= ((index % 5 == 0) ? 91 :
                             ((index % 5 == 1) ? 81 :
                              ((index % 5 == 2) ? 18 :
                               ((index % 5 == 3) ? 47 : 38))));

            ++index;
        }

        return new String(target);
    }
}
