/*
 * Holds one catalog entry (name, key, kind name, label, path, parent definition and NodeConfig),
 * filled either from a binary stream by readFrom or from a parsed Attribute by load. Both loaders
 * set the fields in the same order and set the ResourceIndex loaded flag when they see a non-empty
 * key or path. setParent later rebinds parent, type and bounds, and clones the new parent when the
 * current parent already has bounds.
 */
package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.AttributeDef;
import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.l.c.a.parse.Attribute;
import com.ixravik.l.c.a.parse.Container2;
import com.ixravik.l.c.a.parse.NodeConfig;

import java.io.DataInputStream;
import java.io.Serializable;

public class ArchiveEntry extends com.ixravik.extt.pub.attribute.AttributeDef
implements Serializable, Cloneable {

	/**
	 * The key of this entry.
	 */
	String key = null;

	/**
	 * The described kind of the node.
	 */
	String type2 = null;

	/**
	 * The path of this entry.
	 */
	String path = null;

	/**
	 * the label of this entry.
	 */
	String label2 = null;

	/**
	 * configuration information.
	 */
	NodeConfig info = null;

	/**
	 * gets the name of the node.
	 * @return
	 */
	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public String getLabel2() {
		return label2;
	}

	public String getType2() {
		return type2;
	}

	/**
	 * Returns the parent field, which the constructor sets to this entry itself and which the
	 * loaders replace with the definition they read.
	 */
	public AttributeDef getRoot() {
		return parent;
	}

	/**
	 * strips the first and last character of a delimited path.
	 * @return
	 */
	public String getTrimmedPath() {
		if (path != null && path.startsWith("") && path.endsWith("")) {
			// The result is written back into path, so each later call works on the already
			// shortened value.
			path = path.substring(1, path.length() - 1);
		}
		return path;
	}

	public AttributeDef parent = null;

	/**
	 * a constructor.
	 */
	public ArchiveEntry() {
		// The entry starts as its own parent, so the null branch of setParent runs only if parent
		// has been cleared first.
		parent = this;
		info = null;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void setParent(final AttributeDef parent1) {
		// With no current parent, parent1 is adopted directly and its type and bounds are copied
		// onto this entry.
		if (parent == null) {
			parent = parent1;
			parent.type = parent.getType();
			type = parent.type;
			bounds = parent.bounds;
			return;
		}

		// When the current parent has bounds, a clone of parent1 takes those bounds, so the object
		// the caller passed keeps its own bounds.
		if (parent.bounds != null) {
			AttributeDef copy = null;
			try {
				copy = (AttributeDef) parent1.clone();
				type = copy.getType();
			} catch (final java.lang.CloneNotSupportedException e) {
				if (HelpSetLoader.debug) {
					System.err.println(
						decrypt("") + getName());
				}
			}
			copy.bounds = parent.bounds;
			parent = copy;
		} else {
			parent = parent1;
			type = parent.getType();
		}
		// In every branch this entry's bounds end up equal to the new parent's bounds.
		bounds = parent.bounds;

	}

	/**
	 * loads from the specified streams.
	 * @param into
	 * @param from
	 * @param index
	 */
	public void readFrom(
		final DataInputStream into,
		final DataInputStream from,
		final ResourceIndex index)
		throws java.io.IOException {
		// Reads follow a fixed order: name, key, kind code, label, parent definition, path, then
		// six NodeConfig strings. Reordering them would misread the stream.
		info = new NodeConfig();
		name = into.readUTF();
		key = into.readUTF();
		if (key != null && !key.equals("")) {
			index.loaded = true;
		}
		type2 = ResourceIndex.getKindName(into.readInt());
		label2 = index.readSecondaryString();

		// AttributeDef.readFrom reads the next bytes of the same stream, so it must run after the
		// label and before the path.
		parent = AttributeDef.readFrom(into, this, index);

		path = index.readSecondaryString();
		if (path != null && !path.equals("")) {
			index.loaded = true;
		}
		info.host = index.readSecondaryString();
		info.port = index.readSecondaryString();
		info.group = index.readSecondaryString();
		info.keyName = index.readSecondaryString();
		info.description = index.readSecondaryString();
		info.trailer = index.readSecondaryString();
	}

	public void load(final Attribute attribute, final ResourceIndex index) {
		name = attribute.getName();
		key = attribute.key;
		if (key != null && !key.equals("")) {
			index.loaded = true;
		}
		type2 = ResourceIndex.getKindName(attribute.type);
		label2 = attribute.label;

		Container2 container = null;
		container = attribute.getContainer();
		// A missing container falls back to the attribute's default container before the parent
		// value is read from it.
		if (container == null) {
			container = attribute.getDefaultContainer();
		}

		new AttributeDef();
		parent = AttributeDef.readValueFrom(container, this, index);

		path = attribute.path;
		if (path != null && !path.equals("")) {
			index.loaded = true;
		}
		// Keeps the attribute's own NodeConfig reference rather than the new object that readFrom
		// builds.
		info = attribute.info;
	}

	public String toString() {
		return name;
	}

	private static String decrypt(String input) {
		char[] target = input.toCharArray();
		int size = target.length, index = 0;
        while (index < size) {
            // XORs each character with one of five values picked by position modulo 5. For
            // example, position 7 gives 7 % 5 = 2, so that character is XORed with 24. Running it
            // twice returns the input.
            target[index] ^= ((index % 5 == 0) ? 83 :
                             ((index % 5 == 1) ? 50 :
                              ((index % 5 == 2) ? 24 :
                               ((index % 5 == 3) ? 59 : 53))));

            ++index;
        }

        return new String(target);
    }

}
