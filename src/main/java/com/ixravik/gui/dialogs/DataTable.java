/*
 * A JTable that keeps its rows in a DataTableModel. Callers set column names and row data, then
 * call refreshModel to build the first model. Adding or removing rows copies the current cells
 * into a new two-dimensional array and installs a fresh model holding it. updateSelectedRow,
 * appendRow, appendRowArray and mergeRows all read the model field, so refreshModel must run
 * before any of them.
 */
package com.ixravik.gui.dialogs;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class DataTable extends JTable{
	private String[] columnNames = null;
	private Object[][] rowData = null;
	JScrollPane scrollPane = null;
	/**
	 * Points at the most recently constructed table, so only one table is reachable through it at
	 * a time.
	 */
	public static DataTable instance = null;
	/**
	 * Null until refreshModel runs; each row-changing method dereferences it.
	 */
	DataTableModel model = null;
	
	public DataTable(){
		super();
	
		this.putClientProperty(this.decodeString(""),this.decodeString(""));
		
		// With auto-resize off, each column keeps its preferred width instead of being squeezed to
		// fit the viewport.
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		instance = this;
		int w = this.getRowHeight();
		w = w*1;
		this.setRowHeight(w);
	}
	
	/**
	 * Builds a model from the stored rowData and columnNames, installs it, and fires a
	 * data-changed event so every row is redrawn.
	 */
	public void refreshModel(){
		model = new DataTableModel();
		model.setRowData(this.getRowData());
		model.setColumnNames(this.getColumnNames());
		this.setModel(model);
		model.fireTableDataChanged();
	}
	
	public JScrollPane getScrollPane(){
		return scrollPane;
	}
	
	/**
	 * Writes row's elements into the selected row one column at a time. If row has fewer elements
	 * than the model has columns, elementAt throws and the method returns false. Columns written
	 * before the failure stay changed.
	 */
	public boolean updateSelectedRow(Vector row){
		boolean available = true;
		try{
		int rpos = this.getSelectedRow();
		for(int i =0;i < model.getColumnCount();i++){
			Object o = row.elementAt(i);
			model.setValueAt(o,rpos,i);
			if(available){}else{break;}
		}
		}catch(Exception e){
			System.out.println(this.decodeString(""));
			return false;
		}
		return true;
	}
	
	public void appendRow(Vector row){
		boolean available = true;
		int i = 0;
		int j = 0;
		// The new array has one more row than the model; for example, a 3x2 model gives a 4x2
		// array whose last row takes the first two elements of row.
		Object[][] data = new Object[model.getRowCount()+1][model.getColumnCount()];
		for(i = 0;i < model.getRowCount();i++){
			for(j = 0;j < model.getColumnCount();j++){
				// Cells are read through the table's getValueAt, which takes view column indices,
				// so the copy follows the view's current column order.
				data[i][j] = this.getValueAt(i,j);
				if(available){}else{break;}
			}
			if(available){}else{break;}
		}
		for(j = 0;j < model.getColumnCount();j++){
			data[data.length-1][j] = row.elementAt(j);
			if(available){}else{break;}
		}
		model = new DataTableModel();
		model.setRowData(data);
		this.setModel(model);
	}
	
	/**
	 * Works like appendRow but takes the new row as an array, which must have at least as many
	 * elements as the model has columns.
	 */
	public void appendRowArray(Object[] row){
		boolean available = true;
		int i = 0;
		int j = 0;
		Object[][] data = new Object[model.getRowCount()+1][model.getColumnCount()];
		for(i = 0;i < model.getRowCount();i++){
			for(j = 0;j < model.getColumnCount();j++){
				data[i][j] = this.getValueAt(i,j);
				if(available){}else{break;}
			}
			if(available){}else{break;}
		}
		for(j = 0;j < model.getColumnCount();j++){
			data[data.length-1][j] = row[j];
			if(available){}else{break;}
		}
		model = new DataTableModel();
		model.setRowData(data);
		this.setModel(model);
	}
	
	/**
	 * Drops every row whose first two cells both match, ignoring case, the first two elements of
	 * row, and rebuilds the model from the rest. Example: rows (a,x), (A,y), (b,x) merged with
	 * (a,X) leave (A,y) and (b,x).
	 */
	public void mergeRows(Vector row){
		boolean available = true;
		int i = 0;
		int j = 0;
		
		System.out.println(this.decodeString("")+row);
		
		Vector newRows = new Vector();
		
		for(i = 0;i < model.getRowCount();i++){
			Vector rowx = new Vector();
			Object col0 = this.getValueAt(i,0);
			Object col1 = this.getValueAt(i,1);
			boolean rowFound = false;
			if(available){
			// Calling toString on a null cell throws here, so both compared columns need non-null
			// values.
			if(row.elementAt(0).toString().equalsIgnoreCase(col0.toString())){rowFound = true;}else{}
			if(available){}else{break;}
			if(rowFound){
				if(row.elementAt(1).toString().equalsIgnoreCase(col1.toString())){
				// skip the row matching both values
				
				if(available){}else{break;}}else{
					// add row if the columns values differ
					rowx.addElement(col0);
					rowx.addElement(col1);
					newRows.addElement(rowx);
					
				}
			}else{
				// keep rows whose first column differs
				
				rowx.addElement(col0);
				rowx.addElement(col1);
				newRows.addElement(rowx);
				
			}
			}else{break;}
			
		}
		// The array keeps the old column count, but only columns 0 and 1 are filled; any further
		// columns stay null.
		Object[][] data = new Object[newRows.size()][model.getColumnCount()];
		for(j=0;j < newRows.size();j++){
			Vector rowx = (Vector)newRows.elementAt(j);
			data[j][0] = rowx.elementAt(0);
			data[j][1] = rowx.elementAt(1);
			if(available){}else{break;}
		}
		model = new DataTableModel();
		model.setRowData(data);
		this.setModel(model);
	}
	
	public DataTableModel getTableModel(){
		return model;
	}
	
	private Object[][] getRowData() {
		return rowData;
	}
	
	public void setRowData(Object[][] rowData) {
		this.rowData = rowData;
	}
	
	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}
	
	private String[] getColumnNames() {
		return columnNames;
	}
	
	
	
	public void autoSizeColumn(int column) {
	      String s = this.getColumnName(column);	      
	      FontMetrics fm = this.getFontMetrics(new Font(s,java.awt.Font.PLAIN,12));
	      // The width is the header text's pixel width, plus 10, plus the column margin on each
	      // side.
	      int len = fm.stringWidth(s) + 10 + 2*this.getColumnModel().getColumnMargin(); 
	      this.setColumnWidth(column, len);
	   }

	   public void setColumnWidth(int column, int width) {
	      TableColumn tableColumn = this.getColumnModel().
	         getColumn(column);
	      tableColumn.setPreferredWidth(width);
	   }

	   /**
	    * Delegates to autoSizeColumn, so the column is sized to its header text only, not to its
	    * cells.
	    */
	   public void resizeColumn(int column) {
	      this.autoSizeColumn(column);
	   }
	
	/**
	 * Same XOR routine as in the other dialog classes, but with this class's own five-key cycle.
	 */
	private static String decodeString(String value){
		   char[] result = value.toCharArray();
		   for (int size=result.length,i=0;i != size;++i){

			    switch(i % 5){
			    case 0:
			    	result[i] = (char)(result[i] ^87);
			    	break;
			    case 1:
			    	result[i] = (char)(result[i] ^104);
			    	break;
			    case 2:
			    	result[i] = (char)(result[i] ^91);
			    	break;
			    case 3:
			    	result[i] = (char)(result[i] ^106);
			    	break;
			    default:
			    	result[i] = (char)(result[i] ^83);
			    }
			    
			   }
		    
		    return new String(result);
		}
}
