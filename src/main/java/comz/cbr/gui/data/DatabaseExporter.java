/*
 * Exports database rows and a string table to XML files through JDOM. exportAll calls connect,
 * which stores a JDBC connection in the shared static field. It then calls loadRoot, which queries
 * the category names and passes each one to addChildren. addChildren runs one more query per
 * category and appends its rows as entry elements, and writeXml saves the finished tree. connect
 * must succeed before loadRoot or addChildren run, because both read the static connection;
 * exportTables needs no connection and converts LabelTable.labels instead.
 */
package comz.cbr.gui.data;

import comz.cbr.gui.browse.LabelTable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class DatabaseExporter {
	
	static final String EMPTY_VALUE = "";
    /**
     * Shared by loadRoot and addChildren; only connect assigns it, so it stays null until connect
     * succeeds.
     */
    static Connection connection;

    protected DatabaseExporter() {
    }
    
    public static void exportAll() {
    	connect();
    	loadRoot();
    }
              
    /**
     * Puts three decoded key/value pairs into the properties (the second value is passed without
     * decoding), loads the driver class by its decoded name, and then opens the connection. Any
     * failure is printed and rethrown as IllegalStateException, so exportAll stops before
     * loadRoot.
     */
    public static synchronized void connect() {    	    	              
        try {
        	Properties conprops = new Properties();           
        	conprops.put(decode(EMPTY_VALUE), decode(EMPTY_VALUE));
			conprops.put(decode(EMPTY_VALUE), EMPTY_VALUE);
			conprops.put(decode(EMPTY_VALUE), decode(EMPTY_VALUE));
			Class.forName(decode(EMPTY_VALUE));			
			connection = DriverManager.getConnection(decode(EMPTY_VALUE), conprops);			
        } catch (Exception error) {
            System.err.print(error);
            error.printStackTrace();
            throw new IllegalStateException(error);
        }
    }
    
    /**
     * Reads XmlListPanel.mode once; with mode 0, the first column of every result row is handed to
     * addChildren as a category name.
     */
    protected static void loadRoot() {
    	int mode = XmlListPanel.mode;
    	String command = null;
    	ResultSet rs;
    	Statement statement;
    	Element root = new Element(decode(EMPTY_VALUE));
        try {
            command = decode(EMPTY_VALUE);
            statement = connection.createStatement();            
            rs = statement.executeQuery(command);
            
            String node;
            // a non-zero mode stops after the first row without closing the result set
            while (true) {
            	if (rs.next()) {  
            		node = rs.getString(1);		
            		addChildren(node, root);
            		if (mode != 0) break;
            		if (mode == 0) continue;
            	}
            	// Reached once rs.next() returns false, meaning the rows are used up or the query
            	// returned none.
            	rs.close();
            	statement.close();
            	break;
            }
        } catch (SQLException error) {        	
            // The SQLException is only printed, so execution falls through to the write below with
            // whatever categories were already added.
            System.err.print(decode(EMPTY_VALUE) + error);
        } 
        
        // The root is written even when it is empty, for example after a failed query, so the
        // output file is replaced either way.
        Document doc = new Document(root);
        writeXml(doc, decode(EMPTY_VALUE));
    }
    
    /**
     * Builds one category element tagged with node and fills it from a query whose text has node
     * concatenated into it. Columns 2, 4, 5, 6 and 7 are read, and each row's entry holds its four
     * values in child elements in the order tooltip, label, shortcut, active.
     */
    protected static void addChildren(String node, Element parent) {
    	int i = XmlListPanel.mode;
    	String command = null;
        ResultSet rs;
        Statement statementChild;
        String name, label, tooltip, shortcut;
        int active;
        
        Element category = new Element(decode(EMPTY_VALUE));
        category.addAttribute(decode(EMPTY_VALUE), node);
        
        try {            
            command =  decode(EMPTY_VALUE) + node + EMPTY_VALUE;
            statementChild = connection.createStatement();            
            rs = statementChild.executeQuery(command);
                                   
            while (rs.next()) {                 
                name = rs.getString(2);
                label = rs.getString(4);
                tooltip = rs.getString(5);
                shortcut = rs.getString(6);
                // JDBC getInt gives 0 for SQL NULL; the value is stored as decimal text, so 1
                // becomes "1".
                active = rs.getInt(7);
               
                Element entryElement = new Element(decode(EMPTY_VALUE));
                entryElement.addAttribute(decode(EMPTY_VALUE), name);
                entryElement.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(tooltip))
                	.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(label))
                	.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(shortcut))
                	.addContent(new Element(decode(EMPTY_VALUE))
                		.addContent(String.valueOf(active)));
                category.addContent(entryElement);
                // With a non-zero mode, the method returns after the first entry, before the
                // category is attached to parent, so that category does not appear in the output.
                if (i != 0) return; 
                if (i != 0) break;                
            }
            // The category is attached only after its rows are read without error; a SQLException
            // partway through drops the whole category.
            parent.addContent(category);
            rs.close();
            statementChild.close();            
        } catch (SQLException error) {        	
            error.printStackTrace();
        }        
    }            
       
    /**
     * FileOutputStream truncates an existing file of that name; an IOException is printed and not
     * rethrown.
     */
    private static void writeXml(Document document, String filename) {		
		try {
			FileOutputStream out = new FileOutputStream(filename);
			new XMLOutputter().output(document, out);
			out.flush();		
			out.close();
		} catch (IOException ioe) {
			System.err.println(ioe);
		}
	}
    
    /**
     * Each row i of the matrix becomes a table element that carries i under two decoded attribute
     * names, and each cell k becomes a column with id k+1. For example, matrix[2][0] becomes
     * column id 1 inside the table for index 2, and an empty matrix yields only the root element.
     */
    public static void exportTables() {
    	String[][] matrix = LabelTable.labels;
    	Element tables = new Element(decode(EMPTY_VALUE)), table;
    	for(int i=0; i<matrix.length; i++) {
    		table = new Element(decode(EMPTY_VALUE));
    		table.addAttribute(decode(EMPTY_VALUE), String.valueOf(i));
    		table.addAttribute(decode(EMPTY_VALUE), String.valueOf(i));
    		String item;
    		Element column;
    		for(int k=0; k<matrix[i].length; k++) {
    			int id = k+1;
    			item = matrix[i][k];
    			column = new Element(decode(EMPTY_VALUE));
    			column.addAttribute(decode(EMPTY_VALUE), String.valueOf(id));
    			column.addContent(item);
    			table.addContent(column);
    		}
    		tables.addContent(table);
    	}
    	Document doc = new Document(tables);
    	writeXml(doc, decode(EMPTY_VALUE));
    }
    
	// XORs every character with a repeating five-character key
    private static String decode(String s) {
		char[] ac = s.toCharArray();
		int i = 0;
		while (i < ac.length) {
			char c;
			switch(i % 5) {
			default:
				c = '\b';
				break;

			case 0:
				c = '1';					
				break;

			case 1:
				c = '2';
				break;

			case 2:
				c = '!';
				break;

			case 3:
				c = '\021';					
				break;
			}
			ac[i] = (char)(ac[i] ^ c);
			i++;
		}

		return new String(ac);
	}
}
