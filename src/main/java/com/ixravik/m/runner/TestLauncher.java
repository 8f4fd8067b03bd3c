/*
 * Loads a map of stored test settings, marks the test named by id as active, and hands it to the
 * shared TestScheduler with the test's own interval. When mode is 0 and scheduling succeeded, it
 * finds the test's node under its host node in the main window's tree, swaps that node's icon and
 * repaints the tree. When mode is nonzero it skips the tree and flips the shared Settings toggle
 * instead. The scheduler's boolean is returned either way.
 */
package com.ixravik.m.runner;

import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.gui.tree.ProfileTree;
import com.ixravik.io.xml.XmlStore;
import com.ixravik.alarm.parse.TestScheduler;
import com.ixravik.monitor.test.Settings;

import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class TestLauncher {

	/**
	 * Static, so it is shared by every instance: 0 selects the tree-icon path, and any other value
	 * selects the toggle flip.
	 */
	public static int mode=0;
	
	public boolean runTest(String id) {

		TestScheduler testInstance;
		Settings testParams;
		String filePath;
		boolean result;
		
		result = false;
		HashMap tempRec = null;
		filePath = decode("");
		tempRec = XmlStore.loadMap(filePath);
		String p = decode("");
		System.out.println(p + id);
		
		// Keys of the loaded map are test ids and its values are Settings objects.
		testParams = (Settings) tempRec.get(id);
		testParams.setState(true);
		
		testInstance = TestScheduler.getInstance();
		result = testInstance.scheduleSimpleTest(testParams,testParams.getTestInterval());
		
	
		if(mode==0)
		{
		if (result){
			// The image path is a system property value followed by a fixed suffix.
			String imgLocation = System.getProperty(decode(""))+decode(""); 
			ImageIcon icon = new ImageIcon(imgLocation);
			MainWindow controller = MainWindow.getInstance();
			// the test's node below its host's node in the main window's test tree
			DefaultMutableTreeNode host = controller.tree.findNodeNamed(testParams.getTargetAddress());
			DefaultMutableTreeNode node = null;
			// Scans only the host node's direct children and matches by display text; with several
			// matches the last one wins, and a missing host leaves node null.
			for (int i = 0; host != null && i < host.getChildCount(); i++)
				if (host.getChildAt(i).toString().equals(testParams.getTestName()))
					node = (DefaultMutableTreeNode) host.getChildAt(i);

			ProfileTree.Entry nodeData=null;
			// Any exception here, such as node still being null, is printed and the node keeps its
			// old icon.
			try{
			 nodeData=(ProfileTree.Entry)node.getUserObject();
				nodeData.icon = icon;
			}catch(Exception e)
			{e.printStackTrace();}
		
			MainWindow.getInstance().tree.repaint();
			
			
		}
		else
		{
			result=false;
		}
		}
		
		// Runs after the mode-0 block, so each call in a nonzero mode flips the flag once,
		// whatever the scheduling result.
		if(mode != 0)
			Settings.toggleFlag = !Settings.toggleFlag;
		
		return result;
}

	// XORs every character with a repeating five-value key
	private static String decode(String in)
	{
		int len = in.length(); char a; int n;
		char[] c = in.toCharArray(); 
		for (boolean b = (len > 0) ? true : false;b;)
		{for(int i = 0; i < len; i++)
		  {a = c[i]; n = (i%5==0) ? 0x1a:((i%5==1) ? 0x7c:((i%5==2) ? 0x50:((i%5==3) ? 0xa:0x72))); c[i] = (char) (a ^ n); 
		  }b = false;
		  return new String(c); 
		}
		return "";
	}
}
