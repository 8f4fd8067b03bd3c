/*
 * Lays out a connection settings form. Host, port, user and timeout fields and a proxy checkbox
 * are placed at fixed positions in the left panel. A proxy field, a password field and an
 * authentication checkbox sit in a grid on the right, and save and close buttons run along the
 * bottom. Three listener classes forward events: the authentication box to onAuthToggle, the save
 * button to onSubmit and the test button to onOpenDialog. The password field starts disabled and
 * becomes editable only while the authentication box is ticked, and onSubmit gathers the texts and
 * checkbox states into a Vector in a fixed order.
 */
package com.ixravik.gui.dialogs;

import com.ixravik.layout.CellBounds;
import com.ixravik.layout.FixedSizeLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ConnectionFormPanel extends JPanel {
    JPanel leftPanel = new JPanel(), rightPanel = new JPanel();
    JLabel hostLabel = new JLabel();
    JLabel portLabel = new JLabel();
    JLabel userLabel = new JLabel();
    JTextField portField = new JTextField();
    JTextField hostField = new JTextField();
    JTextField userField = new JTextField();
    JCheckBox useProxyBox = new JCheckBox();
    TitledBorder proxyBorder;
    JLabel proxyLabel = new JLabel();
    JTextField proxyField = new JTextField();
    JLabel passwordLabel = new JLabel();
    JTextField passwordField = new JTextField();
    JCheckBox authBox = new JCheckBox();
    GridBagLayout gridLayout = new GridBagLayout();
    BorderLayout borderLayout = new BorderLayout();
    TitledBorder formBorder;
    JPanel buttonPanel = new JPanel();
    JButton closeButton = new JButton();
    JButton saveButton = new JButton();
    FixedSizeLayout absoluteLayout = new FixedSizeLayout();
    JLabel timeoutLabel = new JLabel();
    JTextField timeoutField = new JTextField();
    /**
     * Passed to each CredentialsDialog that onOpenDialog creates.
     */
    MainWindow owner;
    int defaultPort = 1001;
    JButton testButton = new JButton();

    
	/**
	 * owner is set before buildUi so later handlers can use it; exceptions from buildUi are
	 * printed and swallowed.
	 */
	public ConnectionFormPanel(MainWindow parent) {
		this.owner = parent;
        try {
          buildUi();
        }
        catch(Exception e) {
          e.printStackTrace();
        }
	}
	
	void buildUi() throws Exception {
		this.formBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),
                decryptString(""));
        // Disabled and read-only from the start to match the unticked authBox; onAuthToggle is the
        // only place that changes this.
        this.passwordField.setEnabled(false);
        this.passwordField.setEditable(false);
		proxyBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),
                decryptString(""));
		useProxyBox.setText(decryptString(""));
		userField.setText("");
		hostField.setText("");
		portField.setText("");
		userLabel.setText(decryptString(""));
		portLabel.setText(decryptString(""));
		hostLabel.setText(decryptString(""));
		this.setLayout(borderLayout);
        leftPanel.setLayout(absoluteLayout);
        rightPanel.setLayout(gridLayout);
		rightPanel.setBorder(proxyBorder);
		proxyLabel.setText(decryptString(""));
		passwordLabel.setText(decryptString(""));
		passwordField.setText("");
		proxyField.setText("");
		authBox.setText(decryptString(""));
		authBox.addActionListener(new AuthToggleListener(this));
		this.setBorder(formBorder);
        closeButton.setText(decryptString(""));
		
        saveButton.setText(decryptString(""));
        saveButton.addActionListener(new SaveFormListener(this));
		timeoutLabel.setText(decryptString(""));
	    timeoutField.setText("");
	    testButton.setText(decryptString(""));
	    testButton.addActionListener(new TestButtonListener(this));
		this.add(leftPanel, BorderLayout.WEST);
		// The text fields share one left edge at x 111 and the labels one at x 13, so each label
		// lines up with its field.
		leftPanel.add(hostLabel, new CellBounds(13, 53, -1, 15));
        leftPanel.add(portLabel, new CellBounds(13, 26, -1, 15));
        leftPanel.add(userLabel, new CellBounds(13, 0, -1, 15));
        leftPanel.add(portField, new CellBounds(111, 60, 86, 18));
        leftPanel.add(hostField, new CellBounds(111, 0, 86, 18));
        leftPanel.add(userField, new CellBounds(111, 28, 86, 18));
        leftPanel.add(useProxyBox, new CellBounds(13, 105, -1, 15));
        leftPanel.add(timeoutField, new CellBounds(111, 91, 86, 18));
        leftPanel.add(timeoutLabel, new CellBounds(13, 79, -1, 15));
        leftPanel.add(testButton, new CellBounds(262,56,-1,-1));
        this.add(rightPanel, BorderLayout.CENTER);
		// Right grid: row 0 holds the proxy label, proxy field and authBox in columns 0 to 2, row
		// 1 the password label and field. Only the field cells have weightx 1.0 and horizontal
		// fill, so extra width goes to them, and ipadx 84 widens each field's minimum size.
		rightPanel.add(proxyLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 27, 0, 0), 0, 0));
		rightPanel.add(proxyField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
		            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 13, 0, 0), 84, 0));
		rightPanel.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(24, 27, 15, 11), 0, 0));
		rightPanel.add(passwordField, new GridBagConstraints(1, 1, 1 , 1, 1.0, 0.0
		            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(21, 13, 15, 0), 84, 0));
		rightPanel.add(authBox, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
		            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 45, 0, 54), 0, 0));
		this.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(saveButton, null);
		buttonPanel.add(closeButton, null);
	}
	
	void onAuthToggle(ActionEvent ev) {
        // When authBox is ticked the password field is made editable and enabled and the method
        // returns; otherwise it is made read-only and disabled. With AppConfig.abortFlag set it
        // only disables the field and leaves editability unchanged.
        boolean flag = AppConfig.abortFlag;
        if(!flag){
            if(this.authBox.isSelected()) {
                this.passwordField.setEditable(true);
                this.passwordField.setEnabled(true);
                if(!flag){
                    return;
                }
            }
            this.passwordField.setEditable(false);
        }
        this.passwordField.setEnabled(false);
	}
    
	void onSubmit(ActionEvent ev) {
        // Fills values in this order: host, user, port, a marker chosen by the proxy box, the
        // proxy text, then either a marker plus the password when authBox is ticked or a marker
        // plus an empty string when it is not. With AppConfig.abortFlag set only host, user, port
        // and the proxy text are collected.
        boolean flag = AppConfig.abortFlag;
        Vector values = new Vector();
        values.add(this.hostField.getText());
        values.add(this.userField.getText());
        values.add(this.portField.getText());
        boolean useProxy = this.useProxyBox.isSelected();
        if(!flag){
            if(useProxy) {
                values.add(decryptString(""));
                if(flag) {
                    values.add(decryptString(""));
                }
            }
            else {
                values.add(decryptString(""));
            }
        }
        values.add(this.proxyField.getText());
        boolean authFlag = this.authBox.isSelected();
        // The ticked branch returns right after adding the password, so the empty-password pair
        // below is added only for an unticked box.
        if(!flag){
            if(authFlag) {
                values.add(decryptString(""));
                values.add(this.passwordField.getText());            
                if(!flag){
                    return;
                }
            }
            authFlag = this.authBox.isSelected();      
        }
        if(!flag && !authFlag) {
            values.add(decryptString(""));
            values.add("");
        }
	}
	
    void onOpenDialog(ActionEvent ev) {
        // A new CredentialsDialog for owner is created on every press instead of reusing one.
        new CredentialsDialog(owner).setVisible(true);
    }
    
    // Decodes a string literal XOR-ed with a five-value repeating key.
    private static String decryptString(String olll){ 
        // Same scheme with its own keys: index 9 gives 9 % 5 = 4, which falls to the default key
        // 96.
        char[] chars = olll.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch(i % 5){
                case 0: key = 127; break;
                case 1: key = 59; break;
                case 2: key = 117; break;
                case 3: key = 1; break;
                default: key = 96; break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}

// Adapters handing the events to their handlers.

class AuthToggleListener implements java.awt.event.ActionListener {
    ConnectionFormPanel owner;

    AuthToggleListener(ConnectionFormPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onAuthToggle(e);
    }
}

class SaveFormListener implements java.awt.event.ActionListener {
    ConnectionFormPanel owner;

    SaveFormListener(ConnectionFormPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onSubmit(e);
    }
}

class TestButtonListener implements java.awt.event.ActionListener {
    ConnectionFormPanel owner;

    TestButtonListener(ConnectionFormPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onOpenDialog(e);
    }
}
