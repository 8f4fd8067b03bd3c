/*
 * A progress-bar look-and-feel delegate that keeps the bar's colours, cell geometry and a label
 * font in fields and hands them to the Swing basic progress-bar painter. The constructor seeds
 * default colours and a bold 12-point font. installUI pushes the colour fields onto the component
 * before the base class installs its defaults, so they take effect when the UI is installed. The
 * protected setters change only the fields, so callers set them before the UI is installed on a
 * bar.
 */
package com.ixravik.gui.util;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class CellProgressBarUI extends BasicProgressBarUI
{
	
	/**
	 * Spacing and length of the painted cells; the base painter reads them through the getters on
	 * each paint, where a spacing of 0 draws one solid filled region.
	 */
	int cellSpacing = 0;
	int cellLength = 0;
	Color foreground = null;
	Color background = null;
	Color selectionForeground = null;
	
	Font labelFont = null;
	
	public CellProgressBarUI()
	{
		super();
		
		cellSpacing = 0;
		foreground = new Color(189, 207, 239);
		background = Color.white;
		selectionForeground = Color.black;
		
		labelFont = new Font(decodeString(""), Font.BOLD, 12);
		
	}

	protected int getCellLength()
	{
		return cellLength;
	}
	
	protected int getCellSpacing()
	{
		return cellSpacing;
	}

	/**
	 * Always black and independent of the fields, so setBarBackground does not affect it.
	 */
	protected java.awt.Color getSelectionBackground()
	{
		return Color.black;
	}
	
	protected Font getLabelFont()
	{
		return labelFont;
	}

	/**
	 * The base painter uses this colour for the percentage text drawn over the filled part of the
	 * bar.
	 */
	protected java.awt.Color getSelectionForeground()
	{
		return selectionForeground;
	}

	/**
	 * Colours and border are set before super.installUI because Swing's default installation
	 * replaces only null or UIResource values; a plain Color or LineBorder set first is kept
	 * rather than overwritten.
	 */
	public void installUI(JComponent component)
	{
		component.setBackground(background);
		component.setForeground(foreground);
		component.setBorder(new LineBorder(Color.white));

		super.installUI(component);
	}
	
	/**
	 * Only changes the field; the bar's background changes only when installUI runs again with
	 * this UI.
	 */
	protected void setBarBackground(Color color)
	{
		background = color;
	}
	
	protected void setCellLength(int length)
	{
		cellLength = length;
	}
	
	protected void setCellSpacing(int spacing)
	{
		cellSpacing = spacing;
	}
	
	protected void setBarForeground(Color color)
	{
		foreground = color;
	}
	
	protected void setLabelFont(Font font)
	{
		labelFont = font;
	}
	
	protected void setSelectionForeground(Color color)
	{
		selectionForeground = color;
	}

	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String text)
	{
		char[] chars = text.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 41;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 25;
					break;
			}
			// XOR with the position-based key is its own inverse, so applying the method twice
			// returns the input; an empty input gives an empty result.
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}

}
