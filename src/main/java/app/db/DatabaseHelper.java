/*
 * Gives the application one shared JDBC connection, plus helper methods that run SQL text from
 * callers and return the results as plain Vectors of strings. Most read methods take SQL from the
 * caller, prepend a fixed fragment built by decodeString, run it on a plain Statement, and gather
 * values with getString. The write methods build a parameterised statement from column names and
 * values, bind every value with setString in the order it was collected, and return a success flag
 * or the row count. SQL errors are printed and swallowed, so callers see null, empty or partial
 * results, false, or zero rather than an exception.
 */
package app.db;

import com.ixravik.gui.dialogs.SettingsManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class DatabaseHelper {

    /**
     * Opened once by the constructor and shared by every query and update method; the no-argument
     * constructor leaves it null.
     */
    private Connection conn;
	/**
	 * Lazily filled by getInstance, so callers of getInstance share one helper and one connection.
	 */
	static DatabaseHelper instance;
	/**
	 * Scratch text rebuilt at the start of updateRows and updateFromProperties; there it holds the
	 * "?" placeholder list, not column names.
	 */
	private String columns = "";
	/**
	 * Scratch text that the update methods rebuild on each call; there it holds the column names,
	 * not the values.
	 */
	private String values = "";

	public DatabaseHelper() {
	}

	/**
	 * The first call builds the helper, which opens the connection; every later call returns that
	 * same object.
	 */
	public static DatabaseHelper getInstance() {
		if (instance == null)
			instance = new DatabaseHelper(decodeString(""));
		return instance;
	}

    /**
     * The connection comes from a new QueryExecutor; the helper only uses it and never closes it.
     */
    public DatabaseHelper(String loadDriver) {
    	QueryExecutor qe = new QueryExecutor();
		this.conn = qe.getConnection();
    }


    /**
     * Returns one inner Vector per result column, in column order, each holding that column's
     * non-null values in row order; rows (1,null) and (2,x) give [[1,2],[x]].
     */
    public Vector queryColumns(String query) {


        // Stays null if the statement fails before the outer Vector is created, so callers can get
        // null back.
        Vector resultSetRow = null;
        Statement stmt=null;
        ResultSet rs = null;

	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table
	        query = new StringBuffer().append(decodeString("")).append(query).toString();
	        rs = stmt.executeQuery(query);

	        resultSetRow = new Vector();
	        int colCount;
	        colCount = rs.getMetaData().getColumnCount();

	        //convert columns

	            for(int col = 1; col < colCount + 1; col++) {
	            	Vector valueVector = new Vector();
	               // Each column pass rewinds the cursor and rereads every row, so the values come
	               // out grouped by column.
	               rs.beforeFirst();
	               while(rs.next()) {
	                  String value = rs.getString(col);
	                  // Null cells are skipped, so inner Vectors can differ in length.
	                  if(value != null) {
	                	  valueVector.addElement(rs.getString(col));
	                  }
                  }
	               resultSetRow.addElement(valueVector);
	            }  
		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
		    return resultSetRow;
    }



    /**
     * Collects every non-null value of every column into one flat Vector, column by column; rows
     * (1,a) and (2,b) give [1,2,a,b].
     */
    public Vector queryRecords(String query) {

       	Vector resultSetCol = null;
        Vector resultSetRow = null;
        Statement stmt=null;
        ResultSet rs = null;



	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table
	        query = new StringBuffer().append(decodeString("")).append(query).toString();
	        rs = stmt.executeQuery(query);

	        resultSetRow = new Vector();
	        // One Vector is shared across all column passes, so values from later columns are
	        // appended after earlier ones.
	        resultSetCol = new Vector();
	        int colCount = 0;
	        	colCount = rs.getMetaData().getColumnCount();

	        //convert columns

	            for(int col = 1; col < colCount + 1; col++) {
	               
	               rs.beforeFirst();
	               while(rs.next()) {

	                  String value = rs.getString(col);
	                  if(value != null) {

	                	  resultSetCol.addElement(rs.getString(col));
	                  }

                  }      
	               // Adds the same shared Vector once per column; only the flat Vector is
	               // returned.
	               resultSetRow.addElement(resultSetCol);  
	            }  



		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }

		    // the flat list of all values is returned
		    return resultSetCol;
    }
    
    
    /**
     * Turns the column-wise Vectors from queryColumns into row Vectors, where row i takes element
     * i of each column.
     */
    public Vector queryTransposed(String query){
    	Vector queryV = queryColumns(query);

		Vector transposed = new Vector();
		Vector qRow;
		//transposition
		for(int i=0;i<((Vector)queryV.elementAt(0)).size()-1;i++){
			// The row count is one less than the size of the first column, so columns of 4 entries
			// give 3 rows.
			qRow = new Vector();
			for(int j=0;j<queryV.size();j++){
				qRow.addElement(((Vector)queryV.elementAt(j)).elementAt(i));
			}
			transposed.addElement(qRow);

			
		}
		return transposed;
    }

    /**
     * Sends a query built from fixed fragments around the given query and field, and returns one
     * string, or null when no non-null cell exists or the query fails.
     */
    public String queryFieldByCondition(String query, String field){
    	String result = null;
    	Statement stmt=null;
        ResultSet rs = null;
       
	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table
	        query = new StringBuffer().append(decodeString("")).append(query).append(decodeString("")).append(field)
	        .append("").toString();
	        rs = stmt.executeQuery(query);

	        int colCount = rs.getMetaData().getColumnCount();
	        	

	            // Each non-null cell overwrites result, scanning column by column, so the last
	            // non-null value of the last column that has one wins; rows (1,null), (2,5),
	            // (3,null) give "5".
	            for(int col = 1; col < colCount + 1; col++) {
	               rs.beforeFirst();
	               while(rs.next()) {

	                  String value = rs.getString(col);
	                  if(value != null) {

	                	  result = rs.getString(col);
	                  }

                 } 
	            }  







		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
		return result;
    }
    
    /**
     * Uses the same overwrite scan as queryFieldByCondition with only the fixed prefix added, so
     * the returned string is the last non-null cell found, not the first.
     */
    public String queryFirstValue(String query){
    	String string=null;       
        ResultSet rs = null;
        Statement stmt=null;

	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table
	        query = new StringBuffer().append(decodeString("")).append(query).append("").toString();
	        rs = stmt.executeQuery(query);

	        int colCount = rs.getMetaData().getColumnCount();
	        	

	            for(int col = 1; col < colCount + 1; col++) {
	               rs.beforeFirst();
	               while(rs.next()) {
	                  String value = rs.getString(col);
	                  if(value != null) {

	                	  string = rs.getString(col);
	                  }

                 } 
	            }  







		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
		return string;
    }

    /**
     * Runs the caller's SQL exactly as given, with no prefix; the update count is thrown away and
     * failures are only printed.
     */
    public void execute(String query){
        Statement stmt=null; 
	    try {
	        stmt = conn.createStatement();
	        stmt.executeUpdate(query);

		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }

    	
    }
    

    
    /**
     * Runs the SQL exactly as given and returns all non-null, non-empty cells as one flat list,
     * column by column; rows (a,"") and (b,c) give [a,b,c].
     */
    public Vector queryValues(String query){
    	
    	String s="";
    	Vector resultSetRow = new Vector();
        Statement stmt=null;
        ResultSet rs = null;

        // A null query gives an empty Vector without touching the database.
        if(query == null)
        	return resultSetRow;
	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table

	        rs = stmt.executeQuery(query);
	        int colCount = rs.getMetaData().getColumnCount();

	            for(int col = 1; col < colCount + 1; col++) {
	              // select all fields of interest from the current row
	               rs.beforeFirst();
	               while(rs.next()) {
	                  String value = rs.getString(col);
	                  if(value != null) {
	                     s = rs.getString(col);
	                     if(!s.equals(""))
	                    	 resultSetRow.addElement(rs.getString(col));
	                  }
	               }
	            }  
		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
		    

    	return resultSetRow;
    }

    /**
     * Column by column like queryValues, but null cells become "" so every cell keeps a slot in
     * the flat list.
     */
    public Vector queryValuesPadded(String query){
    	
    	String s="";
    	Vector resultSetRow = new Vector();
        Statement stmt=null;
        ResultSet rs = null;

        if(query == null)
        	return resultSetRow;
	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table

	        rs = stmt.executeQuery(query);
	        int colCount = rs.getMetaData().getColumnCount();
	        // Set on the first row read and never reset, so the padding below only happens when
	        // the result has no rows at all.
	        boolean contains = false;

	            for(int col = 1; col < colCount + 1; col++) {
	              // select all fields of interest from the current row
	               rs.beforeFirst();
	               while(rs.next()) {
	                  String value = rs.getString(col);
	                  contains = true;
	                  if(value == null) {
	                     resultSetRow.addElement("");
	                  }else{
	                	  resultSetRow.addElement(rs.getString(col));
	                  }
	               }
	               // the table is empty, add empty strings 
	               if(!contains){
	            	   s="";
                      resultSetRow.addElement(s);
	               }
	            }  
		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    } 

    	return resultSetRow;
    }

    /**
     * Despite only one loop variable, every column is read, and all non-null cells come back in
     * one flat list, column by column.
     */
    public Vector queryFirstColumn(String query){
    	
    	Vector resultSetRow = new Vector();
        Statement stmt=null;
        ResultSet rs = null;

        if(query == null)
        	return resultSetRow;
	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table

	        rs = stmt.executeQuery(query);
	        int colCount = rs.getMetaData().getColumnCount();

	            for(int col = 1; col < colCount + 1; col++) {
	              // select all fields of interest from the current row
	               rs.beforeFirst();
	               while(rs.next()) {
	                  String value = rs.getString(col);
	                  if(value != null) {
	                	  resultSetRow.addElement(rs.getString(col));
	                  }
	               }
	            }  
		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
		    

    	return resultSetRow;
    }

    

  //fetch row, add empty string if null
    public Vector queryRowsAsVectors(String query){
    	// Returns one Vector per row in result order, each with one string per column; null and
    	// empty cells both become "", so every row has the full column count.
    	Vector rv = new Vector();
    	Vector columns = new Vector();
        Statement stmt=null;
        ResultSet rs = null;

        if(query == null)
        	return rv;
	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table

	        rs = stmt.executeQuery(query);
	        ResultSetMetaData meta = rs.getMetaData();

	            while(rs.next()) {
	            	//fetch each column 	
	            	columns = new Vector();
	            	// The local Vector named columns hides the field of that name; each row gets a
	            	// new one so rows do not share cells.
	            	for (int i = 1; i <= meta.getColumnCount(); i++) {
	            	  String value = rs.getString(i);

	            				  String s= rs.getString(i);
				                  if(s == null) {
				                     columns.addElement("");
	
				                  }else if(!s.equals("")){
	            				  columns.addElement(value);
	            				  
	            			  }else{
	            				  columns.addElement("");
	            				  	  
	            			  }

	        		}
	            	rv.addElement(columns);
	        
	            }  
		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
    	return rv;
    }


    /**
     * Inserts one row: each property key becomes a column joined to a "?" by a fixed fragment, and
     * each value is bound with setString in that same key order.
     */
    public boolean insertRow(String query, Properties colPairs){
    	boolean res = true;

    	Vector columns = new Vector();
        PreparedStatement stmt=null;
        Enumeration he = colPairs.elements();
        Set<Object> k = colPairs.keySet();
        Iterator it = k.iterator();
        int i=0;
        String cValues = decodeString("");
        Object ob;
		// Keys are read in the Properties key-set order, and values are collected in the same
		// loop, so placeholder n always matches value n.
		while(it.hasNext()){  
		  ob = it.next();
		  Object value = colPairs.get(ob);
		  columns.addElement(value);
		  String item = new StringBuffer().append(ob).append(decodeString("")).append("?").toString();
		  	// Only the last item gets no separator; with two keys, the first item is followed by
		  	// the fixed separator and the second is not.
		  	if(i == colPairs.size()-1)
		  		cValues = new StringBuffer().append(cValues).append(item).toString();
			else
				cValues = new StringBuffer().append(cValues).append(item).append(decodeString("")).toString();
				i++;
		}  

        // The column list is built before this check, but a null query returns true without
        // running anything.
        if(query == null)
        	return true;

	    try {
            // The final statement is the fixed prefix, the caller's query, a space, then the
            // column and placeholder list.
            query =new StringBuffer().append(decodeString("")).append(query).append(" ").append(cValues).toString() ;
		    if( SettingsManager.getInstance().isEnabled() ){
		    	System.out.println(new StringBuffer().append(decodeString(""))
	    		.append(query).toString() );
		    }
	        stmt = conn.prepareStatement(query);
	        // JDBC parameters start at 1, so value j goes to parameter j+1; every value is turned
	        // into a string with toString.
	        for (int j = 0; j < columns.size(); j++)
	        	stmt.setString(j + 1, columns.elementAt(j).toString());
	        stmt.executeUpdate();

	            
	    } catch (SQLException ex) {

	        // handle the error
		    if( SettingsManager.getInstance().isEnabled() ){
		    	System.out.println(decodeString(""));
		    }
			    ex.printStackTrace();
			    // Any SQLException from prepare or execute turns the result into false; the
			    // message is printed only when SettingsManager is enabled.
			    res = false;
			}

		    


		    

    	return res;
    }

    /**
     * Returns the column names of the query result in column order, read from metadata, so no rows
     * are needed; a failed query gives an empty Vector.
     */
    public Vector queryColumnNames(String query){
    	
    	Vector resultSetRow = new Vector();
    	Vector columns = new Vector();
        Statement stmt=null;
        ResultSet rs = null;

        if(query == null)
        	return resultSetRow;
	    try {
	    	 stmt = conn.createStatement();
		        // Run a query against the DB table

			        query = new StringBuffer().append(decodeString("")).append(query).toString();

		        rs = stmt.executeQuery(query);
		        ResultSetMetaData meta = rs.getMetaData();
		        int colCount = meta.getColumnCount();

		              // select column names
		               for (int i = 1; i <= colCount; i++) {
		            	  String key = meta.getColumnName(i);
		            	  columns.addElement(key);
		                }
		               
		           
		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
		    

    	return columns;
    }


        /**
         * Runs a query that interleaves three conditions and the query text with fixed fragments,
         * and returns all cells of all rows in one flat list, row by row.
         */
        public Vector queryMultiCondition(String query,String condition1, String condition2, String condition3){
    	
    	Vector resultSetRow = new Vector();
    	Vector columns = new Vector();
        Statement stmt=null;
        ResultSet rs = null;
    	// Built before the null check, so null arguments become the text "null" here, but the
    	// check below then returns an empty Vector before anything runs.
    	String query2 = new StringBuffer().append(decodeString(""))
        		.append(condition1).append(decodeString("")).append(query).append(decodeString(""))
        		.append(condition2).append(decodeString("")).append(condition3)
        		.append("").toString();

        if(query == null || condition1 == null || condition2 ==null || condition3==null)
        	return resultSetRow;
	    try {
	        stmt = conn.createStatement();
	        // Run a query against the DB table

	        rs = stmt.executeQuery(query2);
	        ResultSetMetaData meta = rs.getMetaData();

	            while(rs.next()) {
	            	//fetch each column 	
	            	for (int i = 1; i <= meta.getColumnCount(); i++) {
	            	  String value = rs.getString(i);

	            				  String s2= rs.getString(i);
				                  if(s2 == null) {
				                     // A null cell adds a fixed fragment from decodeString instead
				                     // of skipping, so each row still adds one entry per column.
				                     resultSetRow.addElement(decodeString(""));
	
				                  }else if(s2 != ""){
	            				  resultSetRow.addElement(value);
	            				  
	            			  }else{
	            				  resultSetRow.addElement(decodeString(""));
	            				  	  
	            			  }

	        		}
	        
	            }  
		    } catch (SQLException sqle) {
		    	sqle.printStackTrace();
		    }
		    

    	return resultSetRow;
    }

        /**
         * Uses the same row-building loop as queryTransposed but takes an existing column-wise
         * Vector; an empty outer Vector fails on elementAt(0).
         */
        public Vector transpose(Vector queryV){

    		Vector transposed = new Vector();
    		Vector qRow;
    		//transposition
    		for(int i=0;i<((Vector)queryV.elementAt(0)).size()-1;i++){
    			qRow = new Vector();
    			for(int j=0;j<queryV.size();j++){
    				qRow.addElement(((Vector)queryV.elementAt(j)).elementAt(i));
    			}
    			transposed.addElement(qRow);
    		}
    		return transposed;
    }

        /**
         * Runs an update built from the query, the field names and one "?" per value, binds each
         * value in order, and returns the executeUpdate count, or 0 on failure.
         */
        public int updateRows(String query, Vector fields, Vector values){
        	
        	
    		int effectedRows = 0;

    		try{
				String name;
				int i =0;
	
	
				// The placeholder count follows values.size() and the name list follows
				// fields.size(); binding uses values order, so value n goes to placeholder n.
				columns = "";
				while(i < values.size()){
					    columns = new StringBuffer().append(columns).append("?").toString();
					// Separators go between items only; three values give "?", sep, "?", sep, "?".
					if(i != values.size() - 1)
						columns = new StringBuffer().append(columns).append(decodeString("")).toString();
	
					i++;
				}
	
				this.values = "";
				i =0;
	
				while(i <fields.size()){
					name = fields.elementAt(i).toString();
	
					this.values = new StringBuffer().append(this.values)
            		.append(name).toString();
					if(i != fields.size() - 1)
						this.values = new StringBuffer().append(this.values).append(decodeString("")).toString();
	
					i++;
				}   
	
	
		      String query2 = new StringBuffer().append(decodeString(""))
		      		.append(query).append(decodeString("")).append(this.values).append(decodeString(""))
		      		.append(columns).append(decodeString("")).toString();
		      // The statement is prepared fresh on each call and is never closed here.
		      PreparedStatement stmt = conn.prepareStatement(query2);
		      for (int j = 0; j < values.size(); j++)
		      	stmt.setString(j + 1, values.elementAt(j).toString());
		      
	          effectedRows = stmt.executeUpdate();

	            
		    } catch (SQLException ex) {

		        // handle the error
			    ex.printStackTrace();
			}

    		catch (NullPointerException ex) {
		
		        // handle the error
			    ex.printStackTrace();
			}


    	

    	return effectedRows;
    }


        /**
         * Works like updateRows but takes names and values from one Properties object, so the
         * names, placeholders and bound values all come from one pass in key-set order.
         */
        public int updateFromProperties(String query, Properties fields){
        	
    		int effectedRows = 0;

    		
			// Both shared fields are cleared first because the loop only appends to them.
			columns = "";
			values = "";
			
			
			
			try{
				Enumeration he = fields.elements();
		        Set<Object> k = fields.keySet();
		        Iterator it = k.iterator();
		        int i=0;
		        Object obc;
		        Vector params = new Vector();
				while(it.hasNext()){
		
				  obc = it.next();
				  values = new StringBuffer().append(values).append(obc).toString();
			
				  if(i != fields.size() - 1)
					  values = new StringBuffer().append(values).append(decodeString("")).toString();
		
				  // Values are bound with setString, so each is turned into a string with toString
				  // when bound.
				  Object value = fields.get(obc);
				  params.addElement(value);
				  columns = new StringBuffer().append(columns).append("?").toString();
		
				  if(i != fields.size() - 1)
					  columns = new StringBuffer().append(columns).append(decodeString("")).toString();
		
				  i++;
				}
		
				
	            String query2 =new StringBuffer().append(decodeString(""))
		      		.append(query).append(decodeString("")).append(values).append(decodeString(""))
		      		.append(columns).append(decodeString("")).toString();
		    	PreparedStatement stmt = conn.prepareStatement(query2);
		    	for (int j = 0; j < params.size(); j++)
		    		stmt.setString(j + 1, params.elementAt(j).toString());

				// Both debug prints depend on SettingsManager being enabled and only repeat the
				// built text; they do not change the statement.
				if( SettingsManager.getInstance().isEnabled() ){
					System.out.println(new StringBuffer().append(decodeString(""))
							.append(values)
				    		.toString() );
					System.out.println(new StringBuffer().append(decodeString(""))
							.append(columns)
				    		.toString() );
				}
				
				if( SettingsManager.getInstance().isEnabled() ){
					System.out.println(new StringBuffer().append(decodeString(""))
							.append(query).append(decodeString("")).append(values).append(decodeString(""))
				      		.append(columns).append(decodeString("")).toString() );
				}

				effectedRows = stmt.executeUpdate();
			

	            
		    } catch (SQLException ex) {

		        // handle the error
			    ex.printStackTrace();
			}

			catch (NullPointerException ex) {

			        // handle the error
				    ex.printStackTrace();
			}

    	

    	return effectedRows;
    }

        /**
         * Builds an update for tableName: first one "name ? " item per property in values, then
         * one per property in keys, and binds all of them in that order.
         */
        public int updateWhere(String tableName, Properties keys, Properties values){
        	
    		int effectedRows = 0;
    		String query="";
	
			
			try{

				if( SettingsManager.getInstance().isEnabled() ){
					System.out.println(new StringBuffer().append(decodeString(""))
							.append(values)
				    		.toString() );
				}

				if( SettingsManager.getInstance().isEnabled() ){
					System.out.println(new StringBuffer().append(decodeString(""))
							.append(keys)
				    		.toString() );
				}
				Enumeration he = values.elements();
		        Set<Object> k = values.keySet();
		        Iterator it = k.iterator();
		        int i=0;
		        Object obc;
		        Vector params = new Vector();
		        // The table name sits between two fixed fragments before the assignment items are
		        // added.
		        query= new StringBuffer().append(decodeString("")).append(tableName).append(decodeString("")).toString();
				while(it.hasNext()){	
					  obc = it.next();
					  Object value = values.get(obc);
					  params.addElement(value);
					  String item = new StringBuffer().append(obc).append(decodeString("")).append("?").toString();
					  	if(i == values.size()-1)
					  		query = new StringBuffer().append(query).append(item).toString();
						else
							query = new StringBuffer().append(query).append(item).append(decodeString("")).toString();
						i++;
						} 
				// Condition items go into their own string so they can be appended after the
				// assignment list with a space between.
				he = keys.elements();
		        k = keys.keySet();
		        it = k.iterator();
		        i=0;
		        String cValues = decodeString("");
				while(it.hasNext()){	
					  obc = it.next();
					  Object value = keys.get(obc);
					  // Key values are appended after the update values, so with values {a=1} and
					  // keys {id=7} the bound parameters are [1, 7].
					  params.addElement(value);
					  String item = new StringBuffer().append(obc).append(decodeString("")).append("?").toString();
					  	if(i == keys.size()-1)
					  		cValues = new StringBuffer().append(cValues).append(item).toString();
						else
							cValues = new StringBuffer().append(cValues).append(item).append(decodeString("")).toString();
						i++;
						}


		      String query2 =new StringBuffer().append(query).append(" ").append(cValues).toString() ;
		    	PreparedStatement stmt = conn.prepareStatement(query2);
		    	for (int j = 0; j < params.size(); j++)
		    		stmt.setString(j + 1, params.elementAt(j).toString());

		    	
		    	
		      
	          effectedRows = stmt.executeUpdate();

	            
		    } catch (SQLException ex) {

		        // handle the error
			    ex.printStackTrace();
			}

			catch (NullPointerException ex) {
	
			        // handle the error
				    ex.printStackTrace();
			}


    	return effectedRows;
    }

        


	/**
	 * Only builds a helper, which opens the connection; nothing is queried.
	 */
	public static void main(String[] arg) {
       Vector table=new Vector();
		DatabaseHelper dbh = new DatabaseHelper(decodeString(""));
 	
	}
        

        /**
         * Changes the chars of the input in place: each char is XORed with a key picked by
         * position modulo 5, and a new String is built from the changed array.
         */
        private static String decodeString(String str){
        	char [] ca = str.toCharArray();
        	boolean first = true;
        	int len = ca.length;
        	char [] newCa;
        	for(int j=0;j<ca.length;j++){
        		if(len <= 1)
        			first = false;
        		// On the first pass for input longer than one char this only points newCa at ca
        		// and resets j to 0, which it already is; newCa always refers to ca, so the edits
        		// change ca.
        		if(first){
        			if(j>=ca.length)
        				return new String(ca);
    				newCa = ca;
    				first = false;
    				j = 0;
    			}
    			else{
    				newCa = ca;
    			}
        		// Position j picks the key by j%5: positions 0, 5 and 10 use 23, and position 7
        		// gives 7%5=2, so it uses 106.
        		switch(j%5){
        		case 0:
            		newCa[j] = (char) (newCa[j]^23);
            		break;
        		case 1:
            		newCa[j] = (char) (newCa[j]^43);
            		break;
        		case 2:
            		newCa[j] = (char) (newCa[j]^106);
            		break;
        		case 3:
            		newCa[j] = (char) (newCa[j]^75);
            		break;
            		default:
                		newCa[j] = (char) (newCa[j]^49);
                		break;
        		}
        	}
        	
        	return new String(ca);
        }
   
}
