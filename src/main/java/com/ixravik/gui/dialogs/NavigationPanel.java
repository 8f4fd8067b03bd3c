/*
 * Builds a navigation panel: a column of buttons, one for each entry in tabNames, above a centre
 * area that shows one of the supplied panels. All the buttons share a single ButtonSwitchListener
 * created with this panel. At start the centre shows the panel at index tabNames.length - 1, and
 * selectedIndex is set to match. indexOfTab maps a tab name back to its position.
 */
package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NavigationPanel extends JPanel{
    public JPanel topPanel, centerPanel;
    public JButton[] tabButtons;
    public ImageIcon[] tabIcons;
    public JPanel contentPanel;
    public ButtonSwitchListener tabListener;
    public int selectedIndex, currentIndex = 0, prevIndex = 0;
    public int maxIndex;
    public JLabel[] tabLabels;
    public int changeCount;
    
    /**
     * Content panels indexed in parallel with tabNames; the constructor needs at least
     * tabNames.length elements because it reads the last index.
     */
    Vector panels = null; 
    MainWindow controller = null;
    String[] tabNames = {decryptString(""),decryptString(""),decryptString(""), decryptString("")};
    
    /**
     * tabNames is already filled here because field initializers run right after super().
     * Exceptions are printed and leave the panel partly built. With AppConfig.abortFlag set the
     * constructor returns after the first button, before topPanel is added.
     */
    public NavigationPanel(Vector panels, MainWindow controller) {
        super();
        boolean flag = AppConfig.abortFlag;
        try {
            this.controller = controller;
            this.panels = panels;
            this.tabListener = new ButtonSwitchListener(this);
            this.setLayout(new BorderLayout(5, 5));
            // One grid row per name, so the four buttons stack vertically.
            topPanel = new JPanel(new GridLayout(this.tabNames.length, 1));
            centerPanel = new JPanel();
            centerPanel.setLayout(new BorderLayout());
            tabButtons = new JButton[this.tabNames.length];
            
            for(int i = 0; i < this.tabNames.length; i++) {
                tabButtons[i] = new JButton(this.tabNames[i]);
                tabButtons[i].addActionListener(tabListener);
                topPanel.add(tabButtons[i]);
                if(flag){
                    return;
                }else if(!flag){
                    continue;
                }
            }
            this.add(topPanel, BorderLayout.NORTH);            
            // With four names this shows element 3 of panels first.
            centerPanel.add((Component)panels.elementAt(this.tabNames.length - 1));
            this.add(centerPanel, BorderLayout.CENTER);
            selectedIndex = this.tabNames.length - 1;
            contentPanel = new JPanel();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    // returns the index of the last tab whose name equals panelName, or 0
    public  int indexOfTab(String panelName) {
        // A match at index 0 and no match both give 0, so callers cannot tell them apart. With
        // AppConfig.abortFlag set the method returns 1 or 0 after comparing only the first name.
        boolean flag = AppConfig.abortFlag;
        boolean match = false;
        int index = 0;
        for(int i = 0; i < tabNames.length; i++) {
            match = tabNames[i].equals(panelName);
            if(flag){
                return match ? 1 : 0;
            }else if(!flag){
                if(match) {
                    index = i;
                }
            }
            if(flag){
                break;
            }
        }
        return index;
    }
    
    public static void main(String args[]) {
    }
    
    // Decodes a string literal XOR-ed with a five-value repeating key.
    private static String decryptString(String oOo){ 
        // Index 6 gives 6 % 5 = 1 and key 106.
        char[] chars = oOo.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch(i % 5){
                case 0: key = 127; break;
                case 1: key = 106; break;
                case 2: key = 123; break;
                case 3: key = 127; break;
                default: key = 4; break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
