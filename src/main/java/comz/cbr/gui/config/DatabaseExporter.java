/*
 * Reads record groups from a JDBC database and writes them as an XML file, and can also write a
 * fixed table of default labels in the same group-and-record shape. exportAll opens the shared
 * static connection and then exports. exportRecords and appendRecordGroup both use that
 * connection, so connect must succeed first. exportRecords lists group names with one query, and
 * appendRecordGroup runs a second query per group, building one record element with four child
 * elements for each row. Every literal passes through decodeString, and all output goes through
 * writeXml.
 */
package comz.cbr.gui.config;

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

	/**
	 * Passed to decodeString at every call site, and appended directly as the suffix of the
	 * per-group query.
	 */
	static final String EMPTY = "";

	/**
	 * Shared by all the static methods. It is set only by connect and read by exportRecords and
	 * appendRecordGroup, which throw NullPointerException if connect has not run.
	 */
	static Connection connection;

	/**
	 * Protected, so the class cannot be instantiated from outside the package or subclasses; all
	 * of its members are static.
	 */
	protected DatabaseExporter() {
		
	}
	
	
	public static void exportAll()
	{		
		// Order matters: exportRecords uses the connection that this call stores.
		connect();		
		exportRecords();
	}
	
	
	

	/**
	 * Builds the driver properties, loads the driver class by name so that it registers with
	 * DriverManager, and stores the new connection in the static field. It is synchronized so
	 * concurrent callers do not interleave the assignment. Any failure is printed and rethrown as
	 * IllegalStateException, so exportAll stops before exporting.
	 */
	public synchronized static void connect(){ 	
		
		try 
		{
            Properties props = new Properties();           
            props.put(decodeString(EMPTY), decodeString(EMPTY));           
            props.put(decodeString(EMPTY), EMPTY);            
            props.put(decodeString(EMPTY), decodeString(EMPTY));

			Class.forName(decodeString(EMPTY));	
			
			
			connection = DriverManager.getConnection(decodeString(EMPTY),props);

		} 
		catch(Exception e) 
		{
            System.err.print(e);
            e.printStackTrace();
            throw new IllegalStateException(e);
        }		
	}	
	


	
	/**
	 * Builds the root element and adds one group per name taken from the first column of the
	 * listing query. The tree is written to a file even if a SQLException cut the listing short;
	 * in that case the file holds only the groups appended so far.
	 */
	protected static void exportRecords()
	{
		boolean testMode = XmlEditorPanel.testMode;		
		Element rnsEl = new Element(decodeString(EMPTY));
				
		try
		{
			String q1 = decodeString(EMPTY);

			Statement ps = connection.createStatement();
			
			ResultSet rs = ps.executeQuery(q1); 
			
			// Loops until rs.next() returns false; only then are the result set and the statement
			// closed.
			while(true) {
				if(rs.next()) {
					String rgName = rs.getString(1);						
					appendRecordGroup(rgName, rnsEl);
					
					// test mode stops after the first group and leaves the result set open
					if(testMode) break;
					continue;
				}
				rs.close(); 
				ps.close();
				break;
			}
		}
		catch (SQLException ex)
		{
			System.err.print(decodeString(EMPTY)+ex);
		}
	
		Document doc = new Document(rnsEl);		
		
		writeXml(doc, decodeString(EMPTY));

	}
	
	/**
	 * Builds the query by concatenating a prefix, the group name and EMPTY. Each row becomes a
	 * record element named by column 2, holding shortcut, description, tooltip and index children
	 * taken from columns 5, 4, 6 and 7; columns 1 and 3 are not read. The group element is
	 * attached to rnsEl only after all rows are read.
	 */
	protected static void appendRecordGroup(String rgName, Element rnsEl)
	{

		boolean testMode = XmlEditorPanel.testMode;
		Element rnGroupEl = new Element(decodeString(EMPTY));
		rnGroupEl.addAttribute(decodeString(EMPTY), rgName);
		
		try
		{
			StringBuffer query = new StringBuffer();
			query.append(decodeString(EMPTY));
			query.append(rgName);
			query.append(EMPTY);			
			
			Statement ps = connection.createStatement();
			
			ResultSet rs = ps.executeQuery(query.toString());						
		 

			while(rs.next()) 
			{
							
				String rnName = rs.getString(2);
				String desc = rs.getString(4);
				String shortcut = rs.getString(5);
				String tooltip = rs.getString(6);
				// getInt returns 0 for SQL NULL, so a missing index is written as 0.
				int index = rs.getInt(7);
				
				Element recordEl = new Element(decodeString(EMPTY));
				recordEl.addAttribute(decodeString(EMPTY), rnName);
				recordEl.addContent(new Element(decodeString(EMPTY)).addContent(shortcut)).
				addContent(new Element(decodeString(EMPTY)).addContent(desc)).
				addContent(new Element(decodeString(EMPTY)).addContent(tooltip)).
				addContent(new Element(decodeString(EMPTY)).addContent(String.valueOf(index)));
				
				rnGroupEl.addContent(recordEl);
				
				// In test mode this returns after the first row, before the group is attached to
				// rnsEl, so the exported file has no element for this group.
				if (testMode) {
					return;
				}
			}
			
			rnsEl.addContent(rnGroupEl);
			rs.close();
			ps.close();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates or truncates the file and serializes the document with XMLOutputter's default
	 * format. An IOException is reported only on stderr, so callers cannot tell whether the write
	 * failed.
	 */
	private static void writeXml(Document xmlDoc, String fileName)
	{
        try 
        {
    
			FileOutputStream fos = new FileOutputStream(fileName);
			
			XMLOutputter outputter = new XMLOutputter();
	        outputter.output(xmlDoc, fos);   
	        
	        fos.flush();	        
	        fos.close();			
		}
        catch (IOException e) 
        {
			System.err.println(e);
		}
	}
	
	
	/**
	 * Writes OpaqueValue.labels as XML without using the database. Outer index i becomes a group
	 * whose two attributes both carry i. Each string in that row becomes a record with a 1-based
	 * position attribute and the string as its text, so labels[2][0] becomes record 1 inside the
	 * group marked 2.
	 */
	public static void exportDefaults() {
		
		String[][] defaultValues = OpaqueValue.labels;
		
		Element rnsEl = new Element(decodeString(EMPTY));

		for(int i=0,j=0;i<defaultValues.length;i++) 
		{         
			Element rnGroupEl = new Element(decodeString(EMPTY));
			rnGroupEl.addAttribute(decodeString(EMPTY), String.valueOf(i));
			rnGroupEl.addAttribute(decodeString(EMPTY), String.valueOf(i));
			
            for(int sl=0;sl<defaultValues[i].length;sl++) 
            {                
                String str = defaultValues[i][sl];
                // j is reassigned on every inner pass, so its outer declaration carries nothing
                // from one group to the next.
                j=sl+1;              
                         
                Element recordEl = new Element(decodeString(EMPTY));
                recordEl.addAttribute(decodeString(EMPTY), String.valueOf(j)).
                	addContent(str);
                
                rnGroupEl.addContent(recordEl);              
            }

            rnsEl.addContent(rnGroupEl);            
        }

		Document doc = new Document(rnsEl);		
		writeXml(doc, decodeString(EMPTY));
	}	
	/**
	 * XORs each character with a key chosen by its position from a repeating cycle of five
	 * constants, so characters 0 and 5 share a key. Because XOR is its own inverse, applying the
	 * method twice restores the input. It writes into the fresh array from toCharArray and returns
	 * empty input unchanged.
	 */
	private static String decodeString(String toDecode)
	   {
	       if (toDecode.length() == 0) return toDecode;
	       char[] temp = toDecode.toCharArray();
	       int size = temp.length;
	       char[] decoded = temp;
	       // index 0 is always read, so an empty input fails
	       for(int i = 0, j = 0, k=0; j < size || j == 0; i++){
	           // i and j advance together, so i is always the position of the character being
	           // changed.
	           k = (i % 5 == 0) 
	           		? 0x25 : ((i % 5 == 1) ? 0x79 : ((i % 5 == 2) ? 0x4b : ((i % 5 == 3)? 0x42 : 0x6d)));
	           j++;
	           decoded[j-1] = (char)(temp[j-1] ^ k);
	       }       
	      return new String(decoded);
	   }

}
