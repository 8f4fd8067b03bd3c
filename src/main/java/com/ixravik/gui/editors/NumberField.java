/*
 * A text field for numbers. The three-argument constructor installs a FormattedDocument with the
 * same NumberFormat, so typed edits must parse. setValue writes formatted text through that
 * document, and getValue parses the text back to a double. The other two constructors only set a
 * size and attach a key listener; they set no format, which getValue and setValue need.
 */
package com.ixravik.gui.editors;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;

    public class NumberField extends JTextField
    {
        private NumberFormat format;
        /**
         * A public static switch shared by the other editors and table models, which take
         * different paths when it is set. ComponentCellEditor's constructor inverts it.
         */
        public static boolean flag;

		public double getValue()
		{
			// On a parse failure it beeps, prints the text and returns 0.0, which cannot be told
			// apart from a real zero.
			double retVal = 0.0;
			try
			{
				retVal = format.parse(getText()).doubleValue();
			}
            catch(ParseException e)
			{
				Toolkit.getDefaultToolkit().beep();
				System.err.println(new StringBuffer().append(decode("")).append(getText()).toString());
			}
			return retVal;
		}

		public void setValue( double value )
		{
			System.out.println(decode(""));
			setText(format.format(value));
		}

        public NumberField( double value, int columns, NumberFormat format )
        {
			super(columns);
			// The document is installed before setValue, so the first text also passes the format
			// check.
			setDocument(new FormattedDocument(format));
			this.format = format;
			// A negative starting value becomes 0.0 unless the flag is set, so -5 is shown as the
			// formatted 0.
			if ((!flag) && (value < 0.0)) { value = 0.0; }
			setValue(value);
        }

        public NumberField()
        {
            // The preferred size is 120 by 20 pixels, and the listener receives this field.
            setPreferredSize(new Dimension(120, 20));
			addKeyListener(new BitString(this));
        }
		
		public NumberField(String val)
		{
			setPreferredSize(new Dimension(120, 20));
			addKeyListener(new DispatcherBuilder(this));
		}

       private static String decode(String in)
       {
           char enc[] = in.toCharArray();
           int length = enc.length;
           int r;
           int i = 0;
           // xors each character with a key that repeats every five characters
           while (i < length)
           { 
               switch (i % 5)
               {
               case 0: // '\0'
                   r = 28;
                   break;

               case 1: // '\001'
                   r = 56;
                   break;

               case 2: // '\002'
                   r = 22;
                   break;

               case 3: // '\003'
                   r = 89;
                   break;

               default:
                   r = 108;
                   break;
               }
               enc[i] = (char)(enc[i] ^ r);
               i++;
           }
           return new String(enc);
       }


    }
