package com.ixravik.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * <code>Config</code> is a flow layout that stacks the visible components of a
 * container from top to bottom, one to a row (the message lines of a dialog).
 * The alignment places the column at the top (0), in the middle (1,
 * FlowLayout.CENTER) or at the bottom (2) of the container.
 * A compact layout gives each component its preferred width, centred; otherwise
 * every component is stretched to the container's width.
 */
public class Config extends FlowLayout {
    private static final long serialVersionUID = 200L;
    boolean compact = true;

    public Config() {
        super(FlowLayout.CENTER);
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, true);
    }

    public Dimension minimumLayoutSize(Container target) {
        return layoutSize(target, false);
    }

    private Dimension layoutSize(Container target, boolean preferred) {
        synchronized (target.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            int n = 0;
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (!c.isVisible())
                    continue;
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                dim.width = Math.max(dim.width, d.width);
                dim.height += d.height;
                n++;
            }
            if (n > 0)
                dim.height += (n - 1) * getVgap();
            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right + getHgap() * 2;
            dim.height += insets.top + insets.bottom + getVgap() * 2;
            return dim;
        }
    }

    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            int width = target.getWidth() - insets.left - insets.right - getHgap() * 2;
            int height = target.getHeight() - insets.top - insets.bottom - getVgap() * 2;
            int used = 0;
            int n = 0;
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    used += c.getPreferredSize().height;
                    n++;
                }
            }
            if (n > 0)
                used += (n - 1) * getVgap();
            int y = insets.top + getVgap();
            if (getAlignment() == FlowLayout.CENTER)
                y += Math.max(0, (height - used) / 2);
            else if (getAlignment() == FlowLayout.RIGHT)
                y += Math.max(0, height - used);
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (!c.isVisible())
                    continue;
                Dimension d = c.getPreferredSize();
                int w = compact ? Math.min(d.width, width) : width;
                int x = insets.left + getHgap() + (width - w) / 2;
                c.setBounds(x, y, w, d.height);
                y += d.height + getVgap();
            }
        }
    }
}
