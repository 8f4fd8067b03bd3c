/*
 * Builds one named element with an optional kind, two optional attribute definitions, an ordered
 * list of child names and a tag, taken either from a Record by fill or from a stream by readFrom.
 * While it fills its own fields, each method appends exactly one value to each of six
 * DispatcherBuilder vectors: labels, kinds, firsts, seconds, paths and tags. Because every branch
 * appends something, null or empty included, those vectors stay aligned by position across all
 * elements.
 */
package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.AttributeDef;
import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.extt.pub.attribute.SyntaxNode;
import com.ixravik.l.c.a.parse.NodeConstants;
import com.ixravik.catalog.Record;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

public class BitString implements Serializable {

	String name = null;
	String label = null;
	int index = 0;

	/**
	 * Filled in source order; fill and readFrom both size it to the child count.
	 */
	Vector childNames = null;

	AttributeDef first = null;

	AttributeDef second = null;

	String tag = null;

	/**
	 * gets the index.
	 * @return
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * gets the child names.
	 * @return
	 */
	public Vector getChildNames() {
		return childNames;
	}

	/**
	 * gets the tag.
	 * @return
	 */
	public String getTag() {
		return tag;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return name;
	}

	public AttributeDef getFirst() {
		return first;
	}

	public AttributeDef getSecond() {
		return second;
	}
	/**
	 * a constructor.
	 */
	BitString() {
		// -1 marks "no kind", the same sentinel fill tests for on the Record.
		index = -1;
	}

	void fill(
		final com.ixravik.catalog.Record source,
		final com.ixravik.extt.pub.attribute.SyntaxNode session,
		final ResourceIndex index,
		final DispatcherBuilder builder) {
		name = source.getTag();
		label = source.getChildNames();
		builder.labels.addElement(label);
		// The index parameter hides this field, so this.index is written out in full.
		if (source.index != -1) {

			this.index = source.index;
			// The kind name is looked up with the raw index before getKindCode replaces the field
			// with the converted code, so these two lines cannot be swapped.
			builder.kinds.addElement(NodeConstants.KIND_NAMES[this.index]);
			this.index = ResourceIndex.getKindCode(this.index);

		} else {
			// An empty string keeps kinds aligned with the other builder vectors when there is no
			// kind.
			builder.kinds.addElement("");
		}

		if (source.first != null) {
			first = AttributeDef.readValueFrom(source.getLabel(), this, index);
			builder.firsts.addElement(first);
		} else {
			// Null is appended so that firsts keeps one slot per element.
			builder.firsts.addElement(null);
		}
		if (source.second != null) {
			second = AttributeDef.readValueFrom(source.getName(), this, index);
			builder.seconds.addElement(second);
		} else {
			builder.seconds.addElement(null);
		}
		// Each child is appended to childNames and also joined into result, with a separator after
		// every child.
		final int max = source.getIndex().size();
		childNames = new java.util.Vector(max);
		int counter = 0;
		String result = "";
		while (counter < max) {
			final String child = (String) (source.getIndex().elementAt(counter));
			childNames.addElement(child);
			result = result + child + decrypt("");
			++counter;
		}
		// When at least one child was added, the last character of the joined string is dropped
		// before it goes into paths. With no children, paths gets the empty string.
		if (max > 0) {
			result = result.substring(0, result.length() - 1);
		}
		builder.paths.addElement(result);
		tag = source.tag;
		builder.tags.addElement(tag);
	}

	/**
	 * reads from the specified stream.
	 * @param stream
	 * @param session
	 * @param index
	 * @param builder
	 */
	void readFrom(
		final DataInputStream stream,
		final SyntaxNode session,
		final ResourceIndex index,
		final DispatcherBuilder builder)
		throws IOException {
		name = stream.readUTF();
		label = index.readSecondaryString();
		builder.labels.addElement(label);
		// A boolean flag comes before each optional part: kind, first, then second. The kind int
		// is read only when its flag is true.
		if (stream.readBoolean()) {
			this.index = stream.readInt();
			builder.kinds.addElement(NodeConstants.KIND_NAMES[this.index]);
			this.index = ResourceIndex.getKindCode(this.index);
		} else {
			builder.kinds.addElement("");
		}

		if (stream.readBoolean()) {
			first = AttributeDef.readFrom(stream, this, index);
			builder.firsts.addElement(first);
		} else {
			builder.firsts.addElement(null);
		}
		if (stream.readBoolean()) {
			second = AttributeDef.readFrom(stream, this, index);
			builder.seconds.addElement(second);
		} else {
			builder.seconds.addElement(null);
		}
		// The child count is followed by that many UTF strings and then the tag, so the count must
		// be read first.
		final int max = stream.readInt();
		childNames = new java.util.Vector(max);
		int counter = 0;
		String result = "";
		while (counter < max) {
			final String child = stream.readUTF();
			childNames.addElement(child);
			result = result + child + decrypt("");
			++counter;
		}
		if (max > 0) {
			result = result.substring(0, result.length() - 1);
		}
		builder.paths.addElement(result);
		tag = stream.readUTF();
		builder.tags.addElement(tag);
	}
	/**
	 * Same XOR scheme as in other classes but with its own five values, for example position 3
	 * gives 3 % 5 = 3 and uses 110.
	 */
	private static String decrypt(String input) {
		char[] target = input.toCharArray();
		int size = target.length, index = 0;
        while (index < size) {
            target[index] ^= ((index % 5 == 0) ? 96 :
                             ((index % 5 == 1) ? 93 :
                              ((index % 5 == 2) ? 4 :
                               ((index % 5 == 3) ? 110 : 78))));

            ++index;
        }

        return new String(target);
    }

}
