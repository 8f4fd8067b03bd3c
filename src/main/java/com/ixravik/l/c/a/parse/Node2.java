/*
 * A tree node that builds up its text fields, child list, parent and alias through setters and
 * serializes them in writeConfig. Some getters supply defaults for missing values, so the writer
 * can read everything back through them. writeConfig sends numeric fields, flags, label, summary
 * and child names to one stream, and title, path and the config strings to the other. When a node
 * has no children and no alias, getDelegate follows the delegate chain and the node at its end is
 * written in this node's place.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class Node2 extends TreeNode2 implements NodeConstants
{
  int kind = 0;
  int depth = 0;
  String title = null;
  String path2 = null;
  String label = null;
  /**
   * Holds children of mixed types, since addChildObject accepts any object; writeConfig writes
   * each element's toString.
   */
  Vector children2 = null;
  public TreeNode2 parent2 = null;
  String summary = null;
  boolean hidden = false;
  String alias = null;

  /**
   * Starts title, path and summary at Container2.DEFAULT_VALUE and kind at 1; label stays null and
   * relies on getLabel's fallback.
   */
  public Node2()
  {
    this.kind = 1;
    this.title = Container2.DEFAULT_VALUE;
    this.path2 = Container2.DEFAULT_VALUE;
    this.children2 = new Vector();
    this.parent2 = null;
    this.summary = Container2.DEFAULT_VALUE;
    this.hidden = false;
    this.alias = null;
  }

  public void addChild(Container2 child)
  {
    this.children2.addElement(child);
  }

  public void addChildObject(Object o)
  {
    this.children2.addElement(o);
  }

  public int getDepth()
  {
    return this.depth;
  }

  public String getSummary()
  {
    return this.summary;
  }

  public String getTitle()
  {
    // Unless TreeNode2.sentinel is set, a null title is replaced by the decodeString result, so
    // writeUTF in writeConfig gets a string.
    if (!TreeNode2.sentinel && this.title == null) {
      return decodeString("");
    }
    return this.title;
  }

  public Vector getChildren()
  {
    return this.children2;
  }

  public String getName()
  {
    return this.name;
  }

  public Properties getProperties()
  {
    return new Properties();
  }

  public Constraint getConstraint()
  {
    return null;
  }

  public String getPath2()
  {
    // A null path is reported on standard error but still returned; setPath refuses null, so this
    // arises only when the field is assigned directly.
    if (!TreeNode2.sentinel && this.path2 == null) {
      System.err.println(decodeString(""));
    }
    return this.path2;
  }

  public String getAlias()
  {
    return this.alias;
  }

  public int getKind2()
  {
    return this.kind;
  }

  public Container2 getDelegate()
  {
    // Resolves the delegate chain recursively: with no delegate this node is the end, otherwise
    // the delegate's own getDelegate decides, so a chain A to B to a NullNode ends at the
    // NullNode, whose getDelegate returns itself.
    Container2 ret = this.delegate;
    if (!TreeNode2.sentinel && ret == null) {
      return this;
    }
    return ret.getDelegate();
  }

  public int getKind()
  {
    // Reports the fixed value 32 whatever the stored kind; the value from setKind is read only
    // through getKind2, which writeConfig uses.
    return 32;
  }

  public String getLabel()
  {
    // Unless TreeNode2.sentinel is set, an unset label falls back to Container2.DEFAULT_VALUE.
    if (!TreeNode2.sentinel && this.label == null) {
      return Container2.DEFAULT_VALUE;
    }
    return this.label;
  }

  public boolean isHidden()
  {
    return this.hidden;
  }

  /** Takes the place of the OID node that the definition's value made. */
  public void setBody(TreeNode2 node)
  {
    copyFrom(node);
  }

  public void setDepth(int depth)
  {
    this.depth = depth;
  }

  public void setParent(TreeNode2 parent)
  {
    this.parent2 = parent;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setConstraint(Constraint constraint)
  {
  }

  public void setPath(String path)
    throws ParseException2
  {
    // Rejecting null here keeps the path written by writeConfig a string.
    if (path == null) {
      throw new ParseException2(decodeString(""));
    }
    this.path2 = path;
  }

  public void setAlias(String alias)
  {
    this.alias = alias;
  }

  public void setKind(int kind)
  {
    this.kind = kind;
  }

  public void setDelegate(Container2 delegate)
  {
    this.delegate = delegate;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  void writeConfig(DataOutputStream binary, DataOutputStream utf)
    throws IOException
  {
    // The order of writes defines the layout, so moving a write or switching its stream changes
    // what the bytes mean to whatever reads them back. Summary has no getter fallback and must be
    // non-null for writeUTF. Example, sentinel clear, no alias, two children, no parent: binary
    // receives kind, depth, label, summary, false, true, false, the hidden flag, 2 and both child
    // names.
    boolean hostile = TreeNode2.sentinel;

    binary.writeInt(getKind2());
    binary.writeInt(getDepth());
    utf.writeUTF(getTitle());
    utf.writeUTF(getPath2());
    binary.writeUTF(getLabel());
    binary.writeUTF(getSummary());

    boolean hasAlias = getAlias() != null;
    binary.writeBoolean(hasAlias);

    // An alias replaces the child list; otherwise the children or the root are written
    if (!hostile && hasAlias) {
      binary.writeUTF(getAlias());
    } else {
      // With TreeNode2.sentinel set this flag copies hasAlias instead of testing the child list,
      // and the branch below writes at most one child name before returning.
      boolean hasOverrides = hostile ? hasAlias : getChildren().size() > 0;
      binary.writeBoolean(hasOverrides);
      if (hasOverrides)
      {
        // A set parent is written by name in place of the hidden flag and the child list.
        boolean isEnablableTag = this.parent2 != null;
        binary.writeBoolean(isEnablableTag);

        if (!hostile && isEnablableTag) {
          binary.writeUTF(this.parent2.getName());
        } else {
          if (!hostile) {
            binary.writeBoolean(isHidden());
          }

          Vector overrideNames = getChildren();
          binary.writeInt(overrideNames.size());
          Enumeration eNames = overrideNames.elements();
          while (eNames.hasMoreElements()) {
            binary.writeUTF(eNames.nextElement().toString());
            if (hostile) {
              return;
            }
          }
          if (hostile) {
            Attribute.writeTo(getDelegate(), binary, utf);
          }
        }
      }
      else { Attribute.writeTo(getDelegate(), binary, utf); }
    }
    // The ten config strings go to the UTF stream on every path except the early return inside the
    // child loop, which skips them.
    utf.writeUTF(config.header);
    utf.writeUTF(config.base);
    utf.writeUTF(config.detail);
    utf.writeUTF(config.caption);
    utf.writeUTF(config.extra);
    utf.writeUTF(config.footer);
    utf.writeUTF(config.group);
    utf.writeUTF(config.keyword);
    utf.writeUTF(config.joiner);
    utf.writeUTF(config.locale);
  }

  // Decodes an XOR-masked string constant.
  private static String decodeString(String s)
  {
    // Empty input comes back unchanged; otherwise each character is XORed with a five-entry key
    // chosen by index modulo 5, so index 7 uses the third entry. The checksum flag alternates a
    // bounds check with one XOR step, and a string of length one skips the first check.
    if (s.length() == 0) return s;
    char[] x = s.toCharArray();
    int dummyHash = x.length;
    int checksum = dummyHash <= 1 ? 0 : 1;
    int i = 0;
    do {
      if (checksum != 0)
      {
        if (i >= dummyHash) {
          return new String(x);
        }
        checksum = 0;
      }
      else
      {
        x[i] = (char)(x[i] ^
          new int[] { 75, 35, 35, 91, 39 }[
          i % 5]);

        i++;
        checksum = 1;
      }
    }
    while (true);
  }
}
