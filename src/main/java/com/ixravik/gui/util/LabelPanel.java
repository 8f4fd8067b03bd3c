package com.ixravik.gui.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The message panel of a {@link SplashWindow}: a dark panel (or the given image,
 * scaled to its size) behind its labels, framed with its title.
 */
public class LabelPanel extends JPanel {
	private Image image;

	public LabelPanel(Image image) {
		this.image = image;
		setBackground(Color.darkGray);
	}

	public void setTitle(String title) {
		TitledBorder border = BorderFactory.createTitledBorder(title);
		border.setTitleColor(Color.white);
		setBorder(border);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
