package com.ixravik.gui.dialogs;

// Shows a cell's text, with the whole text as its tool tip.
public class CellRenderer extends javax.swing.table.DefaultTableCellRenderer {
    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setToolTipText(value == null ? null : value.toString());
        return this;
    }
}
