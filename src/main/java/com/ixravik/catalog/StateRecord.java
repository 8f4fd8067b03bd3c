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

public class StateRecord implements Serializable, NodeConstants
{

	StateRecord()
	{
	}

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
			flag2 = flag;
		}
		if(flag2)
			nodeheader.secondValues.addElement(null);
	}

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
		int i = ResourceIndex.getKindCode(datainputstream.readInt());
		boolean flag1 = flag;
		if(!guard)
		{
			if(flag1)
				nodeheader.flaggedCodes.addElement(new Integer(i));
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
						flag2 = datainputstream.readBoolean();
						break firstValue;
					}
				}
				flag2 = flag;
			}
			if(!guard)
			{
				if(flag2)
					nodeheader.firstValues.addElement(null);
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
			flag3 = flag;
		}
		if(flag3)
			nodeheader.secondValues.addElement(null);
	}

	public static NodeHeader buildHeader(EntryList entrylist, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		NodeHeader nodeheader = new NodeHeader();
		nodeheader.name = entrylist.getName();
		int i = entrylist.getParts().size();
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
				k = entrylist.getEntries().size();
			}
			l = 0;
			break;
		}
		int i1 = l;
		while(i1 < k)
		{
			EntryRecord entryrecord = (EntryRecord)entrylist.getEntries().elementAt(i1);
			appendEntry(entryrecord, syntaxnode, resourceindex, nodeheader);
			i1++;
			if(guard)
				break;
		}
		return nodeheader;
	}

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

	static void applyTreeNode(TreeNode3 treenode3, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = treenode3.getKind();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.name = treenode3.getName();
		syntaxnode.path = treenode3.getPath();
		syntaxnode.label = treenode3.getLabel();
		int i = treenode3.getChildren().size();
		int j = 0;
		while(j < i)
		{
			ChildRecord childrecord = new ChildRecord();
			childrecord.applyChild((ChildNode)treenode3.getChildren().elementAt(j), syntaxnode, resourceindex);
			syntaxnode.children.addElement(childrecord);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = treenode3.config;
	}

	static void readTreeNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = datainputstream.readInt();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.name = datainputstream.readUTF();
		syntaxnode.path = resourceindex.readSecondaryString();
		syntaxnode.label = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = 0;
		while(j < i)
		{
			ChildRecord childrecord = new ChildRecord();
			childrecord.readChild(datainputstream, syntaxnode, resourceindex);
			syntaxnode.children.addElement(childrecord);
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
									switch(node.getType())
									{
									case 1:
										applyBaseNode(treenode2, syntaxnode, resourceindex);
										return;

									case 32:
										break controlNode;

									case 33:
										applyTreeNode((TreeNode3)treenode2, syntaxnode, resourceindex);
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

	static void readListNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = datainputstream.readInt();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = resourceindex.readSecondaryString();
		syntaxnode.label = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = 0;
		while(j < i)
		{
			NodeHeader nodeheader = readHeader(datainputstream, syntaxnode, resourceindex);
			syntaxnode.headers.addElement(nodeheader);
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

	static void applyListNode(ListNode listnode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = listnode.getKind();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = listnode.getPath();
		syntaxnode.label = listnode.getLabel();
		int i = listnode.getHeaders().size();
		int j = 0;
		while(j < i)
		{
			EntryList entrylist = (EntryList)listnode.getHeaders().elementAt(j);
			NodeHeader nodeheader = buildHeader(entrylist, syntaxnode, resourceindex);
			syntaxnode.headers.addElement(nodeheader);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = listnode.config;
	}

	static void readMapNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.path = resourceindex.readSecondaryString();
		syntaxnode.keyName = datainputstream.readUTF();
		syntaxnode.valueName = datainputstream.readUTF();
		syntaxnode.description = resourceindex.readSecondaryString();
		int i = datainputstream.read();
		syntaxnode.keys = new Vector(i);
		int j = 0;
		while(true)
		{
			if(j < i)
			{
				String s = resourceindex.readSecondaryString();
				syntaxnode.keys.addElement(s);
				j++;
				if(guard)
					break;
				if(!guard)
					continue;
			}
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

	static void applyMapNode(MapNode mapnode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.path = mapnode.getPath();
		syntaxnode.keyName = mapnode.getKeyName();
		syntaxnode.valueName = mapnode.getValueName();
		syntaxnode.description = mapnode.getDescription();
		int i = mapnode.getEntryCount();
		syntaxnode.keys = new Vector(i);
		syntaxnode.values = new Vector(i);
		int j = 0;
		while(j < i)
		{
			String as[] = mapnode.getEntry(j);
			syntaxnode.keys.addElement(as[0]);
			syntaxnode.values.addElement(as[1]);
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		syntaxnode.config = mapnode.config;
	}

	static void readFieldNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = datainputstream.readInt();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = resourceindex.readSecondaryString();
		syntaxnode.label = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.optionsText = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			syntaxnode.optionsText = syntaxnode.optionsText + datainputstream.readUTF() + xorDecode("");
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.optionsText = syntaxnode.optionsText.substring(0, syntaxnode.optionsText.length() - 1);
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.itemText = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	static void applyTypedNode(TypedNode typednode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = typednode.getKind();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = typednode.getPath();
		syntaxnode.label = typednode.getLabel();
		int i = typednode.options.size();
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.optionsText = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			syntaxnode.optionsText = syntaxnode.optionsText + typednode.options.elementAt(k) + xorDecode("");
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.optionsText = syntaxnode.optionsText.substring(0, syntaxnode.optionsText.length() - 1);
		syntaxnode.config = typednode.config;
	}

	static void readTextNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		resourceindex.nodesByKey.put(syntaxnode.key, syntaxnode);
		syntaxnode.kind = datainputstream.readInt();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = resourceindex.readSecondaryString();
		syntaxnode.label = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		if(!guard)
		{
			if(i == 0)
				return;
			syntaxnode.items = new Vector(i);
		}
		StringBuffer stringbuffer = new StringBuffer();
		int j = 0;
		while(j < i)
		{
			String s = datainputstream.readUTF();
			syntaxnode.items.addElement(s);
			stringbuffer.append(s + xorDecode(""));
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
		{
			syntaxnode.itemsText = stringbuffer.toString();
			syntaxnode.itemsText = syntaxnode.itemsText.substring(0, syntaxnode.itemsText.length() - 1);
		}
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.itemText = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	static void applyTextNode(TextNode textnode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		resourceindex.nodesByKey.put(syntaxnode.key, syntaxnode);
		syntaxnode.kind = textnode.getKind();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = textnode.getPath();
		syntaxnode.label = textnode.getLabel();
		int i = textnode.values.size();
		if(!guard)
		{
			if(i == 0)
				return;
			syntaxnode.items = new Vector(i);
		}
		StringBuffer stringbuffer = new StringBuffer();
		int j = 0;
		while(j < i)
		{
			String s = (String)textnode.values.elementAt(j);
			syntaxnode.items.addElement(s);
			stringbuffer.append(s + xorDecode(""));
			j++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
		{
			syntaxnode.itemsText = stringbuffer.toString();
			syntaxnode.itemsText = syntaxnode.itemsText.substring(0, syntaxnode.itemsText.length() - 1);
		}
		syntaxnode.config = textnode.config;
	}

	static void applyBaseNode(TreeNode2 treenode2, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = treenode2.config.title;
		syntaxnode.config.footer = treenode2.config.footer;
	}

	static void readBaseNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	static void readBlankNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		syntaxnode.kind = datainputstream.readInt();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = resourceindex.readSecondaryString();
		syntaxnode.label = resourceindex.readSecondaryString();
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	static void applyBlankNode(BlankNode blanknode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		syntaxnode.kind = blanknode.getKind();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = blanknode.getPath();
		syntaxnode.label = blanknode.getPath();
		syntaxnode.config = blanknode.config;
	}

	static void readArrayNode(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = datainputstream.readInt();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = resourceindex.readSecondaryString();
		syntaxnode.label = resourceindex.readSecondaryString();
		int i = datainputstream.readInt();
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.itemsText = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			syntaxnode.itemsText = syntaxnode.itemsText + datainputstream.readUTF() + xorDecode("");
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.itemsText = syntaxnode.itemsText.substring(0, syntaxnode.itemsText.length() - 1);
		syntaxnode.config = new NodeConfig();
		syntaxnode.config.title = resourceindex.readSecondaryString();
		syntaxnode.config.summary = resourceindex.readSecondaryString();
		syntaxnode.config.itemText = resourceindex.readSecondaryString();
		syntaxnode.config.defaultText = resourceindex.readSecondaryString();
		syntaxnode.config.helpText = resourceindex.readSecondaryString();
		syntaxnode.config.rangeText = resourceindex.readSecondaryString();
		syntaxnode.config.footer = resourceindex.readSecondaryString();
	}

	static void applyArrayNode(ArrayNode arraynode, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = arraynode.getKind();
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		syntaxnode.path = arraynode.getPath();
		syntaxnode.label = arraynode.getLabel();
		int i = arraynode.values.size();
		syntaxnode.items = new Vector(i);
		int j = i;
		if(!guard)
		{
			if(j > 0)
				syntaxnode.itemsText = "";
			j = 0;
		}
		int k = j;
		while(k < i)
		{
			syntaxnode.itemsText = syntaxnode.itemsText + arraynode.values.elementAt(k) + xorDecode("");
			syntaxnode.items.addElement(arraynode.values.elementAt(k));
			k++;
			if(guard)
				return;
			if(guard)
				break;
		}
		if(i > 0)
			syntaxnode.itemsText = syntaxnode.itemsText.substring(0, syntaxnode.itemsText.length() - 1);
		syntaxnode.config = arraynode.config;
	}

	static void readControlState(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
		throws IOException
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = datainputstream.readInt();
		resourceindex.info(xorDecode(""));
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		resourceindex.info(xorDecode("") + syntaxnode.describe());
		syntaxnode.depth = datainputstream.readInt();
		syntaxnode.code = ResourceIndex.getKindCode(syntaxnode.depth);
		resourceindex.info(xorDecode("") + syntaxnode.getSummaryText());
		syntaxnode.path = resourceindex.readSecondaryString();
		resourceindex.info(xorDecode("") + syntaxnode.path);
		syntaxnode.label = resourceindex.readSecondaryString();
		resourceindex.info(xorDecode("") + syntaxnode.label);
		syntaxnode.hint = datainputstream.readUTF();
		resourceindex.info(xorDecode("") + syntaxnode.hint);
		syntaxnode.alias = datainputstream.readUTF();
		resourceindex.info(xorDecode("") + syntaxnode.alias);
		boolean flag = datainputstream.readBoolean();
		resourceindex.info(xorDecode("") + flag);
		boolean flag1 = flag;
		refBlock:
		{
			if(!guard)
			{
				if(flag1)
				{
					syntaxnode.refName = datainputstream.readUTF();
					syntaxnode.lookupValue = ((LookupEntry)resourceindex.attributes.get(syntaxnode.refName)).getValue();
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
				boolean flag3 = datainputstream.readBoolean();
				boolean flag4 = flag3;
				refList:
				{
					if(!guard)
					{
						if(flag4)
						{
							String s = datainputstream.readUTF();
							syntaxnode.linked = flag3;
							syntaxnode.linkTo(s, resourceindex);
							SyntaxNode syntaxnode2 = syntaxnode.resolveRef();
							SyntaxNode syntaxnode3 = syntaxnode2;
							if(!guard)
							{
								if(syntaxnode3 != null)
								{
									syntaxnode3 = syntaxnode;
									syntaxnode3.refs = syntaxnode2.refs;
								}
							} else
							{
								syntaxnode3.refs = syntaxnode2.refs;
							}
							if(!guard)
								break refList;
						}
						flag4 = datainputstream.readBoolean();
					}
					syntaxnode.recursive = flag4;
					int i = datainputstream.readInt();
					SyntaxNode syntaxnode4 = syntaxnode;
					newRefs:
					{
						if(!guard)
						{
							if(syntaxnode4.refs != null)
								break newRefs;
							syntaxnode4 = syntaxnode;
						}
						syntaxnode4.refs = new Vector();
					}
					int j = 0;
					while(j < i)
					{
						syntaxnode.refs.addElement(datainputstream.readUTF());
						j++;
						if(guard)
							return;
						if(guard)
							break;
					}
				}
				if(guard)
					syntaxnode.value = AttributeDef.readFrom(datainputstream, syntaxnode, resourceindex);
			} else
			{
				syntaxnode.value = AttributeDef.readFrom(datainputstream, syntaxnode, resourceindex);
			}
		}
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

	static void applyControlState(Node2 node2, SyntaxNode syntaxnode, ResourceIndex resourceindex)
	{
		boolean guard = Settings.guard;
		syntaxnode.kind = node2.getKind2();
		resourceindex.info(xorDecode(""));
		syntaxnode.kindName = ResourceIndex.getKindName(syntaxnode.kind);
		resourceindex.info(xorDecode("") + syntaxnode.describe());
		syntaxnode.depth = node2.getDepth();
		syntaxnode.code = ResourceIndex.getKindCode(syntaxnode.depth);
		resourceindex.info(xorDecode("") + syntaxnode.getSummaryText());
		syntaxnode.path = node2.getPath();
		resourceindex.info(xorDecode("") + syntaxnode.path);
		syntaxnode.label = node2.getLabel();
		resourceindex.info(xorDecode("") + syntaxnode.label);
		syntaxnode.hint = node2.getHint();
		resourceindex.info(xorDecode("") + syntaxnode.hint);
		syntaxnode.alias = node2.getAlias();
		resourceindex.info(xorDecode("") + syntaxnode.alias);
		int i = node2.getRefName() != null ? 1 : 0;
		resourceindex.info(xorDecode("") + (i != 0));
		int j = i;
		if(!guard)
		{
			if(j != 0)
			{
				syntaxnode.refName = node2.getRefName();
				syntaxnode.lookupValue = ((LookupEntry)resourceindex.attributes.get(syntaxnode.refName)).getValue();
				if(!guard)
				{
					syntaxnode.config = node2.config;
					return;
				}
			}
			j = node2.getRefs().size();
		}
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
			boolean flag = node2.link != null;
			boolean flag1 = flag;
			refList:
			{
				if(!guard)
				{
					if(flag1)
					{
						String s = node2.link.getTarget();
						syntaxnode.linked = flag;
						syntaxnode.linkTo(s, resourceindex);
						SyntaxNode syntaxnode2 = syntaxnode.resolveRef();
						SyntaxNode syntaxnode3 = syntaxnode2;
						if(!guard)
						{
							if(syntaxnode3 != null)
							{
								syntaxnode3 = syntaxnode;
								syntaxnode3.refs = syntaxnode2.refs;
							}
						} else
						{
							syntaxnode3.refs = syntaxnode2.refs;
						}
						if(!guard)
							break refList;
					}
					flag1 = node2.isRecursive();
				}
				syntaxnode.recursive = flag1;
				int l = node2.getRefs().size();
				SyntaxNode syntaxnode4 = syntaxnode;
				newRefs:
				{
					if(!guard)
					{
						if(syntaxnode4.refs != null)
							break newRefs;
						syntaxnode4 = syntaxnode;
					}
					syntaxnode4.refs = new Vector();
				}
				int i1 = 0;
				while(i1 < l)
				{
					syntaxnode.refs.addElement(node2.getRefs().elementAt(i1));
					i1++;
					if(guard)
						return;
					if(guard)
						break;
				}
			}
			if(guard)
				syntaxnode.value = AttributeDef.readValueFrom(node2.getValue(), syntaxnode, resourceindex);
		} else
		{
			syntaxnode.value = AttributeDef.readValueFrom(node2.getValue(), syntaxnode, resourceindex);
		}
		syntaxnode.config = node2.config;
	}

	// Decodes an obfuscated string with a repeating five-value XOR key.
	private static String xorDecode(String s)
	{
		char ac[] = s.toCharArray();
		int i = ac.length;
		boolean flag;
		if(i > 1)
			flag = true;
		else
			flag = false;
		boolean flag1 = flag;
		int j = 0;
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
					ac1[l] = (char)(c ^ i1);
					j++;
					if(i != 0)
					{
						flag1 = true;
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
