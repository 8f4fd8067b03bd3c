/*
 * Builds SyntaxNode and NodeHeader descriptions in two ways: the apply and build methods read
 * already parsed tree objects, and the read methods read a DataInputStream. Each apply or build
 * method is paired with a read method that fills the same fields. dispatchNode and readNode pick a
 * handler by kind code, while readEntry, readHeader and readTreeNode feed headers and child
 * records into the target node. Both paths share the ResourceIndex: read methods take their
 * secondary strings from it, most handlers set its loaded flag or its first or last node, and
 * control nodes look up attributes and named entries in it. Read methods consume fields in a fixed
 * order, so the stream must match that order exactly, and many branches depend on the static
 * Settings.guard flag.
 */
package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.AttributeDef;
import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.extt.pub.attribute.SyntaxNode;
import com.ixravik.l.c.a.parse.ArrayNode;
import com.ixravik.l.c.a.parse.BlankNode;
import com.ixravik.l.c.a.parse.ChildNode;
import com.ixravik.l.c.a.parse.EntryList;
import com.ixravik.l.c.a.parse.EntryRecord;
import com.ixravik.l.c.a.parse.ListNode;
import com.ixravik.l.c.a.parse.MapNode;
import com.ixravik.l.c.a.parse.NodeConfig;
import com.ixravik.l.c.a.parse.NodeConstants;
import com.ixravik.l.c.a.parse.Node2;
import com.ixravik.l.c.a.parse.TextNode;
import com.ixravik.l.c.a.parse.TreeNode2;
import com.ixravik.l.c.a.parse.TreeNode3;
import com.ixravik.l.c.a.parse.TypedNode;
import com.ixravik.monitor.test.Settings;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Holds only static conversion methods; the class declares no instance fields, so a serialized
 * instance carries no data of its own.
 */
public class StateRecord implements Serializable, NodeConstants
{

	StateRecord()
	{
	}

	/**
	 * Adds one entry's name, label, kind code and two optional values to the parallel vectors of
	 * nodeheader. With Settings.guard false, an unflagged entry goes to names and labels, and a
	 * flagged one goes to flaggedNames and flaggedLabels with its kind code in flaggedCodes. Each
	 * present value is converted with AttributeDef.readValueFrom and appended. An absent value
	 * appends null only for a flagged entry, so a flagged entry adds one item to each value
	 * vector, while an unflagged entry adds one only per present value.
	 */
	public static void appendEntry(EntryRecord record, SyntaxNode syntaxnode, ResourceIndex resourceindex, NodeHeader nodeheader)
	{
		boolean guard = Settings.guard;
		String s = record.getName();
		boolean flag = record.flagged;
		String s1 = record.getLabel();
		if(!guard)
		{
			if(!flag)
			{
				nodeheader.names.addElement(s);
				nodeheader.labels.addElement(s1);
				if(guard)
				{
					nodeheader.flaggedNames.addElement(s);
					nodeheader.flaggedLabels.addElement(s1);
				}
			} else
			{
				nodeheader.flaggedNames.addElement(s);
				nodeheader.flaggedLabels.addElement(s1);
			}
		} else
		{
			nodeheader.flaggedLabels.addElement(s1);
		}
		// The raw code is reduced through ResourceIndex.getKindCode before it is stored, and only
		// flagged entries record it.
		if(flag)
			nodeheader.flaggedCodes.addElement(new Integer(ResourceIndex.getKindCode(record.getCode())));
		boolean flag1 = record.getFirstValue() != null;
		firstValue:
		{
			if(!guard)
			{
				if(flag1)
				{
					nodeheader.firstValues.addElement(AttributeDef.readValueFrom(record.getFirstValue(), syntaxnode, resourceindex));
					if(!guard)
						break firstValue;
				}
				// There is no first value, so fall back to the flagged state; the null below is
				// then appended only for a flagged entry.
				flag1 = flag;
			}
			if(flag1)
				nodeheader.firstValues.addElement(null);
		}
		boolean flag2 = record.getSecondValue() != null;
		if(!guard)
		{
			if(flag2)
			{
				nodeheader.secondValues.addElement(AttributeDef.readValueFrom(record.getSecondValue(), syntaxnode, resourceindex));
				if(!guard)
					return;
			}
			// The second value follows the same rule: a null placeholder is added only for a
			// flagged entry that has no second value.
			flag2 = flag;
		}
		if(flag2)
			nodeheader.secondValues.addElement(null);
	}

	/**
	 * Reads one entry in this layout: UTF name, boolean flagged, secondary label through
	 * resourceindex, int code, boolean hasFirst, an AttributeDef when hasFirst is set, boolean
	 * hasSecond, and an AttributeDef when hasSecond is set. The vectors of nodeheader are filled
	 * by the same rules as appendEntry, so a header read from a stream matches one built from an
	 * EntryList.
	 */
	public static void readEntry(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex, NodeHeader nodeheader)
		throws IOException
	{
		boolean guard = Settings.guard;
		String s = datainputstream.readUTF();
		boolean flag = datainputstream.readBoolean();
		String s1 = resourceindex.readSecondaryString();
		if(!guard)
		{
			if(!flag)
			{
				nodeheader.names.addElement(s);
				nodeheader.labels.addElement(s1);
				if(guard)
				{
					nodeheader.flaggedNames.addElement(s);
					nodeheader.flaggedLabels.addElement(s1);
				}
			} else
			{
				nodeheader.flaggedNames.addElement(s);
				nodeheader.flaggedLabels.addElement(s1);
			}
		} else
		{
			nodeheader.flaggedLabels.addElement(s1);
		}
		// The code is read for every entry, flagged or not, which keeps the stream aligned even
		// though only flagged entries keep it.
		int i = ResourceIndex.getKindCode(datainputstream.readInt());
		boolean flag1 = flag;
		if(!guard)
		{
			if(flag1)
				nodeheader.flaggedCodes.addElement(new Integer(i));
			// This boolean tells whether a first AttributeDef follows.
			flag1 = datainputstream.readBoolean();
		}
		boolean flag2 = flag1;
		firstValue:
		{
			if(!guard)
			{
				if(flag2)
				{
					AttributeDef attributedef = AttributeDef.readFrom(datainputstream, syntaxnode, resourceindex);
					nodeheader.firstValues.addElement(attributedef);
					if(!guard)
					{
						// After a first value, the next boolean announces the second value. The
						// break skips the placeholder path, which reads that same boolean itself,
						// so it is consumed exactly once.
						flag2 = datainputstream.readBoolean();
						break firstValue;
					}
				}
				// There is no first value, so reuse the flagged state to decide whether to append
				// a null placeholder.
				flag2 = flag;
			}
			if(!guard)
			{
				if(flag2)
					nodeheader.firstValues.addElement(null);
				// The second value's presence flag is read on this path too, keeping both paths at
				// the same stream position.
				flag2 = datainputstream.readBoolean();
			}
		}
		boolean flag3 = flag2;
		if(!guard)
		{
			if(flag3)
			{
				AttributeDef attributedef1 = AttributeDef.readFrom(datainputstream, syntaxnode, resourceindex);
				nodeheader.secondValues.addElement(attributedef1);
				if(!guard)
					return;
			}
			// There is no second value, so a flagged entry gets a null placeholder, as in
			// appendEntry.
			flag3 = flag;
		}
		if(flag3)
			nodeheader.secondValues.addElement(null);
	}

	/**
	 * Builds a NodeHeader from an EntryList: the list's name, its parts joined into partsText, and
	 * one appendEntry call per entry record. The variable k first counts parts and is then reused
	 * as the entry count, while l resets to 0 to start the entry loop.
	 */
	public static NodeHeader buildHeader(EntryList entrylist, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		NodeHeader nodeheader = new NodeHeader();
		nodeheader.name = entrylist.getName();
		int i = entrylist.getParts().size();
		int j = i;
		if(!guard)
		{
			// partsText is initialised to an empty string only when parts exist; with no parts it
			// keeps whatever NodeHeader gives it.
			if(j > 0)
				nodeheader.partsText = "";
			j = 0;
		}
		int k = j;
		int l;
		while(true)
		{
			parts:
			{
				if(k < i)
				{
					// Each part is followed by the separator from xorDecode. Parts P and Q give P,
					// separator, Q, separator, and the trim below then drops the final character.
					nodeheader.partsText = nodeheader.partsText + (String)entrylist.getParts().elementAt(k) + xorDecode("");
					k++;
					if(guard)
						break parts;
					if(!guard)
						continue;
				}
				l = i;
				if(guard)
					break;
				if(l > 0)
					nodeheader.partsText = nodeheader.partsText.substring(0, nodeheader.partsText.length() - 1);
				// From here on, k holds the number of entries for the second loop.
				k = entrylist.getEntries().size();
			}
			l = 0;
			break;
		}
		int i1 = l;
		while(i1 < k)
		{
			EntryRecord entryrecord = (EntryRecord)entrylist.getEntries().elementAt(i1);
			// Entries are appended in list order, so the header's vectors follow the order of the
			// EntryList.
			appendEntry(entryrecord, syntaxnode, resourceindex, nodeheader);
			i1++;
			if(guard)
				break;
		}
		return nodeheader;
	}

	/**
	 * Stream counterpart of buildHeader, with this layout: UTF name, int part count, that many UTF
	 * parts, int entry count, then each entry in readEntry's layout. A zero or negative part count
	 * leaves partsText untouched, and a zero or negative entry count reads no entries.
	 */
	public static NodeHeader readHeader(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		NodeHeader nodeheader = new NodeHeader();
		nodeheader.name = datainputstream.readUTF();
		int i = datainputstream.readInt();
		int j = i;
		if(!guard)
		{
			if(j > 0)
				nodeheader.partsText = "";
			j = 0;
		}
		int k = j;
		int l;
		while(true)
		{
			parts:
			{
				if(k < i)
				{
					nodeheader.partsText = nodeheader.partsText + datainputstream.readUTF() + xorDecode("");
					k++;
					if(guard)
						break parts;
					if(!guard)
						continue;
				}
				l = i;
				if(guard)
					break;
				if(l > 0)
					nodeheader.partsText = nodeheader.partsText.substring(0, nodeheader.partsText.length() - 1);
				// The entry count is read only after all the parts, matching the stream order.
				k = datainputstream.readInt();
			}
			l = 0;
			break;
		}
		int i1 = l;
		while(i1 < k)
		{
			readEntry(datainputstream, syntaxnode, resourceindex, nodeheader);
			i1++;
			if(guard)
				break;
		}
		return nodeheader;
	}

	/**
	 * Copies a TreeNode3's code, name, label and alternate name into the syntax node and derives
	 * comment from the code through ResourceIndex.getLevelName. Each child becomes a ChildRecord
	 * appended to listA in the tree node's order. The config object is shared with the tree node
	 * rather than copied, so a change through either side is seen by both.
	 */
	static void applyTreeNode(TreeNode3 treenode3, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = treenode3.getCode();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.name = treenode3.getName();
		syntaxnode.literal = treenode3.getLabel();
		syntaxnode.hint = treenode3.getAltName();
		int i = treenode3.getChildren().size();
		int j = 0;
		while(j < i)
		{
			ChildRecord childrecord = new ChildRecord();
			childrecord.applyChild((ChildNode)treenode3.getChildren().elementAt(j), syntaxnode, resourceindex);
			syntaxnode.listA.addElement(childrecord);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = treenode3.config;
	}

	/**
	 * Stream form of applyTreeNode, with this layout: int code, UTF name, secondary literal and
	 * hint, int child count, and each child through ChildRecord.readChild. Seven secondary strings
	 * then fill a fresh NodeConfig in the order title, summary, childText, defaultText, helpText,
	 * rangeText, footer.
	 */
	static void readTreeNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = datainputstream.readInt();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.name = datainputstream.readUTF();
		syntaxnode.literal = resourceindex.readSecondaryString();
		syntaxnode.hint = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = 0;
		while(j < i)
		{
			ChildRecord childrecord = new ChildRecord();
			childrecord.readChild(datainputstream, syntaxnode, resourceindex);
			syntaxnode.listA.addElement(childrecord);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.childText = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	// Applies a parsed node to the syntax node according to the node's type code.
	public static void dispatchNode(TreeNode2 treenode2, int i, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		TreeNode2 node = treenode2;
		mapNode:
		{
			textNode:
			{
				blankNode:
				{
					controlNode:
					{
						arrayNode:
						{
							typedNode:
							{
								if(!guard)
								{
									// The switch reads the node's own getKind(). Each labelled
									// break jumps past the matching block, so the handler that
									// runs is the first statement after that label: 32 control
									// state, 34 map, 35 blank, 36 text, 37 array, 39 typed, and 38
									// leaves the switch to reach the list handler. Kind 1 applies
									// only the base config, and unknown kinds change nothing.
									switch(node.getKind())
									{
									case 1:
										applyBaseNode(treenode2, syntaxnode, resourceindex);
										return;

									case 32:
										break controlNode;

									case 33:
										applyTreeNode((TreeNode3)treenode2, syntaxnode, resourceindex);
										// A tree node is recorded as resourceindex.last, and a map
										// node becomes resourceindex.first further down.
										resourceindex.last = syntaxnode;
										resourceindex.loaded = true;
										return;

									case 34:
										break mapNode;

									case 35:
										break blankNode;

									case 36:
										break textNode;

									case 37:
										break arrayNode;

									case 38:
										node = treenode2;
										break;

									case 39:
										break typedNode;

									default:
										return;
									}
								}
								applyListNode((ListNode)node, syntaxnode, resourceindex);
								resourceindex.loaded = true;
								// With Settings.guard false, each block returns right after its
								// handler, so exactly one handler runs per call.
								if(!guard)
									return;
							}
							applyTypedNode((TypedNode)treenode2, syntaxnode, resourceindex);
							resourceindex.loaded = true;
							if(!guard)
								return;
						}
						applyArrayNode((ArrayNode)treenode2, syntaxnode, resourceindex);
						resourceindex.loaded = true;
						if(!guard)
							return;
					}
					// Like kind 1, the control-state path leaves resourceindex.loaded unchanged.
					applyControlState((Node2)treenode2, syntaxnode, resourceindex);
					if(!guard)
						return;
				}
				applyBlankNode((BlankNode)treenode2, syntaxnode, resourceindex);
				resourceindex.loaded = true;
				if(!guard)
					return;
			}
			applyTextNode((TextNode)treenode2, syntaxnode, resourceindex);
			resourceindex.loaded = true;
			if(!guard)
				return;
		}
		applyMapNode((MapNode)treenode2, syntaxnode, resourceindex);
		resourceindex.first = syntaxnode;
		resourceindex.loaded = true;
		if(!guard)
			return;
		applyBaseNode(treenode2, syntaxnode, resourceindex);
	}

	// Reads a node of the given type code from the stream into the syntax node.
	public static void readNode(DataInputStream datainputstream, int i, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		mapNode:
		{
			textNode:
			{
				blankNode:
				{
					controlNode:
					{
						arrayNode:
						{
							// Uses the same kind codes as dispatchNode, but the stream handler for
							// 39 is readFieldNode, whose layout fills note the way applyTypedNode
							// does. The labelled breaks land on the handler after each label: for
							// example, 36 breaks out of textNode, reaches readTextNode, and
							// returns.
							switch(i)
							{
							case 1:
								readBaseNode(datainputstream, syntaxnode, resourceindex);
								return;

							case 32:
								break controlNode;

							case 33:
								readTreeNode(datainputstream, syntaxnode, resourceindex);
								resourceindex.last = syntaxnode;
								resourceindex.loaded = true;
								return;

							case 34:
								break mapNode;

							case 35:
								break blankNode;

							case 36:
								break textNode;

							case 37:
								break arrayNode;

							case 38:
								// List nodes are read inside the switch rather than after a label.
								readListNode(datainputstream, syntaxnode, resourceindex);
								resourceindex.loaded = true;
								if(guard)
									break;
								return;

							case 39:
								break;

							default:
								return;
							}
							readFieldNode(datainputstream, syntaxnode, resourceindex);
							resourceindex.loaded = true;
							if(!guard)
								return;
						}
						readArrayNode(datainputstream, syntaxnode, resourceindex);
						resourceindex.loaded = true;
						if(!guard)
							return;
					}
					readControlState(datainputstream, syntaxnode, resourceindex);
					if(!guard)
						return;
				}
				readBlankNode(datainputstream, syntaxnode, resourceindex);
				resourceindex.loaded = true;
				if(!guard)
					return;
			}
			readTextNode(datainputstream, syntaxnode, resourceindex);
			resourceindex.loaded = true;
			if(!guard)
				return;
		}
		readMapNode(datainputstream, syntaxnode, resourceindex);
		resourceindex.first = syntaxnode;
		resourceindex.loaded = true;
		if(!guard)
			return;
		readBaseNode(datainputstream, syntaxnode, resourceindex);
	}

	/**
	 * Reads a list node with this layout: int code, secondary literal and hint, int header count,
	 * and each header through readHeader into listB. Six config strings follow: title, summary,
	 * defaultText, helpText, rangeText, footer. Unlike readTreeNode, this layout has no name and
	 * no childText.
	 */
	static void readListNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = datainputstream.readInt();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = resourceindex.readSecondaryString();
		syntaxnode.hint = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = 0;
		while(j < i)
		{
			NodeHeader nodeheader = readHeader(datainputstream, syntaxnode, resourceindex);
			syntaxnode.listB.addElement(nodeheader);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Headers are built with buildHeader and kept in the ListNode's order in listB, and the config
	 * object is shared with the list node.
	 */
	static void applyListNode(ListNode listnode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = listnode.getCode();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = listnode.getLabel();
		syntaxnode.hint = listnode.getAltName();
		int i = listnode.getHeaders().size();
		int j = 0;
		while(j < i)
		{
			EntryList entrylist = (EntryList)listnode.getHeaders().elementAt(j);
			NodeHeader nodeheader = buildHeader(entrylist, syntaxnode, resourceindex);
			syntaxnode.listB.addElement(nodeheader);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = listnode.config;
	}

	/**
	 * Reads a map node with this layout: secondary literal, UTF caption and tooltip, secondary
	 * helpText, a one-byte name count and the names, a one-byte value count and the values. Seven
	 * config strings follow: title, summary, keyText, valueText, entryText, helpText, footer. No
	 * slot code is read for this kind.
	 */
	static void readMapNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.literal = resourceindex.readSecondaryString();
		syntaxnode.caption = datainputstream.readUTF();
		syntaxnode.tooltip = datainputstream.readUTF();
		syntaxnode.helpText = resourceindex.readSecondaryString();
		// DataInputStream.read() yields a single unsigned byte, so the count is at most 255. At
		// end of stream it returns -1, and new Vector(-1) throws IllegalArgumentException.
		int i = datainputstream.read();
		syntaxnode.names = new Vector(i);
		int j = 0;
		while(true)
		{
			if(j < i)
			{
				String s = resourceindex.readSecondaryString();
				syntaxnode.names.addElement(s);
				j++;
				if(guard)
					break;
				if(!guard)
					continue;
			}
			// The value count is a separate byte, so names and values read here can differ in
			// length, unlike in applyMapNode.
			j = datainputstream.read();
			syntaxnode.values = new Vector(j);
			break;
		}
		int k = 0;
		while(k < j)
		{
			String s1 = resourceindex.readSecondaryString();
			syntaxnode.values.addElement(s1);
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.keyText = resourceindex.readSecondaryString();
		syntaxnode.config.valueText = resourceindex.readSecondaryString();
		syntaxnode.config.entryText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Takes names and values pairwise from getEntry, element 0 as the name and element 1 as the
	 * value, so both vectors grow together. The config object is shared with the MapNode.
	 */
	static void applyMapNode(MapNode mapnode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.literal = mapnode.getOwner();
		syntaxnode.caption = mapnode.getKeyName();
		syntaxnode.tooltip = mapnode.getValueName();
		syntaxnode.helpText = mapnode.getDescription();
		int i = mapnode.getEntryCount();
		syntaxnode.names = new Vector(i);
		syntaxnode.values = new Vector(i);
		int j = 0;
		while(j < i)
		{
			String as[] = mapnode.getEntry(j);
			syntaxnode.names.addElement(as[0]);
			syntaxnode.values.addElement(as[1]);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = mapnode.config;
	}

	/**
	 * Reads a field node with this layout: int code, secondary literal and hint, int option count,
	 * and that many UTF options joined into note. Seven config strings follow: title, summary,
	 * itemText, defaultText, helpText, rangeText, footer. With a zero count, note keeps its
	 * previous value.
	 */
	static void readFieldNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = datainputstream.readInt();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = resourceindex.readSecondaryString();
		syntaxnode.hint = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.note = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			// Options are joined as in buildHeader, each followed by the separator, and the last
			// character is removed after the loop.
			syntaxnode.note = syntaxnode.note + datainputstream.readUTF() + xorDecode("");
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.note = syntaxnode.note.substring(0, syntaxnode.note.length() - 1);
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.itemText = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Joins the TypedNode's options into note the same way readFieldNode does. Each option goes
	 * through string concatenation, so a non-string element contributes its toString text and a
	 * null element contributes the text null.
	 */
	static void applyTypedNode(TypedNode typednode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = typednode.getCode();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = typednode.getLabel();
		syntaxnode.hint = typednode.getAltName();
		int i = typednode.options.size();
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.note = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			syntaxnode.note = syntaxnode.note + typednode.options.elementAt(k) + xorDecode("");
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.note = syntaxnode.note.substring(0, syntaxnode.note.length() - 1);
		syntaxnode.config = typednode.config;
	}

	/**
	 * Reads a text node. The node is registered in resourceindex.lookup under its current name
	 * before anything is read, so the name must already be set. The layout is int code, secondary
	 * literal and hint, int part count, the UTF parts, then seven config strings. A zero count
	 * returns at once: parts, joinedParts and config stay as they were, and no config strings are
	 * consumed.
	 */
	static void readTextNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		resourceindex.lookup.put(syntaxnode.name, syntaxnode);
		syntaxnode.slotIndex = datainputstream.readInt();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = resourceindex.readSecondaryString();
		syntaxnode.hint = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		if(!guard)
		{
			if(i == 0)
				return;
			syntaxnode.parts = new Vector(i);
		}
		StringBuffer stringbuffer = new StringBuffer();
		int j = 0;
		while(j < i)
		{
			String s = datainputstream.readUTF();
			// parts keeps each string on its own, while joinedParts holds them all joined with the
			// separator, minus the last character.
			syntaxnode.parts.addElement(s);
			stringbuffer.append(s + xorDecode(""));
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
		{
			syntaxnode.joinedParts = stringbuffer.toString();
			syntaxnode.joinedParts = syntaxnode.joinedParts.substring(0, syntaxnode.joinedParts.length() - 1);
		}
		// The config order is title, summary, itemText, defaultText, helpText, rangeText, footer.
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.itemText = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Mirrors readTextNode from a TextNode, including the early return for zero values, which
	 * leaves config unassigned. Otherwise the config object is shared with the text node.
	 */
	static void applyTextNode(TextNode textnode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		resourceindex.lookup.put(syntaxnode.name, syntaxnode);
		syntaxnode.slotIndex = textnode.getCode();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = textnode.getLabel();
		syntaxnode.hint = textnode.getAltName();
		int i = textnode.values.size();
		if(!guard)
		{
			if(i == 0)
				return;
			syntaxnode.parts = new Vector(i);
		}
		StringBuffer stringbuffer = new StringBuffer();
		int j = 0;
		while(j < i)
		{
			String s = (String)textnode.values.elementAt(j);
			syntaxnode.parts.addElement(s);
			stringbuffer.append(s + xorDecode(""));
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
		{
			syntaxnode.joinedParts = stringbuffer.toString();
			syntaxnode.joinedParts = syntaxnode.joinedParts.substring(0, syntaxnode.joinedParts.length() - 1);
		}
		syntaxnode.config = textnode.config;
	}

	/**
	 * Only title and footer are copied into a new NodeConfig, so later changes to the source
	 * config do not reach this one, whereas the other apply methods share the config object.
	 */
	static void applyBaseNode(TreeNode2 treenode2, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = treenode2.config.title;
		syntaxnode.config.footer = treenode2.config.footer;
	}

	/**
	 * The layout is just two secondary strings, title and then footer.
	 */
	static void readBaseNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Layout: int code, secondary literal and hint, then six config strings: title, summary,
	 * defaultText, helpText, rangeText, footer.
	 */
	static void readBlankNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		syntaxnode.slotIndex = datainputstream.readInt();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = resourceindex.readSecondaryString();
		syntaxnode.hint = resourceindex.readSecondaryString();
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Copies the code, level name, label and alternate name and shares the config; a blank node
	 * carries no list or parts.
	 */
	static void applyBlankNode(BlankNode blanknode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		syntaxnode.slotIndex = blanknode.getCode();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = blanknode.getLabel();
		syntaxnode.hint = blanknode.getAltName();
		syntaxnode.config = blanknode.config;
	}

	/**
	 * Layout: int code, secondary literal and hint, int value count, the UTF values joined into
	 * joinedParts, then seven config strings. Only joinedParts is set here, while applyArrayNode
	 * fills both parts and joinedParts.
	 */
	static void readArrayNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = datainputstream.readInt();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = resourceindex.readSecondaryString();
		syntaxnode.hint = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.joinedParts = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			syntaxnode.joinedParts = syntaxnode.joinedParts + datainputstream.readUTF() + xorDecode("");
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.joinedParts = syntaxnode.joinedParts.substring(0, syntaxnode.joinedParts.length() - 1);
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.itemText = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Fills parts with each value and joinedParts with the values joined by the separator,
	 * dropping the last character. The config object is shared with the ArrayNode.
	 */
	static void applyArrayNode(ArrayNode arraynode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = arraynode.getCode();
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		syntaxnode.literal = arraynode.getLabel();
		syntaxnode.hint = arraynode.getAltName();
		int i = arraynode.values.size();
		syntaxnode.parts = new Vector(i);
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.joinedParts = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			syntaxnode.joinedParts = syntaxnode.joinedParts + arraynode.values.elementAt(k) + xorDecode("");
			syntaxnode.parts.addElement(arraynode.values.elementAt(k));
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.joinedParts = syntaxnode.joinedParts.substring(0, syntaxnode.joinedParts.length() - 1);
		syntaxnode.config = arraynode.config;
	}

	/**
	 * With Settings.guard false, the layout is: int slot code, int mode, secondary literal and
	 * hint, UTF unit and pattern, then a boolean for a code name. If that boolean is set, a UTF
	 * code name follows, its options come from resourceindex.attributes, and nothing more is read
	 * before the config. Otherwise a boolean tells whether a reference section follows; if it does
	 * not, an AttributeDef is read instead. Each step is reported through resourceindex.info, and
	 * ten config strings close the record.
	 */
	static void readControlState(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = datainputstream.readInt();
		resourceindex.info(xorDecode(""));
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		resourceindex.info(xorDecode("") + syntaxnode.describe());
		syntaxnode.mode = datainputstream.readInt();
		// order is derived from mode through ResourceIndex.getKindCode, the same reduction that
		// readEntry applies to entry codes.
		syntaxnode.order = ResourceIndex.getKindCode(syntaxnode.mode);
		resourceindex.info(xorDecode("") + syntaxnode.getModeName());
		syntaxnode.literal = resourceindex.readSecondaryString();
		resourceindex.info(xorDecode("") + syntaxnode.literal);
		syntaxnode.hint = resourceindex.readSecondaryString();
		resourceindex.info(xorDecode("") + syntaxnode.hint);
		syntaxnode.unit = datainputstream.readUTF();
		resourceindex.info(xorDecode("") + syntaxnode.unit);
		syntaxnode.pattern = datainputstream.readUTF();
		resourceindex.info(xorDecode("") + syntaxnode.pattern);
		boolean flag = datainputstream.readBoolean();
		resourceindex.info(xorDecode("") + flag);
		boolean flag1 = flag;
		refBlock:
		{
			if(!guard)
			{
				if(flag1)
				{
					syntaxnode.codeName = datainputstream.readUTF();
					// The code name must already have an entry in resourceindex.attributes,
					// because the result is cast to LookupEntry and dereferenced without a check.
					syntaxnode.options = ((LookupEntry)resourceindex.attributes.get(syntaxnode.codeName)).getValue();
					// A code-name record skips the reference section and the attribute entirely.
					if(!guard)
						break refBlock;
					Settings.toggled = !Settings.toggled;
				}
				flag1 = datainputstream.readBoolean();
			}
			boolean flag2 = flag1;
			resourceindex.info(xorDecode("") + flag2);
			if(flag2)
			{
				// The owner is taken from the parent when one exists; a node without a parent
				// keeps its current owner.
				SyntaxNode syntaxnode1 = syntaxnode.parent;
				if(!guard)
				{
					if(syntaxnode1 != null)
					{
						syntaxnode1 = syntaxnode;
						syntaxnode1.owner = syntaxnode.parent.getOwner();
					}
				} else
				{
					syntaxnode1.owner = syntaxnode.parent.getOwner();
				}
				// This boolean tells whether a referenced entry name follows.
				boolean flag3 = datainputstream.readBoolean();
				boolean flag4 = flag3;
				refList:
				{
					if(!guard)
					{
						if(flag4)
						{
							// A named reference marks the node flagged, attaches it by name, and
							// reuses the choices vector of the named entry if resourceindex
							// already knows it. The skipped flag and explicit choices are then not
							// read.
							String s = datainputstream.readUTF();
							syntaxnode.flagged = flag3;
							syntaxnode.attach(s, resourceindex);
							SyntaxNode syntaxnode2 = resourceindex.getEntryByName(s);
							SyntaxNode syntaxnode3 = syntaxnode2;
							if(!guard)
							{
								if(syntaxnode3 != null)
								{
									syntaxnode3 = syntaxnode;
									syntaxnode3.choices = syntaxnode2.choices;
								}
							} else
							{
								syntaxnode3.choices = syntaxnode2.choices;
							}
							if(!guard)
								break refList;
						}
						// Without a reference name, the stream gives the skipped flag, a choice
						// count and that many UTF choices.
						flag4 = datainputstream.readBoolean();
					}
					syntaxnode.skipped = flag4;
					int i = datainputstream.readInt();
					SyntaxNode syntaxnode4 = syntaxnode;
					newRefs:
					{
						// Existing choices are kept and extended; a new Vector is created only
						// when none exists yet.
						if(!guard)
						{
							if(syntaxnode4.choices != null)
								break newRefs;
							syntaxnode4 = syntaxnode;
						}
						syntaxnode4.choices = new Vector();
					}
					int j = 0;
					while(j < i)
					{
						syntaxnode.choices.addElement(datainputstream.readUTF());
						j++;
						if(guard)
							return;
						if(guard)
							break;
					}
				}
				// With guard false, a node that has a reference section gets no AttributeDef from
				// this call; one is read only on the else branch.
				if(guard)
					syntaxnode.attribute = AttributeDef.readFrom(datainputstream, syntaxnode, resourceindex);
			} else
			{
				syntaxnode.attribute = AttributeDef.readFrom(datainputstream, syntaxnode, resourceindex);
			}
		}
		// The config order is title, summary, usage, details, example, defaultText, helpText,
		// rangeText, constraintText, footer.
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.usage = resourceindex.readSecondaryString();
		syntaxnode.config.details = resourceindex.readSecondaryString();
		syntaxnode.config.example = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.constraintText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	/**
	 * Mirrors readControlState from a Node2, taking the slot from getKind2, the mode from
	 * getDepth, and literal, hint, unit and pattern from getTitle, getPath2, getLabel and
	 * getSummary. An alias plays the part of the code name and returns early with a shared config.
	 * Otherwise a non-empty children list plays the part of the reference-section flag and parent2
	 * the part of the referenced name. With no children, the attribute comes from readValueFrom on
	 * getDelegate.
	 */
	static void applyControlState(Node2 node2, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.slotIndex = node2.getKind2();
		resourceindex.info(xorDecode(""));
		syntaxnode.comment = ResourceIndex.getLevelName(syntaxnode.slotIndex);
		resourceindex.info(xorDecode("") + syntaxnode.describe());
		syntaxnode.mode = node2.getDepth();
		syntaxnode.order = ResourceIndex.getKindCode(syntaxnode.mode);
		resourceindex.info(xorDecode("") + syntaxnode.getModeName());
		syntaxnode.literal = node2.getTitle();
		resourceindex.info(xorDecode("") + syntaxnode.literal);
		syntaxnode.hint = node2.getPath2();
		resourceindex.info(xorDecode("") + syntaxnode.hint);
		syntaxnode.unit = node2.getLabel();
		resourceindex.info(xorDecode("") + syntaxnode.unit);
		syntaxnode.pattern = node2.getSummary();
		resourceindex.info(xorDecode("") + syntaxnode.pattern);
		// Alias presence becomes 0 or 1 so that it can be logged as a boolean and reused as the
		// branch flag.
		int i = node2.getAlias() != null ? 1 : 0;
		resourceindex.info(xorDecode("") + (i != 0));
		int j = i;
		if(!guard)
		{
			if(j != 0)
			{
				syntaxnode.codeName = node2.getAlias();
				syntaxnode.options = ((LookupEntry)resourceindex.attributes.get(syntaxnode.codeName)).getValue();
				if(!guard)
				{
					syntaxnode.config = node2.config;
					return;
				}
			}
			j = node2.getChildren().size();
		}
		// j is reused: first the alias flag, then the child count collapsed to 0 or 1, so three
		// children give 1.
		if(!guard)
			j = j > 0 ? 1 : 0;
		int k = j;
		resourceindex.info(xorDecode("") + (k != 0));
		if(k != 0)
		{
			SyntaxNode syntaxnode1 = syntaxnode.parent;
			if(!guard)
			{
				if(syntaxnode1 != null)
				{
					syntaxnode1 = syntaxnode;
					syntaxnode1.owner = syntaxnode.parent.getOwner();
				}
			} else
			{
				syntaxnode1.owner = syntaxnode.parent.getOwner();
			}
			boolean flag = node2.parent2 != null;
			boolean flag1 = flag;
			refList:
			{
				if(!guard)
				{
					if(flag1)
					{
						String s = node2.parent2.getName();
						syntaxnode.flagged = flag;
						syntaxnode.attach(s, resourceindex);
						SyntaxNode syntaxnode2 = resourceindex.getEntryByName(s);
						SyntaxNode syntaxnode3 = syntaxnode2;
						if(!guard)
						{
							if(syntaxnode3 != null)
							{
								syntaxnode3 = syntaxnode;
								syntaxnode3.choices = syntaxnode2.choices;
							}
						} else
						{
							syntaxnode3.choices = syntaxnode2.choices;
						}
						if(!guard)
							break refList;
					}
					// Without parent2, skipped comes from isHidden() and every element of
					// getChildren() is appended to choices.
					flag1 = node2.isHidden();
				}
				syntaxnode.skipped = flag1;
				int l = node2.getChildren().size();
				SyntaxNode syntaxnode4 = syntaxnode;
				newRefs:
				{
					if(!guard)
					{
						if(syntaxnode4.choices != null)
							break newRefs;
						syntaxnode4 = syntaxnode;
					}
					syntaxnode4.choices = new Vector();
				}
				int i1 = 0;
				while(i1 < l)
				{
					// Choices here are the elements of getChildren() as they are, whereas
					// readControlState stores UTF strings.
					syntaxnode.choices.addElement(node2.getChildren().elementAt(i1));
					i1++;
					if(guard)
						return;
					if(guard)
						break;
				}
			}
			// With guard false, a node with children gets no attribute here; only the childless
			// branch below sets it.
			if(guard)
				syntaxnode.attribute = AttributeDef.readValueFrom(node2.getDelegate(), syntaxnode, resourceindex);
		} else
		{
			syntaxnode.attribute = AttributeDef.readValueFrom(node2.getDelegate(), syntaxnode, resourceindex);
		}
		syntaxnode.config = node2.config;
	}

	// Decodes an obfuscated string with a repeating five-value XOR key.
	private static String xorDecode(String s)
	{
		char ac[] = s.toCharArray();
		int i = ac.length;
		boolean flag;
		// flag1 starts true for inputs longer than one character, so the first pass only checks
		// the length, while a one-character input is transformed at once.
		if(i > 1)
			flag = true;
		else
			flag = false;
		boolean flag1 = flag;
		int j = 0;
		// Each pass of the outer loop either transforms one character or checks progress: with
		// flag1 false it transforms the character at j, and with flag1 true it tests j against the
		// length.
		while (i != 0)
		{
			if(!flag1)
			{
				char ac1[] = ac;
				int l = j;
				char c;
				for(;; l++)
				{
					c = ac1[l];
					int i1;
					// The key cycles with the position: position 7 gives 7 % 5 = 2 and uses 109,
					// while position 10 gives 0 and uses 17.
					if(j % 5 == 0)
						i1 = 17;
					else
					if(j % 5 == 1)
						i1 = 68;
					else
					if(j % 5 == 2)
						i1 = 109;
					else
					if(j % 5 == 3)
						i1 = 22;
					else
						i1 = 106;
					// XOR with the same key restores the input, so applying the method twice
					// returns the original text.
					ac1[l] = (char)(c ^ i1);
					j++;
					if(i != 0)
					{
						flag1 = true;
						// Because i is non-zero inside the loop, the for loop stops after one
						// character and hands control back to the length check.
						break;
					}
					ac1 = ac;
					l = i;
				}

				continue;
			}
			if(j >= i)
				break;
			flag1 = false;
		}
		return new String(ac);
	}
}
