package com.ixravik.alarm.parse;

public class TextDecoder{

	public TextDecoder(){
	}
	
	/**
	 * Returns the decoded built-in text.
	 */
	public String getText(){
		return decode("");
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
	         case 0: key = 39; break;
	         case 1: key = 120; break;
	         case 2: key = 104; break;
	         case 3: key = 60; break;
	         case 4: key = 82; break;
	         }
	       decodeData[z] = (char) (val ^ key);
	       }

	    return new String(decodeData);
	}
	
 }
