/*
 * Builds a Swing panel holding a table of test events, where each incoming event becomes a
 * six-column row keyed by instance name and state. buildLayout must run first, because createTable
 * creates the table model and view that addRecord and upsertRow use, so adding records before
 * layout fails on a null field. addRecord turns an event into a row through buildRow and
 * collectProperties, then upsertRow replaces the row with the same name and state or appends a new
 * one. Other helpers transpose and filter tabular vectors, pick a numeric maximum, and list
 * distinct stored values.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.monitor.test.TestEvent;
import comz.cbr.watcdogGraph.db.DbConnector;
import comz.cbr.watcdogGraph.table.FeatureFlags;
import comz.cbr.watcdogGraph.table.DataTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/*
 * Panel that lists test events in a table, one row per test instance and state.
 */

public class TimeBreakdown extends JPanel{

    /**
     * The visible table view; it is null until createTable runs.
     */
    public DataTable fractionsPerMinute;
    /**
     * The model behind the table, filled through setRow by upsertRow; it is null until createTable
     * runs.
     */
    public FeatureFlags fractionsPerHour;
    Vector fractionsPerDay;
    Vector launchCount;
    String fractionSize  =   System.getProperty("user.dir") + File.separator + decodeString("") + File.separator + decodeString("");
    String fractionsPerSecond = System.getProperty("user.dir") + File.separator + decodeString("") + File.separator + decodeString("");
    /**
     * Six column headers, one for each element that buildRow puts in a row.
     */
    String[] columnNames = {decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")};
    Vector rowData  = new Vector();
    DbConnector settings;
    static TimeBreakdown instance = null;
    MainWindow context;

     static Vector pending = new Vector();

    public TimeBreakdown(MainWindow chord){
        this.context = chord;
    }

   /**
    * Gives one "key, separator, value" string per detail property, leaving out keys that contain
    * the decoded marker; if anything throws, it falls back to a single element holding the details
    * message.
    */
   public Vector collectProperties(TestEvent e){
          Vector s = new Vector();
          try{
              Properties t = e.getDetails().getValues();

              for( Enumeration enu =t.keys(); enu.hasMoreElements();){
                String key = (String)enu.nextElement();
                if(key.indexOf(decodeString(""))==-1){
                      s.addElement(key + decodeString("") + (String)t.get(key ));
                }
              }
              return s;
          }catch(Exception Ex){
              s.add(e.getDetails().getMessage());
              return s;
          }    
   }

    /**
     * Row layout: name, time of arrival (the current clock, not a time taken from the event),
     * state, one named property, the joined detail strings and the severity as an Integer.
     */
    public Vector buildRow(TestEvent event){
           Vector user;
           String instanceName = event.getName();
           Date  si = new Date(System.currentTimeMillis());
           String state =  event.getTargetAddress();
           String data=event.getProperties().get(decodeString("")).toString();
           int id= event.getDetails().getSeverity();

           Vector dullResult = collectProperties(event);
           // collectProperties always returns a new Vector, so the else branch builds and returns
           // the row.
           if(dullResult == null)  user = new Vector();
           else{
                   user  = new Vector();
                   user.addElement(instanceName);
                   user.addElement(si);
                   user.addElement(state);
                   user.addElement(data);
                   user.addElement(join(dullResult));
                   user.addElement(new Integer(id));
                   return user;
                }
            user.addElement(instanceName);
            user.addElement(si);
            user.addElement(state);
            user.addElement(data);
            Vector tp = new Vector();
            tp.add(decodeString(""));
            user.addElement(tp);
            user.addElement(tp);
            return user;
    }

    /**
     * Appends each element followed by the separator, then drops the final character; an empty
     * vector returns the empty string, which the equalsIgnoreCase check leaves unchanged.
     */
    public String join( Vector v){
           String result="";
           for(int index=0; index<v.size(); index++){
                result+=v.elementAt(index) + decodeString("");
           }
           if(!result.equalsIgnoreCase("")) result = result.substring(0, result.length()-1);
           return result;
    }

    /**
     * Upserts the row and then revalidates and repaints so the table shows the change.
     */
    public void addRecord(TestEvent obj ){
        Vector part = buildRow(obj);
        upsertRow(part);
        fractionsPerMinute.revalidate();
        fractionsPerMinute.repaint();

    }

    public void buildLayout(){
                       JScrollPane scrollPane = new JScrollPane(createTable());
                       setLayout( new BorderLayout() );
                       add( scrollPane , BorderLayout.CENTER);
                       add( createFlowPanel(), BorderLayout.SOUTH);
                       // Only the second setSize call sets the final size.
                       setSize( 50, 100 );
                       setSize( 500, 500 );
                       setVisible( true );
    }

   private JTable createTable() {
         fractionsPerHour = new FeatureFlags();
         fractionsPerHour.setColumnNames(columnNames);
         // The model gets the panel's rowData vector as its row source.
         fractionsPerHour.setRows(rowData);
         fractionsPerMinute = new DataTable();
         fractionsPerMinute.setModel( fractionsPerHour );
         return fractionsPerMinute;
   }

   public JTable getTable(){
        return fractionsPerMinute;
   }

   public JTextField createTextField( ){
           JTextField databaseField = new JTextField();
           databaseField.setBackground(Color.BLUE);
           return databaseField;
   }

   public JPanel createFlowPanel(){
       FlowLayout flow = new  FlowLayout();
       JPanel buttonPanel = new JPanel();
       buttonPanel.setLayout(flow);
       // Alignment changes the same FlowLayout instance already set on the panel, so it still
       // applies to that panel.
       flow.setAlignment(FlowLayout.RIGHT);

       buttonPanel.setLayout(flow);
       return buttonPanel;
   }

   /**
    * Turns rows into columns. The outer loop stops at size minus one of the first row, so a first
    * row of 6 elements gives 5 output vectors, each with one entry per source row.
    */
   public Vector transpose(Vector mat){
             Vector source = mat;
             Vector total =  new Vector();
             for(int col =0 ; col< ((Vector)source.elementAt(0)).size() -1 ; col++ ){
                     Vector row = new Vector();
                     for( int rl=0; rl < source.size(); rl++){
                            row.addElement(((Vector)source.elementAt(rl)).elementAt(col));
                     }
                     total.addElement(row);
             }
             return total;
   }


   /**
    * Transposes fractionsPerDay and keeps the vectors whose element 4 text equals stateFilter
    * exactly (case-sensitive).
    */
   public Vector filterRows( String stateFilter ){
             Vector source  = new Vector();
             Vector transposed = transpose(fractionsPerDay);
             for(int index =0; index<transposed.size(); index++){
                      Vector next = (Vector)transposed.elementAt(index);
                      if ((next.elementAt(4)).toString().equals(stateFilter))   source.addElement(next);
             }
             return source;
   }

   /**
    * Takes the text at position index1 from each vector that filterRows keeps for stateName, in
    * order.
    */
   public Vector columnValues( String stateName , int index1){
           Vector temp = filterRows(stateName);
           Vector m = new Vector();
           for(int index =0; index<temp.size(); index++){
                String next = ((Vector)temp.elementAt(index)).elementAt(index1).toString();
                m.addElement(next);
           }
           return m;
   }

   /**
    * Returns -1 for null or empty input; otherwise it parses each element's text as a long, so
    * ["3","10","7"] gives 10, and non-numeric text throws NumberFormatException.
    */
   public long maxValue( Vector roll ){
            if(roll == null) return (long)-1;
            else if(roll.size()== 0) return (long)-1;
            long keep =  new Long(roll.elementAt(0).toString()).longValue();
            for(int index =1 ; index < roll.size() ; index ++ ){
                   long compare = new Long(roll.elementAt(index).toString()).longValue();
                   if ( compare > keep)   keep = compare;
            }
            return keep;
   }

   /**
    * Keeps the first occurrence of each value from the data store in load order, with equality
    * decided by equals through contains; the size check only adds the first element, and contains
    * then skips it.
    */
   public Vector distinctValues(){
            Vector total =  context.dataStore.loadAll();
            Vector distinctTotal = new Vector();
            for(int index = 0; index < total.size(); index ++){
                             if(distinctTotal.size() == 0)  distinctTotal.addElement(total.elementAt(index));
                             if(!distinctTotal.contains(total.elementAt(index))) distinctTotal.addElement(total.elementAt(index));
            }
           return distinctTotal;
   }

  public boolean hasSelection(){
         int start = 0;
         int end = 2;
         try{
               fractionsPerMinute.getSelectedRow();
         }  catch( Exception Ex){
                Ex.printStackTrace();
         } 
         return true;
  }
  

  /**
   * Synchronized so that concurrent adds cannot both append the same key. A row whose column 0
   * (name) and column 2 (state) both match the new row, ignoring case, is replaced in place; for
   * example, existing "Job1"/"RUNNING" is replaced by "job1"/"running". With no match, or an empty
   * model, the row is appended at index rowCount. Both columns must hold non-null Strings.
   */
  synchronized public void upsertRow(Vector newRow){
           int rows = fractionsPerHour.getRowCount();
           int count = fractionsPerHour.getRowCount();

           if(count == 0 ){
               fractionsPerHour.setRow(newRow, fractionsPerHour.getRowCount());
               return;
           }else{
                 for(int index = 0 ; index< rows; index++){
                         // Casting to String requires column 0 of every existing row to be a
                         // String.
                         String s  = (String)fractionsPerHour.getValueAt(index, 0);
                         String another = (String)newRow.elementAt(0);
                         String oneMore =  (String)fractionsPerHour.getValueAt(index, 2);
                         String myMore = (String)newRow.elementAt(2);
                         if( s.equalsIgnoreCase(another)  && oneMore.equalsIgnoreCase(myMore)  ){
                                  fractionsPerHour.setRow(newRow, index);
                                  return;
                         }
                 }
                 fractionsPerHour.setRow(newRow, rows);
           }                           
    }

  Vector cache       = new Vector();
  public static void main(String p[]){

  }

  // Reverses the XOR masking applied to the embedded strings; the first character is always processed.
  private static String decodeString(String s){
         // Each character is XORed with a mask taken from a fixed five-step cycle chosen by index
         // % 5, so the same input always decodes the same way.
         char[] chars = s.toCharArray();
         int length = chars.length;
         int index = 0;
         while (index < length){
                int mask;
                switch(index % 5){
                    case 0:
                        mask = 45;
                        break;
                    case 1:
                        mask = 126;
                        break;
                    case 2:
                        mask = 88;
                        break;
                    case 3:
                        mask = 92;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[index] = (char)(chars[index] ^ mask);
                index++;
         }
         return new String(chars);
  }
}
