package com.ixravik.gui.date.tree;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/**
 * The user object of an {@link ItemTree} node: a group (a node that holds items)
 * or an item, with its font, colour, icons and its mark, blink and highlight state.
 * A group counts its marked children ({@link #getCount()}) and its blinking
 * children ({@link #getMode()}); {@link #getLevel()} is 1 while one of its items
 * shows the highlight icon. {@link TreeNodeRenderer} paints from these.
 */
public class DateNode {
  public boolean marked;
  private final boolean group;
  private final String name;
  private String text;
  private String groupName;
  private Font font;
  private Color color;
  private Icon icon;
  private Icon openIcon;
  private Icon closedIcon;
  private boolean blinking;
  private int count;
  private int mode;
  private int level;

  private DateNode(boolean group, Font font, Color color, String name, Icon icon) {
    this.group = group;
    this.font = font;
    this.color = color;
    this.name = name;
    this.text = name;
    this.icon = icon;
  }

  /** A group node: its leaf icon (shown while it has no children), open and closed icons. */
  public static DateNode create(Font font, Color color, String name, Icon icon, Icon openIcon, Icon closedIcon) {
    DateNode node = new DateNode(true, font, color, name, icon);
    node.openIcon = openIcon;
    node.closedIcon = closedIcon;
    return node;
  }

  /** An item node under the group named groupName; text is its tool tip. */
  public static DateNode createItem(Font font, Color color, String name, Icon icon, String text, String groupName) {
    DateNode node = new DateNode(false, font, color, name, icon);
    node.text = text;
    node.groupName = groupName;
    return node;
  }

  public boolean isGroup() {
    return group;
  }

  public String getName() {
    return name;
  }

  public String getText() {
    return text;
  }

  public Color getMarkColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public Icon getLeafIcon() {
    return icon;
  }

  public Icon getOpenIcon() {
    return openIcon;
  }

  public Icon getClosedIcon() {
    return closedIcon;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public void setOpenIcon(Icon openIcon) {
    this.openIcon = openIcon;
  }

  public void setClosedIcon(Icon closedIcon) {
    this.closedIcon = closedIcon;
  }

  public boolean isBlinking() {
    return blinking;
  }

  public void setBlinking(boolean blinking) {
    this.blinking = blinking;
  }

  public int getCount() {
    return count;
  }

  public void setHasMarkedChild(boolean has) {
    count = has ? count + 1 : Math.max(0, count - 1);
  }

  public int getMode() {
    return mode;
  }

  public void setHasBlinkingChild(boolean has) {
    mode = has ? mode + 1 : Math.max(0, mode - 1);
  }

  public int getLevel() {
    return level;
  }

  public void setHighlighted(boolean highlighted) {
    level = highlighted ? 1 : 0;
  }

  public String toString() {
    return name;
  }
}
