package com.ixravik.applet.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 This listener lets the user pick a file and puts its path into the editor's
 text area and text.
 */
class BrowseButtonListener implements ActionListener {
	/**
	 The editor to fill
	 */
	private final FileSettingsPanel editor;

	BrowseButtonListener(FileSettingsPanel editor) {
		this.editor = editor;
	}

	/**
	 * Show the file chooser and take the chosen path
	 * @param ae the action event
	 */
	public void actionPerformed(ActionEvent ae) {
		if (editor.fileChooser == null)
			editor.fileChooser = new JFileChooser();
		if (editor.fileChooser.showOpenDialog(editor.textArea) != JFileChooser.APPROVE_OPTION)
			return;
		String path = editor.fileChooser.getSelectedFile().getPath();
		editor.textArea.setText(path);
		editor.text = path;
		editor.changeSupport.firePropertyChange(null, null, null);
	}
}
