package com.ixravik.alarm.parse;

import com.ixravik.monitor.test.TestEvent;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LogWindow extends JFrame implements Observer{

  JPanel panel = new JPanel();
  BorderLayout layout = new BorderLayout();  
  JScrollPane scrollPane = new JScrollPane(); 
  JTextArea textArea = new JTextArea();
  
	public LogWindow(){	
		try{ buildUi();	} 
     catch(Exception e){ e.printStackTrace(); }	
	}
		
	public static void main(String s[]){
		new LogWindow();
	}

	public void update(Observable obs, Object obj){
		textArea.append(decode("")+((TestEvent)obj).getResult().getLabel()+new String("\n"));
	}
		 
	private void buildUi() throws Exception { 
    panel.setLayout(layout);
    textArea.setText(decode(""));
    getContentPane().add(panel,BorderLayout.CENTER);
    panel.add(scrollPane, BorderLayout.CENTER); 
    scrollPane.getViewport().add(textArea, null);
  }

	 /**
 *
 *@param  in  : string to be decoded char by char.
 *@return  : decoded string : by performing an XOR Operation on 
 *it with an repetitive 5 keys [0...4].
 **/
	private static String decode(String in){
    int total = in.length();                        //<length>
  
    char[] decodeData = in.toCharArray();           //<convert the string to chars>
    int val = 0;                                    //<the char to be decoded>
    int key = 0;                                    //<place holder for the key to be used>
  
    for(int z=0; z<total; z++){
       val = decodeData[z];     
          
       switch(z%5)                //get the key by taking the char index (mod 5)
       {
         case 0: key = 49; break;
         case 1: key = 98; break;
         case 2: key = 91; break;
         case 3: key = 56; break;
         case 4: key = 13; break;
         }
       decodeData[z] = (char) (val ^ key);
       }

    return new String(decodeData);
	}
	
}
