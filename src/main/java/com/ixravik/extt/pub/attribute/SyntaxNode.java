/*
 * Builds and queries a tree of named nodes, each with an integer code, a parent link and a
 * children vector kept in ascending code order. Trees are loaded either from a DataInputStream
 * (readFrom) or from a TreeNode2 parse tree (readFromNode). Both register nodes in a ResourceIndex
 * while linking them under their parent through addChild. Each node derives a dotted name path and
 * an int code path from its ancestors and caches them in prefixedName and pathIds. A node may
 * carry an AttributeDef, which parseValue uses to turn the node's text pattern into a TypedValue
 * and buildTaggedPair uses to turn an index into a Key. Paths are cached once computed, so they
 * reflect the parent chain at the moment they were first built.
 */
package com.ixravik.extt.pub.attribute;

import com.ixravik.catalog.HelpLoadException;
import com.ixravik.catalog.HelpSetLoader;
import com.ixravik.catalog.RangeIndex;
import com.ixravik.catalog.StateRecord;
import com.ixravik.l.c.a.parse.NodeConfig;
import com.ixravik.l.c.a.parse.NodeConstants;
import com.ixravik.l.c.a.parse.TreeNode2;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;
import com.dralafen.AddressFormatException;
import com.ixravik.monitor.test.Settings;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class SyntaxNode
        implements Serializable, NodeConstants {

  /**
   * Shared label that typeLabel returns for type 1 in place of a TYPE_NAMES_20 entry.
   */
  public static String marker =decodeString("");
  
  public SyntaxNode()
  {
      super();
      if (Settings.active)
             AttributeDef.disabled = !AttributeDef.disabled;
      // The defaults mark a fresh node as not yet loaded: code -1 means it has no code, so
      // insertChild appends it after all coded children, and type and mode of -1 make
      // getDisplayName and lookupModeName take their fallback branches.
      detached = false;
      code = -1;
      children = new Vector();
      flagged = false;
      skipped = false;
      remapped = false;
      type = -1;
      slotIndex = -1;
      mode = -1;

      listA = new Vector();
      listB = new Vector();

  }

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object purifier)
  {
     value = purifier;
  }

  public NodeConfig getConfig()
  {
    return config;
  }

  public void setConfig(NodeConfig config)
  {
    this.config = config;
  }

  public boolean isDetached()
  {
    return detached;
  }

  public int getCode()
  {
    return code;
  }

  public Vector getChildren()
  {
    return children;
  }

  public SyntaxNode copy()
  {
    // The copy gets detached set to true; fields not copied here, such as pathIds, prefixedName,
    // pattern and the names and parts vectors, keep constructor defaults, so the copy rebuilds its
    // paths from the copied parent chain.
    SyntaxNode ref = new SyntaxNode();
    ref.detached = true;
    if (tag != null)
      ref.tag = new String(this.tag);
    ref.type = type;
    if (fallbackName != null)
      ref.fallbackName = new String(fallbackName);
    // Precondition: name must be non-null, otherwise the String constructor throws a
    // NullPointerException.
    ref.name = new String(name);
    ref.code = code;
    // Copying recurses up the whole ancestor chain, so copying a node three levels deep also
    // creates three new ancestor nodes; those ancestors still list the original nodes in their
    // children.
    if (parent != null)
      ref.parent = parent.copy();
    else
      ref.parent = null;
    // Vector.clone is shallow, so the copy shares the same child node objects with this node.
    ref.children = (Vector)children.clone();

    try
	{
	    if (attribute != null)
	        ref.attribute = (AttributeDef)attribute.clone();
	}
	catch(CloneNotSupportedException cnsefc) 
	{
	    // If cloning fails, the message is printed and the copy's attribute stays null.
	    System.out.println(cnsefc.getMessage());
	}
    ref.order = order;
    if (comment != null)
      ref.comment = new String(comment);
    if (literal != null)
      ref.literal = new String(literal);
    if (hint != null)
      ref.hint = new String(hint);
    if (choices != null)
      ref.choices = (Vector)choices.clone();
    if (options != null)
      ref.options = (Vector)options.clone();
    return ref;
  }

  public SyntaxNode findChildByCode(int argc)
  {
    // Linear scan that returns the first child with a matching code, or null if none matches;
    // because children are sorted by code, a duplicate code returns the earliest one.
    int len = children.size();
    for (int i = 0; i < len; i++)
    {
      SyntaxNode sprintLine = (SyntaxNode)children.elementAt(i);
      if (sprintLine.getCode() == argc)
        return sprintLine;
    }
    return null;
  }

  public boolean isFlagged()
  {
    return flagged;
  }

  public SyntaxNode getSource()
  {
    return source;
  }

  public void setSource(SyntaxNode source)
  {
    // Precondition: source must be non-null, because its name is read before the reference is
    // stored.
    this.sourceName = source.name;
    this.source = source;
  }

  public void attach(String id, ResourceIndex sprinter)
  {
    // Records id as this node's source name and appends the node to the index's entries, without
    // checking whether it is already there.
    this.sourceName = id;
    sprinter.entries.addElement(this);
  }

  public String toString()
  {
    return name;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();
    // Each field is appended after a label, in a fixed order, and the options follow last, each
    // preceded by a space.
    sb.append( decodeString("")+getFullPath());
    sb.append( decodeString("")+attribute);
    sb.append( decodeString("")+getModeName());
    sb.append( decodeString("")+getComment());
    sb.append( decodeString("")+literal+"\n");
    sb.append( decodeString("")+hint);
    sb.append( decodeString("")+choices);
    sb.append( decodeString(""));
    if (options != null)
    {
      Enumeration opts = options.elements();
      while (opts.hasMoreElements())
      {
        sb.append(" " + (String)opts.nextElement());
      }
    }
    return sb.toString();
  }

  public int[] getPathIds()
  {
    // The cached path is returned as a copy, so callers cannot change the cache through the
    // returned array.
    if (pathIds != null)
      return pathIds.clone();

    Vector newVector = new Vector();
    SyntaxNode p = this;
    // Walks up the parent links, inserting each code at the front so the root comes first: a root
    // with code 1, a child 3 and a grandchild 6 give [1, 3, 6].
    while (p != null)
    {
      newVector.insertElementAt(new Integer(p.code), 0);
      p = p.parent;
    }
    int[] paths = new int[newVector.size()];
    int k = 0;
    Enumeration _enum = newVector.elements();
    while (_enum.hasMoreElements())
    {
      paths[k++] = ((Integer)_enum.nextElement()).intValue();
    }
    // Once cached, the result no longer follows later changes to the parent chain; extendPath
    // fills the same cache when a node is attached.
    pathIds = paths.clone();
    return paths;
  }

  /*
   * path of names from the root down to this node
   */

  public String getFullPath()
  {
    // if it exists, return prefixed name
    if (prefixedName != null)
    {
      // A prefix set through setPrefix wins over walking the parent chain.
      return prefixedName;
    }
    else
    {
      if (parent != null)
        return parent.getFullPath() + "." + name;
      else
        return "" + name;
    }
  }

  /*
   * path of codes from the root down to this node, as a single string
   */
  public String getIdString()
  {
    // Reads the pathIds field directly, so it first ensures the cache is filled; it always holds
    // at least this node's own code, so index 0 exists, and [1, 3, 6] becomes "1.3.6".
    if (pathIds == null)
      getPathIds();
    StringBuffer sb = new StringBuffer();
    sb.append(""+pathIds[0]);
    for (int i = 1; i < pathIds.length; i++)
    {
      sb.append("."+pathIds[i]);
    }
    if (HelpSetLoader.debug)
    {
      System.err.println(decodeString("") + sb);
    }
    return sb.toString();
  }

  public Vector getPathTokens()
  {
    Vector vec = new Vector();
    // Splits the full name path on dots, so a name that itself contains a dot yields more than one
    // token.
    StringTokenizer pathst = new StringTokenizer(getFullPath(),
                                                 ".");
    while (pathst.hasMoreTokens())
    {
      vec.addElement(pathst.nextToken());
    }
    return vec;
  }

  public Vector getCodePath()
  {
    // Same root-first order as getPathIds, but rebuilt on every call and returned as Integer
    // objects; it goes through getParent rather than the cache.
    Vector vec = new Vector();
    SyntaxNode p = this;
    while (p != null)
    {
      Object obj = new Integer(p.code);
      vec.insertElementAt(obj, 0);
      p = p.getParent();
    }
    return vec;
  }

  public Vector getChoices()
  {
    return choices;
  }

  public boolean isSkipped()
  {
    return skipped;
  }

  public SyntaxNode getOwner()
  {
    return owner;
  }

  // depth-first walk, starting at the first child, to the next node that carries an attribute
  public SyntaxNode findFirstAttributed()
  {
    // Pre-order successor search: the starting node itself is never tested, and the walk can leave
    // this node's subtree and continue into later siblings of its ancestors until it reaches a
    // node with no parent.
    SyntaxNode p = this;
    while (true)
    {
      boolean descended = false;
      if (p.children.size() != 0)
      {
        // Moving down to a first child counts as visiting it; if it has no attribute, the break
        // returns to the outer loop, which tries to go deeper from it.
        p = (SyntaxNode)p.children.firstElement();
        descended = true;
      }
      while (true)
      {
        if (descended)
        {
          if (p.attribute == null)
            break;
          return p;
        }
        SyntaxNode parent = p.parent;
        if (parent == null)
          return null;
        // Finds p's position among its siblings by name, so with duplicate names the walk resumes
        // after the first sibling of that name.
        Enumeration _enum = parent.children.elements();
        while (_enum.hasMoreElements())
        {
          SyntaxNode sprint = (SyntaxNode)_enum.nextElement();
          if (sprint.name.equals(p.name))
          {
            break;
          }
        }
        if (_enum.hasMoreElements())
        {
          // continue with the next sibling
          p = (SyntaxNode)_enum.nextElement();
          descended = true;
        }
        else
        {
          // With no next sibling, the walk climbs to the parent without visiting it again and then
          // looks for the parent's next sibling.
          p = parent;
          descended = false;
        }
      }
    }
  }

  // key built from this node's code path followed by the attribute's value path
  public TaggedPair buildTaggedPair(Vector pathCodes, TypedValue codeID,
                              Vector override)
  {
    // Precondition: attribute must be non-null. The attribute turns the given codes into the index
    // values that follow this node's own code path.
    int[] valuePath = this.attribute.toIntArray(pathCodes, override);
    // a scalar has no index values: its one instance is .0
    if (valuePath == null)
      valuePath = new int[] { 0 };
    int[] rootPath = getPathIds();
    // The key path is the node path followed by the value path: [1, 3, 6] with values [2, 5]
    // becomes [1, 3, 6, 2, 5], and a scalar becomes [1, 3, 6, 0].
    int[] path = new int[valuePath.length + rootPath.length];
    int i = 0;
    for (int j = 0; j < rootPath.length; j++)
    {
      path[i] = rootPath[j];
      i++;
    }
    for (int j = 0; j < valuePath.length; j++)
    {
      path[i++] = valuePath[j];
    }
    Key sprints = new Key(path);
    // Only in debug mode does a key longer than 128 codes produce a message; the key is still
    // built and returned.
    if (path.length > 128 && HelpSetLoader.debug)
    {
      System.err.println(decodeString(""));
    }

    TaggedPair cai = new TaggedPair(sprints, codeID);
    return cai;
  }

  public boolean parentHasChoices()
  {
    if (parent == null)
      return false;

    Vector choiceList = parent.getChoiceList();
    if (choiceList == null)
    {
      return false;
    }
    return choiceList.size() != 0;
  }

  public boolean hasOption(String option)
  {
    // getOptions returns null when there are no options, so callers must check hasOptions first or
    // this throws a NullPointerException.
    return getOptions().contains(option);
  }

  public boolean isKindA()
  {
    if (attribute == null)
    {
      return false;
    }

    // Modes 2 and 4 satisfy both isKindA and isKindB; mode 1 is only kind A and mode 3 is only
    // kind B; a node without an attribute is neither.
    return (mode == 1 || mode == 2 || mode == 4);
  }

  public boolean isKindB()
  {
    return attribute != null &&
        (mode == 2 ||
         mode == 3 ||
         mode == 4);
  }

  public boolean attributeWithoutChoices()
  {
    if (this.getAttribute() == null)
    {
      return false;
    }

    return !this.parentHasChoices();
  }

  /**
   * Test if there are options.
   *
   * @return boolean
   */
  public boolean hasOptions()
  {
    Vector sprint = getOptions();
                      if (sprint == null) {
                          return false;
                      }
    return sprint.size() != 0;
  }

  public boolean hasChoicesOrSource()
  {
    // A node counts as having choices if it lists them itself or, when flagged, if its source
    // does, followed recursively; a flagged node must therefore have a non-null source.
    Vector choiceList = getChoiceList();
    if (choiceList != null && choiceList.size() != 0) 
    {
      return true;
    }
    if (isFlagged())
    {
      return getSource().hasChoicesOrSource();
    }
    return false;
  }

  public boolean hasAttribute()
  {
    return getAttribute() != null;
  }


  public Vector resolveChoices(HelpSetLoader catalog)
  {
    if (parent == null)
      return null;
    // Returns null unless the parent, or the source chain a flagged parent follows, supplies a
    // non-empty choice list.
    if (!parent.hasChoicesOrSource())
    {
      return null;
    }

    Vector codeIDs = new Vector();
    String codeName = null;
    // a row that AUGMENTS another takes the INDEX of its base
    SyntaxNode indexed = parent;
    // Follows source links from the parent until a node with a non-empty choice list is found; the
    // check above guarantees the chain reaches one.
    while (indexed.choices == null || indexed.choices.size() == 0)
      indexed = indexed.getSource();
    Enumeration choids = indexed.choices.elements();
    // Each choice name is resolved through the catalog, in list order, so the result lines up with
    // the choice list.
    while (choids.hasMoreElements())
    {
      codeName = (String)choids.nextElement();
      SyntaxNode code = catalog.readEntry(codeName);
      codeIDs.addElement(code);
    }
    // the last index may be marked IMPLIED (MIB syntax)
    if (codeName.startsWith("IMPLIED"))
      codeName = codeName.substring(7);
    codeName = codeName.trim();
    codeIDs.setElementAt(catalog.readEntry(codeName),
                         codeIDs.size() - 1);
    return codeIDs;
  }

  /**
   * Parses the pattern of this node into a value of the attribute's type;
   * hex and binary literals are decoded first.
   */
  public TypedValue parseValue() throws HelpLoadException, AddressFormatException
  {
      String pattern = getPattern();
      if (pattern == null)
          return null;
      char check;
      pattern = pattern.trim();
      if (pattern.equals(""))
          return null;
      if (pattern.equals(""))
          return null;
      if (pattern.startsWith(""))
          pattern = pattern.substring(1, pattern.length());
      if (pattern.endsWith(""))
          pattern = pattern.substring(0, pattern.length() - 1);

      // The attribute's type code chooses how the pattern text is turned into input for
      // parseSimple; any type not listed throws HelpLoadException.
      switch (attribute.type)
      {
          case 2:
          case 65:
          case 66:
          case 67:
          case 70:
          case 71:
              if (pattern.equals(""))
                  return null;
              return attribute.parseSimple(pattern);
          case 4:
              if (pattern.startsWith("") ||
                  pattern.startsWith(""))
              {
                  check = pattern.charAt(pattern.length() - 1);
                  // Drops the first character and the final two, the closing delimiter and the
                  // radix letter, leaving only the digits.
                  String total = pattern.substring(1, pattern.length() - 2);
                  switch (check)
                  {
                      case 'h':
                      case 'H':
                      {
                          // Every two hex digits become one char, and an odd count leaves a
                          // single-digit final group: "0a1" becomes chars 10 and 1.
                          int mod2 = total
                                               .length() % 2;
                          char[] sprints = mod2 ==
                              0 ?
                              (new char[total.length() / 2]) :
                              (new char[total.
                              length() / 2 + 1]);
                          for (int i = 0; i < sprints.length; i++)
                          {
                              String str = null;
                              if (i * 2 + 2 <= total.length())
                              {
                                  str = total.substring(i * 2, i * 2 + 2);
                              }
                              else
                              {
                                  str = total.substring(i * 2);
                              }
                              sprints[i] = (char)Integer.parseInt(str, 16);
                          }
                          pattern = new String(sprints);
                          return attribute.parseSimple(pattern);
                      }
                      case 'b':
                      case 'B':
                      {
                          // Every eight binary digits become one char, and a shorter final group
                          // is read as it stands: ten digits "0100000101" become chars 65 and 1.
                          int mod8 = total.length() % 8;
                          char[] sprints = mod8 == 0 ?
                              (new char[total.
                                       length() /
                                       8]) : (new char[total.length() / 8 + 1]);
                          for (int i = 0; i < sprints.length; i++)
                          {
                              String str = null;
                              if (i * 8 + 8 <= total.length())
                              {
                                  str = total.substring(i * 8, i * 8 + 8);
                              }
                              else
                              {
                                  str = total.substring(i * 8);
                              }
                              sprints[i] = (char)Integer.parseInt(str, 2);
                          }
                          pattern = new String(sprints);
                          return this.attribute.parseSimple(pattern);
                      }
                      default:
                          // Any radix letter other than h or b is rejected, and the letter is
                          // included in the message.
                          throw new HelpLoadException(decodeString("") + check +
                                              "\n");
                  }
              }
              return attribute.parseSimple(pattern);
          case 5:
              return attribute.parseSimple(pattern);
          case 6:
          {
              pattern = pattern.trim();
              if (!pattern.startsWith(""))
                  return null;
              pattern = pattern.substring(1, pattern.length());
              if (pattern.endsWith(""))
                  pattern = pattern.substring(0, pattern.length() - 1);
              String total = "";
              StringTokenizer ts = new StringTokenizer(pattern);
              while (ts.hasMoreTokens())
              {
                  total += ts.nextToken() + "";
              }
              return attribute.parseSimple(total);
          }
          case 64:
          {
              if (pattern.startsWith("") ||
                  pattern.startsWith(""))
              {
                  StringBuffer cx = new StringBuffer();
                  check = pattern.charAt(pattern.length() - 1);

                  String total = pattern.substring(1, pattern.length() - 2);
                  switch (check)
                  {
                      case 'b':
                      case 'B':
                          // This type accepts no binary form.
                          throw new HelpLoadException(decodeString(""));
                      case 'h':
                      case 'H':
                          // Exactly eight hex digits are required, read as four two-digit groups;
                          // each group is written out in decimal, 0 to 255, so "0A000001" gives
                          // 10, 0, 0 and 1.
                          if (total.length() != 8)
                          {
                              throw new HelpLoadException(decodeString("") +
                                  total +
                                  decodeString(""));
                          }

                          for (int i = 0; i < 4; i++)
                          {
                              String str = total.substring(i * 2, i * 2 + 2);
                              if (i != 0)
                              {
                                  cx.append("");
                              }
                              cx.append(Long.toString(Long.parseLong(str,
                                  16)));
                          }
                          return attribute.parseSimple(cx.toString());
                      default:
                          throw new HelpLoadException(decodeString("") +
                              check +
                              "\n");
                  }
              }
              return attribute.parseSimple(pattern);
          }
          default:
              throw new HelpLoadException(decodeString("") +
                  attribute.type +
                  decodeString(""));
      }
  }

  public Vector getNameList()
  {
    return names;
  }

  public Vector getValues()
  {
    return values;
  }

  public Vector getParts()
  {
    return parts;
  }

  /**
   * Stream layout, read in this order: UTF name, int code, int type, type-specific data read by
   * StateRecord.readNode, int child count, then each child recursively in the same layout.
   * Changing the order breaks any stream written for it.
   */
  public SyntaxNode readFrom(DataInputStream rx, SyntaxNode rootNode,
                              ResourceIndex ph)
      throws IOException
  {
    SyntaxNode loadedNode = this;
    loadedNode.name = rx.readUTF();
    ph.info(decodeString("") + loadedNode.name);
    loadedNode.code = rx.readInt();
    loadedNode.tag = ph.name;
    ph.owner.log(decodeString("") + loadedNode.code, 0);

    // The name test paired with code -5555 makes the node remapped: its code is replaced by the
    // unusedInts entry at the name's position in keyStrings.
    if ( (loadedNode.name.equals(decodeString(""))) &&
        loadedNode.code == -5555)
    {
      int id = HelpSetLoader.keyStrings.indexOf(loadedNode.name);
      loadedNode.remapped = true;
      loadedNode.code = HelpSetLoader.unusedInts[id];
    }
    else
    {
      loadedNode.remapped = false;

    }

    int index;
    // Any other code below -1 is replaced the same way, but only if keyStrings knows the name;
    // such a node is also added to the index's entries.
    if (loadedNode.code < -1)
    {
      if (HelpSetLoader.keyStrings.contains(loadedNode.name))
      {
        index = HelpSetLoader.keyStrings.indexOf(loadedNode.name);
        loadedNode.code = HelpSetLoader.unusedInts[index];
        ph.entries.addElement(loadedNode);
      }
    }
    else if (loadedNode.code == -1)
    {
      loadedNode.tag = ph.getName();
      HelpSetLoader.log(decodeString("") + loadedNode.getName() +
          decodeString("") + loadedNode.tag, 0);
      ph.owner.log(decodeString("") + loadedNode.name, 0);
      ph.aliases.put(loadedNode.getName(), loadedNode);
    }
    int type = rx.readInt();
    loadedNode.setType(type);

    // Under a parent, the node is linked through addChild, which sorts it by code and sets its
    // path and prefix. If the index accepts the parent, a node that was not remapped is first
    // tagged with the index name and added to entries.
    if (rootNode != null)
    {
      if (ph.accepts(rootNode))
      {
        if (!loadedNode.remapped)
        {
          loadedNode.tag = ph.getName();
          ph.entries.addElement(loadedNode);

        }
        loadedNode = rootNode.addChild(loadedNode);
      }
      else
      {
        loadedNode = rootNode.addChild(loadedNode);
      }
      loadedNode.parent = rootNode;
      ph.info(decodeString("") + rootNode.getName());
    }
    else if (loadedNode.code != -1)
    {
      ph.info(decodeString("") + name);
      ph.owner.log(decodeString("") + name, 0);
      if (!ph.accepts(loadedNode))
      {
        HelpSetLoader.log(decodeString("") + name,
            2);
        HelpSetLoader.log(decodeString(""),
            2);
        loadedNode = this;
      }
    }
    ph.info(decodeString("") + typeLabel());
    // Type-specific data follows the type word, so it must be read before the child count.
    StateRecord.readNode(rx, type, loadedNode, ph);

    ph.skipLine();
    int count = rx.readInt();
    int i;
    ph.info(decodeString("") + count);
    ph.skipLine();
    // Each child is read with the current node as its parent and then registered in entriesByName
    // under its name.
    for (i = 0; i < count; i++)
    {
      if (count > 0)
      {
        SyntaxNode sprint = new SyntaxNode();
        sprint = sprint.readFrom(rx, loadedNode, ph);
        ph.entriesByName.put(sprint.getName(), sprint);
      }
    }
    return loadedNode;
  }

  /**
   * Same registration and linking rules as readFrom, but the name, code, kind and children come
   * from a TreeNode2 instead of a stream, and type-specific data is handled by
   * StateRecord.dispatchNode.
   */
  public SyntaxNode readFromNode(TreeNode2 dyn, SyntaxNode rootNode,
                              ResourceIndex ph)
  {
    SyntaxNode resultLine = this;
    resultLine.name = dyn.getName();
    resultLine.code = dyn.getValue();
    resultLine.tag = ph.name;

    if ( (resultLine.name.equals(decodeString(""))) &&
        resultLine.code == -5555)
    {
      int id = HelpSetLoader.keyStrings.indexOf(resultLine.name);
      resultLine.remapped = true;
      resultLine.code = HelpSetLoader.unusedInts[id];
    }
    else
    {
      resultLine.remapped = false;

    }

    int index;
    if (resultLine.code < -1)
    {
      if (HelpSetLoader.keyStrings.contains(resultLine.name))
      {
        index = HelpSetLoader.keyStrings.indexOf(resultLine.name);
        resultLine.code = HelpSetLoader.unusedInts[index];
        ph.entries.addElement(resultLine);
      }
    }
    else if (resultLine.code == -1)
    {
      resultLine.tag = ph.getName();
      HelpSetLoader.log(decodeString("") + resultLine.getName() +
          decodeString("") + resultLine.tag, 0);
      ph.owner.log(decodeString("") + resultLine.name, 0);
      ph.aliases.put(resultLine.getName(), resultLine);
    }

    int type = dyn.getKind();
    resultLine.setType(type);

    if (rootNode != null)
    {
      if (ph.accepts(rootNode))
      {
        if (!resultLine.remapped)
        {
          resultLine.tag = ph.getName();
          ph.entries.addElement(resultLine);

        }
        rootNode.addChild(resultLine);
      }
      else
      {
        rootNode.addChild(resultLine);
      }
      resultLine.parent = rootNode;
      ph.info(decodeString("") + rootNode.getName());
    }
    else if (resultLine.code != -1)
    {
      ph.info(decodeString("") + name);
      ph.owner.log(decodeString("") + name, 0);
      if (!ph.accepts(resultLine))
      {
        HelpSetLoader.log(decodeString("") + name,
            2);
        HelpSetLoader.log(decodeString(""),
            2);
        resultLine = this;
      }
    }
    ph.info(decodeString("") + typeLabel());
    StateRecord.dispatchNode(dyn, type, resultLine, ph);
    int count = dyn.children.size();
    int i;
    ph.info(decodeString("") + count);
    for (i = 0; i < dyn.children.size (); i++)
    {
      if (count > 0)
      {
        SyntaxNode sprint = new SyntaxNode();
        sprint = sprint.readFromNode( (TreeNode2)dyn.children.
                                    elementAt(i), resultLine, ph);
        ph.entriesByName.put(sprint.getName(), sprint);
      }
    }
    return resultLine;
  }

  public void indexTree(ResourceIndex holder)
  {
    String sprint = holder.getName();
    // Only nodes whose own or inherited tag equals the holder's name are indexed, but the walk
    // still descends into every child, so matching nodes below a non-matching one are found too.
    if (sprint.equals(getTagOrParentTag()))
    {
      holder.entriesByName.put(name, this);
    }
    Enumeration elements = children.elements();
    while (elements.hasMoreElements())
    {
      SyntaxNode element = (SyntaxNode)elements.nextElement();
      element.indexTree(holder);
    }
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public String typeLabel()
  {
    String code = null;
    // For any type other than 1, only the low four bits choose the name: type 18 uses entry 2, and
    // the default -1 uses entry 15.
    if (type == 1)
      code = marker;
    else
      code = TYPE_NAMES_20[type & 0xf];
    return code;
  }

  public SyntaxNode addChild(SyntaxNode purifier)
  {
      if (HelpSetLoader.debug)
      {
          System.err.println(decodeString("")+getName()+"\n" +describe());
          System.err.println(decodeString("")+purifier.getName()+"\n" +purifier.describe());
      }
    // A child without a tag is filed under this node's effective tag; otherwise its own tag is
    // used.
    if (purifier.tag == null)
      return insertChild(purifier, getTagOrParentTag());
    else
      return insertChild(purifier, purifier.getTagOrParentTag());
  }

  public SyntaxNode insertChild(SyntaxNode sNode, String id)
  {
    // A node that already has a path or prefix passes it down, so the child and its subtree get
    // theirs at once; extendPath and setPrefix leave nodes that already have one unchanged.
    if (pathIds != null)
      sNode.extendPath(pathIds);
    if (prefixedName != null)
      sNode.setPrefix(prefixedName);
    int k = 0;
    boolean parentLink = false;
    if (!id.equals(getTagOrParentTag()) && getTagOrParentTag() != null)
      parentLink = true;
    int len = children.size();
    // Keeps children in ascending code order: with codes 1, 4 and 9, a new code 5 goes in at index
    // 2, before 9; a code equal to an existing one goes after it.
    for (k = 0; k < len; k++)
    {
      SyntaxNode sprint = (SyntaxNode)children.elementAt(k);
      // a node without a code is only ever appended at the end
      if (sNode.getCode() == -1)
      {
        if (HelpSetLoader.debug)
        {
          System.err.println(decodeString("")+sNode.getName()+"\n" +sNode.describe());
        }
        continue;
      }
      if (sNode.getCode() < sprint.getCode())
      {
        children.insertElementAt(sNode, k);
        sNode.setParent(this);
        break;
      }
    }
    // Stopping before the end means the node was inserted; otherwise, including every code -1
    // node, it is appended after all existing children.
    if (k != len)
      return sNode;
    children.addElement(sNode);
    sNode.setParent(this);
    return sNode;

  }

  public void setNext(SyntaxNode sNode)
  {
    next = sNode;
  }

  public String toDebugString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(decodeString("")+name+"\n");
    sb.append(decodeString("")+getType()+" "+typeLabel()+"\n");
    return sb.toString();
  }

  public void setAttribute(AttributeDef attr)
  {
    HelpSetLoader.log(decodeString("")+getName()+decodeString("")+attr, 3);
    // The first attribute is stored as given, not cloned, and the method returns without calling
    // resetBounded.
    if (this.attribute == null)
    {
      this.attribute = attr;
      this.attribute.type = this.attribute.getType();
      return;
    }
    // When a node already has an attribute, it gets a clone of the new one; bounds on the old
    // attribute are carried onto the clone, and if there were none, the new attribute's own bounds
    // are marked ordered.
    RangeIndex bounds = this.attribute.bounds;
    if (bounds == null)
    {
      try
      {
        this.attribute = (AttributeDef)attr.clone();
        if (this.attribute.bounds != null)
        {
          this.attribute.bounds.ordered = true;
        }
      }
      catch (CloneNotSupportedException cnse)
      {
        // If cloning fails here, the old attribute is kept and only its type and bounds state are
        // refreshed below.
        if (HelpSetLoader.debug)
        {
          System.err.println(decodeString("")+getName());
        }
      }
    }
    else
    {
      // the bounds interval must be preserved
      AttributeDef nw = null;
      try
      {
        nw = (AttributeDef)attr.clone();
      }
      catch (CloneNotSupportedException cnse)
      {
        if (HelpSetLoader.debug)
        {
          System.err.println(decodeString("")+getName());
        }
      }
      if (nw != null)
      {
        nw.bounds = this.attribute.bounds;
        this.attribute = nw;
      }
      else
      {
        // If cloning fails here, the given attribute itself is stored and the old bounds are lost.
        this.attribute = attr;
      }
    }
    this.attribute.type = this.attribute.getType();
    this.attribute.resetBounded();
  }

  public boolean hasChildren()
  {
    int len = children.size();
    return len > 0;
  }

  public void addAllChildren(SyntaxNode purifier)
      throws HelpLoadException
  {
    // Each child is re-linked through addChild, so its parent becomes this node while the other
    // node's vector still lists it.
    Vector childs = purifier.getChildren();
    int len = childs.size();
    for (int i = 0; i < len; i++)
      addChild( (SyntaxNode)childs.elementAt(i));
  }

  public String getTagOrParentTag()
  {
    // Returns the nearest tag found walking up the parent chain, or null if no ancestor has one.
    if (tag == null)
    {
      if (HelpSetLoader.debug)
      {
        System.err.println(decodeString("")+getName());
      }
      if (parent == null)
        return null;
      return parent.getTagOrParentTag();
    }
    else
    {
      if (HelpSetLoader.debug)
      {
        System.err.println(decodeString("")+getName());
      }
      return tag;
    }
  }

  public void extendPath(int[] pathHead)
  {
    // Stops at a node that already has a path, so an existing path, and its whole subtree, keeps
    // the path it had: head [1, 3] and code 6 give [1, 3, 6].
    if (pathIds != null)
      return;
    pathIds = new int[pathHead.length + 1];
    System.arraycopy(pathHead, 0, pathIds, 0, pathHead.length);
    pathIds[pathHead.length] = getCode();
    int len = children.size();
    for (int i = 0; i < len; i++)
      ( (SyntaxNode)children.elementAt(i)).extendPath(pathIds);
  }

  public void setPrefix(String parent)
  {
    // Same stop rule as extendPath: a node that already has a prefix keeps it, and so does its
    // subtree.
    if (prefixedName != null)
      return;
    prefixedName = parent + "." + name;
    int len = children.size();
    for (int i = 0; i < len; i++)
      ( (SyntaxNode)children.elementAt(i)).setPrefix(prefixedName);
  }

  public String getDisplayName()
  {
    // Nodes whose type was never set show their fallback name; all others show their type label.
    if (type == -1)
      return fallbackName;
    else
      return typeLabel();
  }

  public String getName()
  {
    return name;
  }

  public SyntaxNode getParent()
  {
    return parent;
  }

  public void setParent(SyntaxNode parent)
  {
    this.parent = parent;
  }

  public AttributeDef getAttribute()
  {
    return attribute;
  }

  public int getOrder()
  {
    return order;
  }

  public String getComment()
  {
    return comment;
  }

  public int getSlotIndex()
  {
    return this.slotIndex;
  }

  public int getMode()
  {
    return this.mode;
  }

  public String lookupModeName()
  {
    if (mode == -1)
    {
      if (HelpSetLoader.debug)
        System.err.println(decodeString(""));
      return null;
    }
    // Precondition: mode is either -1 or a valid index into KIND_NAMES.
    return KIND_NAMES[mode];
  }

  /** Returns the literal without its enclosing delimiters; the stripped form
   * is stored back.
   */
  public String getLiteral()
  {
    if (literal != null)
    {
      if (literal.startsWith(""))
        if (literal.endsWith(""))
          literal = literal.substring(1, literal.length() - 1);
    }
    return literal;
  }

  public String getHint()
  {
    return hint;
  }

  public Vector getChoiceList()
  {
    return choices;
  }

  public String getPattern()
  {
    if (pattern != null)
    {
      // The trimmed text is stored back, but the delimiter-stripped form is only returned, so the
      // stored pattern keeps its delimiters.
      pattern = pattern.trim();
      if (pattern.startsWith(""))
        if (pattern.endsWith(""))
          return pattern.substring(1, pattern.length() - 1);
    }
    return pattern;
  }

  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  public String getUnit()
  {
    return unit;
  }

  public String getFormat()
  {
    return format;
  }

  public Vector getOptions()
  {
    // Returns a copy, so callers can change the result without changing this node's options.
    if (options != null)
      return (Vector)options.clone();
    return null;
  }

  public boolean hasFlag()
  {
    return flagged;
  }

  public String getCaption()
  {
     return this.caption;
  }

  public String getTooltip()
  {
     return this.tooltip;
  }

  public String getHelpText()
  {
     return this.helpText;
  }

  public String getAbbrev()
  {
     return this.abbrev;
  }

  public String getFirstName()
  {
    if (names == null || names.isEmpty())
      return null;
    else
      return (String)names.elementAt(0);
  }

  public String getNote()
  {
    return note;
  }

  public Vector getListA()
  {
    return listA;
  }

  public Vector getListB()
  {
    return listB;
  }

  public String getJoinedParts()
  {
    // When joinedParts is unset, the parts are concatenated with no separator on every call; the
    // result is not stored.
    if (joinedParts == null)
    {
      if (parts == null)
        return null;
      StringBuffer codeID = new StringBuffer();
      Enumeration elements = parts.elements();
      while (elements.hasMoreElements())
      {
        codeID.append(elements.nextElement());
      }
      return codeID.toString();
    }
    return joinedParts;
  }

  public String getCodeName()
  {
    return codeName;
  }

  public String getUnitName()
  {
     return this.unitName;
  }

  /**
   * True when the code path of this node is a proper prefix of the code path
   * of the given node.
   *
   * @param sNode SyntaxNode
   * @return boolean
   */
  public boolean precedes(SyntaxNode sNode)
  {
    int[] paths = getPathIds();
    int[] nodePaths = sNode.getPathIds();
    // Only the first paths.length codes are compared, and comparePaths shortens that to the other
    // path's length if needed; a match on that span is a proper prefix only if this path is
    // strictly shorter, so [1, 3] precedes [1, 3, 6] but not [1, 3].
    int compare = comparePaths(paths, nodePaths, paths.length);
    if (compare == 0)
    {
      return paths.length == sNode.
          getPathIds().length ? false : paths.length < sNode.getPathIds().length;
    }
    return false;

  }

  public boolean follows(SyntaxNode sNode)
  {
    return sNode.precedes(this);
  }

  /*
   * returns the given node when it has this node's name or lies above it,
   * this node when it lies above the given node, else the nearest ancestor of
   * this node whose name appears in the name path of the given node.
   */
  public SyntaxNode findMatch(SyntaxNode codeID)
  {
    boolean matched = codeID.getName().equals(name);
    if (matched)
      return codeID;
    matched = codeID.precedes(this);
    if (matched)
      return codeID;
    matched = codeID.follows(this);
    if (matched)
      return this;
    for (SyntaxNode p = getParent(); p != null; p = p.getParent())
    {
      // Name tokens of the given node are compared against each ancestor's name, nearest ancestor
      // first.
      if (codeID.getPathTokens().contains(p.name))
        return p;
    }
    return null;

  }

  public int comparePaths(int[] paths, int[] purifierIds, int size)
  {
    {
      // The compared span is the smaller of size and the second array's length; the first array
      // must hold at least that many entries.
      if (purifierIds.length < size)
        size = purifierIds.length;

      for (int i = 0; i < size; i++)
      {
        // The result is 1 when the first array has the smaller code at the first difference, and
        // -1 when it has the larger: [1, 2] against [1, 5] gives 1; equal spans give 0.
        if (paths[i] < purifierIds[i])
          return 1;
        if (paths[i] > purifierIds[i])
          return -1;
      }
    }
    return 0;
  }

  public String getModeName()
  {
     return this.lookupModeName();
  }

  public String getSlotLabel()
  {
     // slotIndex defaults to -1, so this throws ArrayIndexOutOfBoundsException unless the index
     // was set first.
     return LEVEL_NAMES[getSlotIndex()];
  }

  public String getRawLiteral()
  {
     return this.literal;
  }

  public String getRawHint()
  {
     return this.hint;
  }

  // undoes the XOR masking of embedded strings
  private static String decodeString(String in)
  {
    // Each character is XORed with one of five masks chosen by its position modulo 5, so the sixth
    // character uses the same mask as the first.
    if (in.length() == 0) return in;
    char[] chars = in.toCharArray();
    int len = chars.length;
    boolean tail = len > 1;
    int pos = 0;
    while (true)
    {
      if (!tail)
      {
        char c = chars[pos];
        int mask = 0;
        switch (pos % 5)
        {
          case 0:
            mask = 74;
            break;
          case 1:
            mask = 76;
            break;
          case 2:
            mask = 30;
            break;
          case 3:
            mask = 56;
            break;
          default:
            mask = 59;
        }
        chars[pos] = (char) (c ^ mask);
        pos++;
        if (len != 0)
        {
          tail = true;
        }
        else
        {
          chars = chars;
          pos = len;
        }
      }
      else if (pos >= len)
        return new String(chars);
      else
        tail = false;
    }
  }


  public Object value;

  public NodeConfig config;

  public boolean detached;

  /**
   * -1 means no code, and such a node is appended at the end of its parent's children; codes below
   * -1 are replaced during loading.
   */
  public int code;

  /**
   * Kept in ascending code order by insertChild, with code -1 nodes at the end.
   */
  public Vector children;

  public boolean flagged;

  public SyntaxNode source;

  public String sourceName;

  /**
   * Root-first code path, filled lazily by getPathIds or pushed down by extendPath, and not
   * recomputed afterwards.
   */
  public int[] pathIds;

  /**
   * Dotted name path set by setPrefix; when present, getFullPath returns it instead of walking the
   * parents.
   */
  public String prefixedName;

  public boolean skipped;

  public SyntaxNode owner;

  public Vector names;

  public Vector values;

  public Vector parts;

  /**
   * True when loading replaced the node's code from unusedInts because of the code -5555 rule;
   * such nodes are not added to entries again when linked under an accepted parent.
   */
  public boolean remapped;

  public int type;

  public SyntaxNode next;

  /**
   * Name of the index the node was loaded into; untagged nodes inherit the nearest ancestor's tag
   * through getTagOrParentTag.
   */
  public String tag;

  public String fallbackName;

  public String name;

  public SyntaxNode parent;

  public AttributeDef attribute;

  public int order;

  public String comment;

  public int slotIndex;

  public int mode;

  public String literal;

  public String hint;

  public Vector choices;

  public String pattern;

  public String unit;

  public String format;

  public Vector options;

  public String caption;

  public String tooltip;

  public String helpText;

  public String abbrev;

  public String note;

  public Vector listA;

  public Vector listB;

  public String joinedParts;

  public String codeName;

  public String unitName;

}
