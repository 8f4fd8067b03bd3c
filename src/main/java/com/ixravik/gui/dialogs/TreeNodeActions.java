/*
 * Applies tree edits made in dialogs to two places at once: the Swing trees held by MainWindow and
 * the rows kept by its dataStore. The edits cover saving, moving, copying and relocating entries,
 * adding parameter values, and deleting nodes, groups and subtrees. Most operations first write
 * records through dataStore (updateEntry, insertEntry, saveParameters, saveLink, execute) and then
 * insert or remove tree nodes; storeParameter is the shared step that stamps one parameter's
 * properties with its identifying keys and saves them. Most methods copy AppConfig.abortFlag into
 * a local at entry, so an abort raised later in the call goes unseen, while deleteChildren,
 * deleteAllSubtrees and renameChildren re-read the flag on every pass.
 */
package com.ixravik.gui.dialogs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class TreeNodeActions {
	/**
	 * Source of every tree (tree, pathTree, serverTree) and of dataStore used below; stays null
	 * when the no-argument constructor is used, so any method that reaches it then throws
	 * NullPointerException.
	 */
	MainWindow mainWindow;

	public TreeNodeActions() {
	}

	public TreeNodeActions(MainWindow mw) {
		mainWindow = mw;
	}

	/**
	 * Compares the text of each direct child of the main tree root with groupText, ignoring case,
	 * and stops at the first match. Returns false when the root has no children, and also when the
	 * abort snapshot is set, because the loop then breaks before any comparison.
	 */
	private boolean containsChild(String groupText) {
		boolean match = false;
		String temp = null;
		int i = 0;
		boolean result = false;
		boolean abort = AppConfig.abortFlag;

		int children = mainWindow.tree.root.getChildCount();
		for (i = 0; i < children; i++) {
			temp = mainWindow.tree.root.getChildAt(i).toString();
			if (abort) {
				break;
			} else {
				match = temp.equalsIgnoreCase(groupText);
				if (abort) {
					break;
				} else {
					if (match) {
						result = true;
						if (abort) {
							break;
						} else {
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Saves the entry in p1 only when its group is not already a top-level child and findParent
	 * can locate it with the group icon. Returns false on a duplicate (after a message) or when no
	 * group node is found. When the abort snapshot is set, the duplicate result is ignored,
	 * nothing is saved, a message is shown and true is returned.
	 */
	public boolean saveEntry(Properties p1) {
		boolean p5;
		String def = unscramble("");
		String group = p1.getProperty(def);
		def = unscramble("");
		String property = p1.getProperty(def);
		boolean contains = false;

		boolean abort = AppConfig.abortFlag;

		// The lookup runs even under abort; only the branch below decides whether its result
		// counts.
		contains = containsChild(group);
		if (abort) {
		} else {
			if (contains) {
				JOptionPane.showMessageDialog(null, unscramble(""));
				return false;
			}
			contains = false;
		}

		// A null result means the group is not in the tree, so nothing is written and false is
		// returned.
		DefaultMutableTreeNode g1 = mainWindow.tree.findParent(group,
				mainWindow.tree.groupIcon);

		if (abort) {
			p5 = true;
		} else if (g1 == null) {
			p5 = false;
		} else {
			mainWindow.dataStore.saveWithDefault(p1); // Save all property
														// entries
			p5 = true;
		}

		if (!abort) {
			return p5;
		}
		JOptionPane.showMessageDialog(null, unscramble(""));
		return p5;
	}

	/**
	 * Moves an entry under a new group by first rewriting its old record and then inserting the
	 * new one, adding the new group node to pathTree, and recording a mapping. It then saves each
	 * target parameter set, rebuilds server and value nodes from srcEntries, and records a persist
	 * summary and a link. result starts true and is never set false, so the method returns true
	 * whenever it completes; errors propagate as exceptions.
	 */
	public boolean moveNode(Properties nodeOld, Properties p1,
			HashMap srcEntries, HashMap targetEntries) {
		boolean result = true;
		boolean abort = AppConfig.abortFlag;

		System.out.println(unscramble("") + p1);

		DefaultMutableTreeNode parent = null;

		Object obj = nodeOld.get(unscramble(""));
		String groupId = "";

		DefaultMutableTreeNode oldEntry = null;

		// findEntry must find the entry, because its parent is dereferenced on the next line
		// before the null check further down.
		oldEntry = mainWindow.pathTree.findEntry(obj, mainWindow.tree.rootIcon);
		String oldgroup = oldEntry.getParent().toString();

		// First update the old entries
		nodeOld.put(unscramble(""), obj);
		// The old record is tagged with the entry's tree parent before updateEntry, so the update
		// and the later insert share the same parent key.
		nodeOld.put(unscramble(""), oldEntry.getParent());
		nodeOld.put(unscramble(""), p1.getProperty(unscramble("")));
		mainWindow.dataStore.updateEntry(obj.toString(), nodeOld);

		// Then update the new entries

		p1.put(unscramble(""), obj);
		// The new record carries the same identifier and parent as the old one; only its group
		// value differs.
		p1.put(unscramble(""), oldEntry.getParent());

		mainWindow.dataStore.insertEntry(p1);

		DefaultMutableTreeNode g1 = oldEntry;

		if (abort) {

		} else if (g1 == null) {

		} else {
			groupId = p1.getProperty(unscramble(""));
			g1 = mainWindow.pathTree.addChild(oldEntry, groupId,
					mainWindow.tree.rootIcon);
			parent = g1;
			result = true;

			// Map entry
			Properties map = new Properties();
			map.put(unscramble(""), oldEntry.getParent());
			map.put(unscramble(""), obj);
			map.put(unscramble(""), groupId);
			mainWindow.dataStore.addMapping(map);
		}

		// Each target parameter set is stamped with the parent, identifier and new group id before
		// saving; under abort groupId is still the empty string and the loop stops after the first
		// set.
		Iterator params = targetEntries.keySet().iterator();
		while (params.hasNext()) {
			Object p2 = params.next();
			Properties paramProp = (Properties) targetEntries.get(p2);
			paramProp.put(unscramble(""), oldEntry.getParent());
			paramProp.put(unscramble(""), obj);
			paramProp.put(unscramble(""), groupId);
			mainWindow.dataStore.saveParameters(paramProp);

			if (abort)
				break;
		}

		// add local path params
		Iterator servers = srcEntries.keySet().iterator();
		// srcEntries maps each server name to a Properties of parameter name to parameter
		// Properties; each server becomes a folder node under the new group node and each
		// parameter a value node under that folder.
		DefaultMutableTreeNode tempParent = null;
		Properties valueProperties = null;

		while (servers.hasNext()) {
			Object serverName = servers.next();
			{
				valueProperties = (Properties) srcEntries.get(serverName);
				Iterator paramNames = valueProperties.keySet().iterator();
				tempParent = mainWindow.pathTree.insertChild(parent, serverName, true,
						mainWindow.tree.folderIcon);
				while (paramNames.hasNext()) {
					Object param = paramNames.next();
					mainWindow.pathTree.insertChild(tempParent, param, true,
							mainWindow.tree.valueIcon);

					Properties temp = (Properties) valueProperties.get(param);
					storeParameter(temp, param, serverName, oldEntry.getParent(), obj,
							groupId);

					if (abort)
						break;
				}
				if (abort)
					break;
			}
		}

		// The persist summary is only built when not aborted, but the link record below is saved
		// in every case.
		Properties temp = new Properties();
		if (!abort) {
			temp = new Properties();
			temp.put(unscramble(""), obj);
			temp.put(unscramble(""), groupId);
			temp.put(unscramble(""), oldEntry.getParent());
			temp.put(unscramble(""), oldgroup);

			mainWindow.persist(temp);
		}

		// Persist tree
		{
			// The link ties the old group, the parent, the new group id, the identifier and p1's
			// own value together, so the old and new placements can be matched later.
			Properties map = new Properties();
			map.put(unscramble(""), oldgroup);
			map.put(unscramble(""), oldEntry.getParent());
			map.put(unscramble(""), groupId);
			map.put(unscramble(""), obj);
			map.put(unscramble(""), p1.get(unscramble("")));
			mainWindow.dataStore.saveLink(map);
		}

		return result;
	}

	/**
	 * Copies an entry into another group of the main tree, refusing with a message and returning
	 * false when hasNodePath already finds that server, entry and group. Otherwise it writes the
	 * same old-then-new records as moveNode, creates the group node, and copies only those
	 * parameter groups present in targetEntries, taking their values from srcEntries by the same
	 * key. Returns true only when the group node was created, meaning not aborted and the entry
	 * found.
	 */
	public boolean copyNode(Properties nodeOld, Properties p1,
			HashMap srcEntries, HashMap targetEntries) {
		boolean result = false;
		boolean abort = AppConfig.abortFlag;

		DefaultMutableTreeNode parent = null;

		Object serverId = nodeOld.get(unscramble(""));
		String groupId = "";

		DefaultMutableTreeNode oldEntry = null;
		String server = mainWindow.tree.rootNode().toString();
		String groupName = p1.getProperty(unscramble(""));

		// The server name is the main tree's root node text, so the duplicate check is always made
		// under that root.
		boolean identical = hasNodePath(server, serverId.toString(), groupName);
		if (identical) {
			JOptionPane.showMessageDialog(null, unscramble(""));
			return false;
		}

		// Unlike moveNode, this lookup uses the main tree rather than pathTree.
		oldEntry = mainWindow.tree.findEntry(serverId, mainWindow.tree.rootIcon);
		// First update the old entries
		nodeOld.put(unscramble(""), serverId);
		nodeOld.put(unscramble(""), oldEntry.getParent());
		nodeOld.put(unscramble(""), p1.getProperty(unscramble("")));
		mainWindow.dataStore.updateEntry(serverId.toString(), nodeOld);

		// Then update the new entries

		p1.put(unscramble(""), serverId);
		p1.put(unscramble(""), oldEntry.getParent());

		mainWindow.dataStore.insertEntry(p1);

		DefaultMutableTreeNode g1 = oldEntry;

		if (abort) {

		} else if (g1 == null) {

		} else {
			groupId = p1.getProperty(unscramble(""));
			g1 = mainWindow.tree.createChild(oldEntry, groupId,
					mainWindow.tree.rootIcon);

			parent = g1;
			result = true;

			// Map entry
			Properties map = new Properties();
			map.put(unscramble(""), oldEntry.getParent());
			map.put(unscramble(""), serverId);
			map.put(unscramble(""), groupId);
			mainWindow.dataStore.addMapping(map);
		}

		// Each key of targetEntries is a parameter group name; a group found only in srcEntries is
		// never copied because lookups go from target to source.
		Iterator params = targetEntries.keySet().iterator();
		System.out.println(unscramble("") + targetEntries);
		System.out.println(unscramble("") + srcEntries);

		while (params.hasNext()) {
			Object groupName1 = params.next();
			Properties paramProp = (Properties) targetEntries.get(groupName1);

			paramProp.put(unscramble(""), oldEntry.getParent());
			paramProp.put(unscramble(""), serverId);
			paramProp.put(unscramble(""), groupId);

			System.out.println(unscramble("") + paramProp);
			mainWindow.dataStore.saveParameters(paramProp);

			// The folder node is inserted before its values so the value nodes below have a parent
			// to attach to.
			DefaultMutableTreeNode child = mainWindow.tree.insertChild(parent,
					groupName1, false, mainWindow.tree.folderIcon);

			// With an empty srcEntries the folders are created empty and no parameter rows are
			// stored.
			if (srcEntries.size() > 0) {
				System.out.println(unscramble("") + groupName1);
				Object oldParams = srcEntries.get(groupName1);
				if (oldParams != null) {
					Properties values = (Properties) oldParams;

					Iterator itParams = values.keySet().iterator();
					while (itParams.hasNext()) {
						Object paramName = itParams.next();
						mainWindow.tree.insertChild(child, paramName, false,
								mainWindow.tree.valueIcon);
						Properties value = (Properties) values.get(paramName);

						storeParameter(value, paramName, groupName1, oldEntry.getParent(),
								serverId, groupId);

						if (abort)
							break;
					}
				}
			}

			if (abort)
				break;
		}

		// For every stored row of the parent group, a link and a persist record are written so
		// each existing member is tied to the copied group id.
		if (mainWindow.dataStore.hasEntries(oldEntry.getParent().toString())) {
			// Retrieve from database
			final DataGateway dstore = mainWindow.dataStore;
			Vector<Properties> groupValues = dstore
					.queryRows(unscramble("") +
							oldEntry.getParent()
							+ "");
			for (int start = 0; start < groupValues.size(); start++) {
				Properties group = groupValues.elementAt(start);
				String groupName1 = group.getProperty(unscramble(""))
						.toString();
				Properties map = new Properties();
				map.put(unscramble(""), groupName1);
				map.put(unscramble(""), oldEntry.getParent());
				map.put(unscramble(""), serverId);
				map.put(unscramble(""), groupId);
				map.put(unscramble(""), p1.get(unscramble("")));
				mainWindow.dataStore.saveLink(map);

				map = new Properties();
				map.put(unscramble(""), serverId);
				map.put(unscramble(""), groupId);
				map.put(unscramble(""), oldEntry.getParent());
				map.put(unscramble(""), groupName1);
				mainWindow.persist(map);

				if (abort)
					break;
			}
		}
		return result;
	}

	/**
	 * Moves a node's records from one group to another in the data store: updateNode, moveGroup
	 * and copyGroup run in that order with the old key set in copyFrom and the new values in
	 * groupValues, followed by parameter saves, a scheduled job removal and link and persist
	 * records. Any exception, including a NullPointerException from a missing key's toString, is
	 * printed and turns into false; otherwise it returns true, even when abort cut the parameter
	 * loop short.
	 */
	public boolean relocateNode(Properties original, Properties groupNew,
			Properties groupOld, Properties nodeOld,
			HashMap paramsSrc, HashMap paramsTarget) {
		String temp = null;

		boolean abort = AppConfig.abortFlag;

		try {
			System.out.println(unscramble("") + groupNew);
			System.out.println(unscramble("") + original);

			// These three values are taken before any record is changed, so later steps still see
			// the pre-move identifiers.
			String newGroup = original.get(unscramble("")).toString();
			String uuid = original.get(unscramble("")).toString();
			String oldGroup = original.get(unscramble("")).toString();

			Properties copyFrom = new Properties();

			copyFrom.put(unscramble(""), original.get(unscramble(""))
					.toString());
			copyFrom.put(unscramble(""), original.get(unscramble(""))
					.toString());
			copyFrom.put(unscramble(""), original.get(unscramble(""))
					.toString());

			Properties groupValues = new Properties();
			groupValues.put(unscramble(""), groupNew.get(unscramble(""))
					.toString());
			groupValues.put(unscramble(""), groupNew.get(unscramble(""))
					.toString());
			groupValues.put(unscramble(""), groupNew.get(unscramble(""))
					.toString());

			// putAll mutates the caller's groupOld and, below, nodeOld, so after this call both
			// hold the new group values.
			groupOld.putAll(groupValues);

			mainWindow.dataStore.updateNode(oldGroup.toString(), copyFrom,
					groupOld);

			nodeOld.putAll(groupValues);
			mainWindow.dataStore.moveGroup(copyFrom, nodeOld);

			mainWindow.dataStore.copyGroup(copyFrom, groupValues);

			mainWindow.dataStore.execute(unscramble(""), copyFrom);
			mainWindow.dataStore.execute(unscramble(""), copyFrom);

			// Each target set is saved first; under abort the loop stops right after the first
			// save, before any source parameters are stored.
			Iterator values = paramsTarget.keySet().iterator();
			while (values.hasNext()) {
				Object serverName = values.next();
				Properties valueProperties = (Properties) paramsTarget
						.get(serverName);

				valueProperties.putAll(groupValues);

				mainWindow.dataStore.saveParameters(valueProperties);

				if (abort)
					break;

				Properties valueProp = null;
				Object obj = paramsSrc;

				// Find params, then add
				if (abort) {
				} else if (((HashMap) obj).size() > 0) {
					// paramsSrc is keyed by the same server names as paramsTarget; a missing key
					// yields null and the value loop below is skipped.
					valueProp = (Properties) paramsSrc.get(serverName);
				}

				Properties temp1 = valueProp;
				{
					if (temp1 != null) {
						Iterator t = temp1.keySet().iterator();
						while (t.hasNext()) {
							Object p2 = t.next();
							System.out.println(unscramble("")
									+ p2.toString());
							valueProp = (Properties) temp1.get(p2); // Params
																	// data
							System.out.println(unscramble("")
									+ valueProp);
							storeParameter(valueProp, p2, serverName,
									newGroup, oldGroup, uuid);

							if (abort)
								break;
						}
					}
				}
				if (abort)
					break;
			}

			mainWindow.dataStore.execute(unscramble(""), copyFrom);
			// The job key joins four values with single spaces; for newGroup "A", uuid "u1" and
			// oldGroup "B" it is "A u1 B A".
			temp = newGroup + " " + uuid + " " + oldGroup + " " + newGroup;
			com.ixravik.alarm.parse.TestScheduler.getInstance().removeJob(temp);

			// The link and the persist record carry the same identifiers in different roles so
			// both stores describe the move.
			Properties track = new Properties();
			track.put(unscramble(""), newGroup);
			track.put(unscramble(""), newGroup);
			track.put(unscramble(""), oldGroup);
			track.put(unscramble(""), uuid);
			track.put(unscramble(""), nodeOld.get(unscramble("")));
			mainWindow.dataStore.saveLink(track);

			track = new Properties();
			track.put(unscramble(""), oldGroup);
			track.put(unscramble(""), uuid);
			track.put(unscramble(""), newGroup);
			track.put(unscramble(""), newGroup);
			mainWindow.persist(track);

			return true;

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	// Parameters to be copied from memory
	public boolean relocateNodeAll(Properties nodeOld, Properties nodeNew,
			Properties groupNew, Properties groupOld,
			HashMap srcURI, HashMap srcParams) {
		// Same record sequence as relocateNode, with the old keys read from nodeOld and the new
		// values from nodeNew, and the parameter sets taken from srcParams and srcURI. After the
		// shared steps it repeats the job removal, link and persist for every stored row of the
		// new group. Exceptions are printed and give false. An abort inside the row loop returns
		// the persist result of that row; otherwise true.
		String temp = null;
		boolean success = false;

		boolean abort = AppConfig.abortFlag;

		try {
			String newGroup = nodeOld.get(unscramble("")).toString();
			String uuid = nodeOld.get(unscramble("")).toString();
			String oldGroup = nodeOld.get(unscramble("")).toString();

			Properties old = new Properties();

			old.put(unscramble(""), nodeOld.get(unscramble(""))
					.toString());
			old.put(unscramble(""), nodeOld.get(unscramble(""))
					.toString());
			old.put(unscramble(""), nodeOld.get(unscramble(""))
					.toString());

			Properties groupValues = new Properties();
			groupValues.put(unscramble(""), nodeNew.get(unscramble(""))
					.toString());
			groupValues.put(unscramble(""), nodeNew.get(unscramble(""))
					.toString());
			groupValues.put(unscramble(""), nodeNew.get(unscramble(""))
					.toString());

			// groupNew and groupOld are both overwritten with the new values here, and the caller
			// sees these changes.
			groupNew.putAll(groupValues);

			// Save all data
			mainWindow.dataStore
					.updateNode(oldGroup.toString(), old, groupNew);

			groupOld.putAll(groupValues);
			mainWindow.dataStore.moveGroup(old, groupOld);

			mainWindow.dataStore.copyGroup(old, groupValues);

			mainWindow.dataStore.execute(unscramble(""), old);
			mainWindow.dataStore.execute(unscramble(""), old);

			// Now update parameter tables

			Iterator values = srcParams.keySet().iterator();
			// Unlike relocateNode, every set in srcParams is saved even under abort; only the
			// value loop and the outer loop break.
			while (values.hasNext()) {
				Object serverName = values.next();
				Properties valueProperties = (Properties) srcParams
						.get(serverName);

				valueProperties.putAll(groupValues);
				mainWindow.dataStore.saveParameters(valueProperties);

				Properties valueProp = null;
				Object obj = srcURI;

				// Find params, then add

				if (abort) {

				} else if (((HashMap) obj).size() > 0) {
					valueProp = (Properties) srcURI.get(serverName);
				}

				Properties temp1 = valueProp;
				{
					if (temp1 != null) {
						Iterator t = temp1.keySet().iterator();

						while (t.hasNext()) {
							Object p2 = t.next();
							System.out.println(unscramble("") + p2.toString());
							valueProp = (Properties) temp1.get(p2); // Params
																	// data
							System.out.println(unscramble("") + valueProp);
							storeParameter(valueProp, p2, serverName, newGroup,
									oldGroup, uuid);

							if (abort)
								break;
						}
					}
				}
				if (abort)
					break;
			}

			mainWindow.dataStore.execute(unscramble(""), old);

			// Repeat the move for every stored entry of the new group
			if (mainWindow.dataStore.hasEntries(newGroup)) {
				Vector<Properties> rows = mainWindow.dataStore
						.queryRows(unscramble("") + newGroup + "");
				for (int i = 0; i < rows.size(); i++) {
					String entryName = rows.elementAt(i)
							.getProperty(unscramble("")).toString();
					// For each row named, say, "e1", with uuid "u1", oldGroup "B" and newGroup
					// "A", the job removed is "e1 u1 B A".
					temp = entryName + " " + uuid + " " + oldGroup + " "
							+ newGroup;
					com.ixravik.alarm.parse.TestScheduler.getInstance().removeJob(temp);

					Properties track = new Properties();
					track.put(unscramble(""), entryName);
					track.put(unscramble(""), newGroup);
					track.put(unscramble(""), oldGroup);
					track.put(unscramble(""), uuid);
					track.put(unscramble(""), groupOld.get(unscramble("")));

					mainWindow.dataStore.saveLink(track);

					track = new Properties();
					track.put(unscramble(""), oldGroup);
					track.put(unscramble(""), uuid);
					track.put(unscramble(""), newGroup);
					track.put(unscramble(""), entryName);
					success = mainWindow.persist(track);

					if (abort)
						return success;
				}
			}

			return true;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public boolean addGroupParameters(Properties groupNew,
			HashMap srcParams, String mainId) {
		boolean success = false;

		boolean abort = AppConfig.abortFlag;

		// mainObj names the folder node that the parameters belong to and is also the text checked
		// for an existing entry.
		Object mainObj = groupNew.get(unscramble(""));
		groupNew.get(unscramble(""));

		// Check if the entry already exists
		boolean found = mainWindow.hasEntry(mainWindow.tree.rootNode(),
				mainObj.toString());
		// The hasEntry check runs even under abort; in that case its raw result is returned and
		// nothing is written.
		if (abort) {

		} else {
			if (found == false) // Don't update
			{
				// The found folder must be at least three levels deep, since three ancestors are
				// read from it.
				DefaultMutableTreeNode temp1 = mainWindow.tree.findNode(
						mainObj, mainWindow.tree.folderIcon);
				// For a path group > oldGroup > oldGroupId > folder, these three lines yield the
				// folder's great-grandparent, grandparent and parent.
				Object group = temp1.getParent().getParent().getParent();
				Object oldGroup = temp1.getParent().getParent();
				Object oldGroupId = temp1.getParent();

				groupNew.put(unscramble(""), group);
				groupNew.put(unscramble(""), oldGroup);
				groupNew.put(unscramble(""), oldGroupId);

				// The group record is saved before any value node so parameter rows never refer to
				// an unsaved group.
				mainWindow.dataStore.saveParameters(groupNew);

				// Add parameters.
				Iterator values = srcParams.keySet().iterator();
				while (values.hasNext()) {
					Object serverName = values.next();
					Properties valueProperties = (Properties) srcParams
							.get(serverName);

					if (abort)
						break;

					Iterator t = valueProperties.keySet().iterator();
					while (t.hasNext()) {
						Object p2 = t.next();
						mainWindow.tree.insertChild(temp1, p2, true,
								mainWindow.tree.valueIcon);
						storeParameter((Properties) valueProperties.get(p2), p2,
								serverName, temp1.getParent().getParent().getParent(),
								oldGroup, oldGroupId);

						if (abort)
							break;
					}
				}

				// Reached only when the entry was new, so the method returns true only in that
				// case and false when the entry already existed.
				success = true;
			}
			found = success;
		}
		return found;
	}

	/**
	 * Rewrites one parameter group: it builds a key set from values, runs two statements with it,
	 * adds the group key from entry, saves entry with all those keys, then stores every parameter
	 * of params.get(groupKey). The group key must be present in params, since a null set throws
	 * when iterated. Returns false only when abort stops the loop, which happens after the first
	 * parameter is stored.
	 */
	public boolean updateParameters(Properties values, Properties entry,
			HashMap params) {
		boolean result = false;

		boolean abort = AppConfig.abortFlag;

		entry.get(unscramble(""));
		entry.get(unscramble(""));
		System.out.println(unscramble("") + values);

		// Missing keys in values throw NullPointerException here, before anything is written.
		String category = values.get(unscramble("")).toString();
		String item = values.get(unscramble("")).toString();
		String param = values.get(unscramble("")).toString();

		Properties keys = new Properties();
		keys.put(unscramble(""), category);
		keys.put(unscramble(""), param);
		keys.put(unscramble(""), item);
		keys.put(unscramble(""), values.get(unscramble("")).toString());
		mainWindow.dataStore.execute(unscramble(""), keys);
		mainWindow.dataStore.execute(unscramble(""), keys);

		String groupKey = entry.get(unscramble("")).toString();
		keys.put(unscramble(""), groupKey);
		// entry now carries the same keys as the two statements above, so the saved row and the
		// executed statements agree.
		entry.putAll(keys);
		mainWindow.dataStore.saveParameters(entry);

		Properties groupParams = (Properties) params.get(groupKey);
		for (Object name : groupParams.keySet()) {
			storeParameter((Properties) groupParams.get(name), name, groupKey,
					category, item, param);

			if (abort)
				return result;
		}
		// An empty parameter set reaches this line directly, so true is returned even under abort.
		result = true;
		return result;
	}

	public boolean addValueEntry(Properties groupNodePairs) {
		// The new value name joins two values from groupNodePairs with a separator; a missing key
		// throws here, outside the try below.
		String add = groupNodePairs.get(unscramble(""))
				.toString();
		add = add + unscramble("")
				+ groupNodePairs.get(unscramble(""));
		boolean match = false;

		// Check if the entry already exists
		boolean found = mainWindow.hasEntry(mainWindow.tree.rootNode(),
				add.toString());

		boolean abort = AppConfig.abortFlag;

		// Returns true only when the value was new and added without error; an existing value
		// gives false, and under abort the raw hasEntry result is returned.
		if (abort) {
		} else {
			if (found == false) // Don't update
			{
				try {
					// The added value node must sit at least four levels deep, because four
					// ancestors are read from it.
					DefaultMutableTreeNode g1 = mainWindow.tree
							.addNamedChild(
									add.toString(),
									true,
									mainWindow.tree.valueIcon);
					TreeNode parent1 = g1.getParent().getParent().getParent()
							.getParent();
					TreeNode parent2 = g1.getParent().getParent().getParent();
					TreeNode parent3 = g1.getParent().getParent();
					// The value's parent, its great-great-grandparent, great-grandparent and
					// grandparent fill the group id, category, item and param slots of
					// storeParameter.
					storeParameter(groupNodePairs, add.toString(), g1.getParent(),
							parent1, parent2, parent3);
					match = true;
				} catch (Exception ex) {
					ex.printStackTrace();
					match = false;
				}
			}
			found = match;
		}
		return found;
	}

	public boolean saveValuePair(Properties groupData, Properties nodePairs) {
		boolean result = true;
		// The name is built outside the try, so a missing key in nodePairs propagates as an
		// exception instead of returning false.
		String name = nodePairs.get(unscramble("")).toString()
				+ unscramble("") + nodePairs.get(unscramble(""));

		try {
			String group = groupData.get(unscramble("")).toString();
			String groupName = groupData.get(unscramble("")).toString();
			String uuid = groupData.get(unscramble("")).toString();
			String param = groupData.get(unscramble("")).toString();

			// The statement runs with groupData before the value is stored, so a failure here
			// skips storeParameter and returns false.
			mainWindow.dataStore.execute(unscramble(""), groupData);
			storeParameter(nodePairs, name, param, group, groupName, uuid);
		} catch (Exception ex) {
			result = false;
			ex.printStackTrace();
		}
		return result;
	}

	public void deleteNode(DefaultMutableTreeNode node) {
		// The node's path must hold at least five user objects; for a path [root, a, u1, g1, n1]
		// uuid is u1, oldGroup g1 and temp n1.
		Object[] paths = node.getUserObjectPath();
		Properties p1 = mainWindow.propertiesFor(paths);

		boolean abort = AppConfig.abortFlag;

		// The properties from propertiesFor are only printed; the statements below use a new set
		// built from the path.
		System.out.println(unscramble("") + p1);

		String uuid = paths[2].toString();
		String oldGroup = paths[3].toString();
		String temp = paths[4].toString();

		mainWindow.matchesEntry(uuid, uuid, oldGroup, temp);

		// All statements below share this key set; the last one runs after one key is set again to
		// uuid.
		p1 = new Properties();
		p1.put(unscramble(""), oldGroup);
		p1.put(unscramble(""), temp);
		p1.put(unscramble(""), uuid);

		mainWindow.dataStore.execute(unscramble(""), p1);
		mainWindow.dataStore.execute(unscramble(""), p1);
		mainWindow.dataStore.execute(unscramble(""), p1);
		mainWindow.dataStore.execute(unscramble(""), p1);
		mainWindow.dataStore.execute(
				unscramble("") + oldGroup, p1);
		p1.put(unscramble(""), uuid);
		mainWindow.dataStore.execute(unscramble(""), p1);

		// Matching server-tree entries are handed to deleteMatching after the rows are gone.
		deleteMatching(uuid, uuid, temp);

		// Remove the parent as well when this is its only child
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node
				.getParent();
		// Under abort the rows above are still deleted but the tree is left unchanged. When this
		// node is the only child, the parent is removed instead, which takes the node with it, and
		// the early return avoids removing a node that is no longer attached.
		int childcount = parent.getChildCount();
		if (abort) {
		} else {
			if (childcount == 1) {
				mainWindow.pathTree.removeNode(parent);
				return;
			}
			mainWindow.pathTree.removeNode(node);
		}
	}

	// Delete group
	public void deleteChildren(DefaultMutableTreeNode gr) {
		// Walks children from the last index down so removals do not shift the indices still to be
		// visited. When index 0 is reached the group usually has one child left, so deleteNode
		// removes the group node as well.
		for (int i = gr.getChildCount() - 1; i >= 0; i--) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) gr
					.getChildAt(i);
			deleteNode(node);

			if (AppConfig.abortFlag)
				break;
		}
	}

	public void deleteLeaf(DefaultMutableTreeNode gr) {
		String oldGroup = "";
		String gid = "";

		// No abort check: the mapping, the row and the node are removed every time. The node must
		// have a parent.
		gid = gr.getUserObject().toString();
		oldGroup = ((DefaultMutableTreeNode) gr.getParent()).getUserObject()
				.toString();

		Properties p1 = new Properties();
		p1.put(unscramble(""), oldGroup);
		p1.put(unscramble(""), gid);

		// The mapping is removed before the row and the tree node, using the parent's name and
		// this leaf's name.
		mainWindow.removeMapping(
				unscramble(""), oldGroup, gid);
		mainWindow.dataStore.execute(unscramble(""), p1);
		mainWindow.pathTree.removeNode(gr);
	}

	// Delete child and group.
	public void deleteSubtree(DefaultMutableTreeNode gr) {
		// Splits the children into groups (with children) and leaves before deleting anything, so
		// no removal disturbs the index loop. Groups are cleared first through deleteChildren,
		// then each leaf goes through deleteLeaf.
		int k = 0;
		DefaultMutableTreeNode node = null;

		boolean abort = AppConfig.abortFlag;

		Vector<DefaultMutableTreeNode> groups = new Vector<DefaultMutableTreeNode>();
		Vector<DefaultMutableTreeNode> items = new Vector<DefaultMutableTreeNode>();

		for (int i = 0; i < gr.getChildCount(); i++) {
			node = (DefaultMutableTreeNode) gr.getChildAt(i);
			if (abort) {
				break;
			} else {
				k = node.getChildCount();
				if (abort) {
					break;
				} else {
					if (k == 0) {
						items.addElement(node);
						if (abort) {
							break;
						} else {
							continue;
						}
					}
				}
			}
			groups.addElement(node);
			if (abort)
				break;
		}

		for (int i = 0; i < groups.size(); i++) {
			DefaultMutableTreeNode g = groups.elementAt(i);
			deleteChildren(g);
			if (abort)
				break;
		}

		for (int i = 0; i < items.size(); i++) {
			gr = items.elementAt(i);
			deleteLeaf(gr);
			if (abort)
				break;
		}

	}

	public void deleteAllSubtrees(DefaultMutableTreeNode gr) {
		// Runs deleteSubtree on each child in order and re-reads the abort flag after each one.
		for (int i = 0; i < gr.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) gr
					.getChildAt(i);
			deleteSubtree(node);
			if (AppConfig.abortFlag)
				break;
		}
	}

	public void removeWithConfirm(Properties p, DefaultMutableTreeNode node) {
		String gs = "";
		String ng = "";
		DefaultMutableTreeNode g = null;
		int k = 0;
		DefaultMutableTreeNode sub1 = null;

		boolean abort = AppConfig.abortFlag;
		// gs is the name matched against third-level pathTree nodes; a missing key throws before
		// any dialog.
		gs = p.get(unscramble("")).toString();

		int reply = 0;
		// The confirmation is only asked when the node has stored rows; otherwise reply stays 0,
		// which equals YES_OPTION, and removal goes ahead.
		if (!mainWindow.dataStore.hasEntries(node.toString())) {
			reply = 0;
		} else {
			// Display confirm dialog
			reply = JOptionPane
					.showConfirmDialog(
							null,
							unscramble(""));
		}

		if (abort) {
		} else {
			if (reply != 0) {
				JOptionPane.showMessageDialog(null,
						unscramble(""));
			} else {
				// Scans pathTree three levels below its root and, for each third-level node named
				// gs ignoring case, removes its mapping, its row and the node.
				g = mainWindow.pathTree.pathRoot;

				for (int i = k; i < g.getChildCount(); i++) {
					sub1 = (DefaultMutableTreeNode) g.getChildAt(i);
					sub1.getUserObject().toString();

					for (int j = k; j < sub1.getChildCount(); j++) {
						DefaultMutableTreeNode value = (DefaultMutableTreeNode) sub1
								.getChildAt(j);
						ng = value.getUserObject().toString();

						for (int j1 = k; j1 < value.getChildCount(); j1++) {
							DefaultMutableTreeNode val = (DefaultMutableTreeNode) value
									.getChildAt(j1);

							String oldgroup = val.getUserObject().toString();
							if (abort) {
								break;
							} else if (oldgroup.equalsIgnoreCase(gs)) {

								mainWindow.removeMapping(
										unscramble(""), ng, oldgroup);
								Properties p1 = new Properties();
								p1.put(unscramble(""), ng);
								p1.put(unscramble(""), oldgroup);
								mainWindow.dataStore
										.execute(unscramble(""),
												p1);
								mainWindow.pathTree.removeNode(val);
							}

						}
						if (abort)
							break;

					}

					if (abort)
						break;

				}

				if (abort) {

				} else {
					// These statements and the model removal run only after the scan finished
					// without abort.
					mainWindow.dataStore.execute(unscramble(""), p);
					mainWindow.dataStore.execute(unscramble(""), p);
					mainWindow.dataStore.execute(unscramble(""), p);
					mainWindow.dataStore.execute(unscramble(""), p);
					mainWindow.dataStore.execute(unscramble(""), p);
					DefaultTreeModel tree = (DefaultTreeModel) mainWindow.tree
							.getModel();

					tree.removeNodeFromParent(node);
				}
			}
		}
	}

	public void removeGroup(Properties p, DefaultMutableTreeNode node) {
		String vect = "";
		String gs = "";
		String oldgroup = "";

		boolean abort = AppConfig.abortFlag;

		// Both values must be present in p; gs names the category and oldgroup its parent group.
		gs = p.get(unscramble("")).toString();
		oldgroup = p.get(unscramble("")).toString();

		// Get list of items and values in this category
		Vector<Properties> col = null;
		vect = gs;

		// The row scan is skipped under abort, but the statements and the model removal after the
		// block still run.
		if (abort) {

		} else if (mainWindow.dataStore.hasEntries(vect)) {
			vect = unscramble("") + gs + "";

			col = mainWindow.dataStore.queryRows(vect);

			// Get node data
			vect = unscramble("") + gs
					+ unscramble("") + oldgroup + "";
			Vector<Properties> prop = mainWindow.dataStore.queryValues(vect);

			System.out.println(unscramble("") + prop);

			// Every stored row is checked against every value row; each match that matchesEntry
			// reports is removed from the server tree and one statement runs with p.
			for (int i = 0; i < col.size(); i++) {
				Properties row = col.elementAt(i);
				vect = row.getProperty(unscramble("")).toString();
				System.out.println(unscramble("") + vect);
				for (int i1 = 0; i1 < prop.size(); i1++) {
					Properties value = prop.elementAt(i1);
					String category = value.getProperty(unscramble(""));

					boolean found = mainWindow.matchesEntry(
							vect, gs, oldgroup, category);
					if (abort) {
						break;
					} else if (found) {
						deleteMatching(vect, gs, category);
						mainWindow.dataStore.execute(
								unscramble(""), p);
					}
				}
				if (abort) {
					break;
				}
			}
		}

		// The final statements run whether or not the category had rows, so the category's own
		// records go even when it was empty.
		Properties p1 = new Properties();
		p1.put(unscramble(""), oldgroup);
		p1.put(unscramble(""), gs);

		mainWindow.dataStore.execute(unscramble("")
				+ oldgroup, p1);
		mainWindow.dataStore.execute(unscramble(""), p);
		mainWindow.dataStore.execute(unscramble(""), p);
		mainWindow.dataStore.execute(unscramble(""), p);
		mainWindow.dataStore.execute(unscramble(""), p);

		DefaultTreeModel tree = (DefaultTreeModel) mainWindow.tree
				.getModel();
		tree.removeNodeFromParent(node);
	}

	public void removeItems(Properties p, DefaultMutableTreeNode node) {
		String vect = "";
		String gs = "";

		boolean abort = AppConfig.abortFlag;

		gs = p.get(unscramble("")).toString();

		// Get list of items and values in this category
		Vector<Properties> col = null;
		vect = gs;

		if (abort) {

		} else if (mainWindow.dataStore.hasEntries(vect)) {
			vect = unscramble("") + gs + "";

			col = mainWindow.dataStore.queryRows(vect);
			// Every stored row of the category is matched against the group, category and item
			// from p.
			for (int i = 0; i < col.size(); i++) {
				vect = col.elementAt(i).getProperty(unscramble("")).toString();

				String group = p.get(unscramble("")).toString();
				String category = p.get(unscramble("")).toString();
				String item = p.get(unscramble("")).toString();
				boolean found = mainWindow.matchesEntry(vect, group,
						category, item);

				DefaultMutableTreeNode grp = (DefaultMutableTreeNode) node
						.getParent();
				int k = node.getParent().getChildCount();
				if (abort) {
					return;
				}

				// Remove the parent as well when this is its only child
				if (k == 1) {
					// When the item is its parent's only child, the parent becomes the node
					// removed from the model at the end, so no empty group remains.
					node = grp;
				}

				if (abort) {
					break;
				} else if (found) {

					deleteMatching(vect.toString(), group, item);
				}

				// The first statement's text includes the category value, so each row's delete
				// targets that category.
				mainWindow.dataStore.execute(
						unscramble("") + category,
						p);
				mainWindow.dataStore.execute(unscramble(""),
						p);

				if (abort)
					break;

			}
		} else {
			// With no stored rows the same only-child rule applies and one category statement
			// runs.
			DefaultMutableTreeNode grp = (DefaultMutableTreeNode) node
					.getParent();
			if (node.getParent().getChildCount() == 1) {
				node = grp;
			}
			String category = p.get(unscramble("")).toString();
			mainWindow.dataStore.execute(unscramble("")
					+ category, p);
		}

		mainWindow.dataStore.execute(unscramble(""), p);
		mainWindow.dataStore.execute(unscramble(""), p);
		mainWindow.dataStore.execute(unscramble(""), p);
		mainWindow.dataStore.execute(unscramble(""), p);

		DefaultTreeModel tree = (DefaultTreeModel) mainWindow.tree
				.getModel();
		tree.removeNodeFromParent(node);
	}

	public void removeFromStore(Properties p, DefaultMutableTreeNode node) {
		String vect = "";
		String gs = "";

		boolean abort = AppConfig.abortFlag;

		gs = p.get(unscramble("")).toString();

		// Both statements run before the abort check, so these records are deleted even when the
		// row walk is skipped.
		mainWindow.dataStore.execute(unscramble(""), p);
		mainWindow.dataStore.execute(unscramble(""), p);

		// Get list of items and values in this category
		Vector<Properties> col = null;

		if (abort) {

		} else if (mainWindow.dataStore.hasEntries(gs)) {
			vect = unscramble("") + gs + "";

			col = mainWindow.dataStore.queryRows(vect);
			for (int i = 0; i < col.size(); i++) {
				vect = col.elementAt(i).getProperty(unscramble("")).toString();

				// Each stored row's name and four values from p go to deleteEntry; the model node
				// is removed afterwards whatever the walk found.
				mainWindow.deleteEntry(vect,
						p.getProperty(unscramble("")),
						p.getProperty(unscramble("")),
						p.getProperty(unscramble("")),
						p.getProperty(unscramble("")));

				if (abort)
					return;
			}
		}
		DefaultTreeModel tree = (DefaultTreeModel) mainWindow.tree
				.getModel();
		tree.removeNodeFromParent(node);
	}

	public void removeFromStoreBulk(Properties p, DefaultMutableTreeNode node) {

		String vect = "";
		String gs = "";

		boolean abort = AppConfig.abortFlag;

		gs = p.get(unscramble("")).toString();

		// Differs from removeFromStore by running one statement up front and calling
		// deletePortEntry with five values from p.
		mainWindow.dataStore.execute(unscramble(""), p);

		// Get list of items and values in this category
		Vector<Properties> col = null;

		if (abort) {

		} else if (mainWindow.dataStore.hasEntries(gs)) {
			vect = unscramble("") + gs + "";

			col = mainWindow.dataStore.queryRows(vect);
			for (int i = 0; i < col.size(); i++) {
				vect = col.elementAt(i).getProperty(unscramble("")).toString();

				mainWindow.deletePortEntry(vect,
						p.getProperty(unscramble("")),
						p.getProperty(unscramble("")),
						p.getProperty(unscramble("")),
						p.getProperty(unscramble("")),
						p.getProperty(unscramble("")));

				if (abort)
					return;
			}
		}
		DefaultTreeModel tree = (DefaultTreeModel) mainWindow.tree
				.getModel();
		tree.removeNodeFromParent(node);
	}

	public void confirmRemove(DefaultMutableTreeNode node) {

		Properties p = new Properties();
		String temp = "";
		boolean abort = AppConfig.abortFlag;

		// A selection must exist, since the path length and the last component are read from it; a
		// length of 2 means a child of the root, 3 a grandchild.
		int len = mainWindow.pathTree.getSelectionPath().getPath().length;
		temp = mainWindow.pathTree.getSelectionPath().getLastPathComponent()
				.toString();

		int b = JOptionPane.showConfirmDialog(null,
				unscramble(""));
		// Only a YES answer changes anything; other depths delete nothing through nodeOps and run
		// the statement with an empty p.
		if (b == JOptionPane.YES_OPTION) {
			if (abort) {
				return;
			} else if (len == 2) {
				p.put(unscramble(""), temp);
				mainWindow.nodeOps.deleteAllSubtrees(node);
			}

			if (abort) {
				return;
			} else if (len == 3) {
				p.put(unscramble(""), temp);
				mainWindow.nodeOps.deleteSubtree(node);
			}

			// This statement goes through DataGateway.getInstance() rather than
			// mainWindow.dataStore.
			DataGateway.getInstance()
					.execute(
							unscramble(""),
							p);
			// The selected node is removed, not the node argument, so callers are expected to pass
			// the selection.
			mainWindow.pathTree.removeNode(mainWindow.pathTree.selectedNode());

			return;
		}
	}

	/**
	 * Builds a new record from p and five identifiers, saves it, and returns it. Because
	 * Properties is a Hashtable, a null identifier or value throws NullPointerException. With an
	 * empty p the loop never runs, so the record is saved with only its first two keys. Under
	 * abort the record is returned after its first key without being saved.
	 */
	public Properties storeParameter(Properties p, Object uuid, Object groupid,
			Object category, Object item, Object param) {
		boolean abort = AppConfig.abortFlag;

		Properties p1 = new Properties();

		// These two keys are set before p is copied, so p's own values for them win.
		p1.put(unscramble(""), uuid);
		p1.put(unscramble(""), groupid);
		for (Object key1 : p.keySet()) {
			p1.put(key1, p.get(key1));

			// Set again after every copied key, so these three always override p's values for the
			// same keys.
			p1.put(unscramble(""), category);
			p1.put(unscramble(""), item);
			p1.put(unscramble(""), param);
			if (abort) {
				return p1;
			}
		}
		mainWindow.dataStore.saveParameter(p1);

		return p1;
	}

	public boolean hasNodePath(String server, String group, String node) {
		String temp = null;
		DefaultMutableTreeNode parent, child;

		boolean result = false;

		boolean abort = AppConfig.abortFlag;

		// The server node must exist, since its children are read at once.
		parent = mainWindow.tree.findNodeNamed(server);
		// Matches a group child and then a node grandchild by text, ignoring case, and keeps
		// scanning after a match; under abort it returns false.
		for (int i = 0; i < parent.getChildCount(); i++) {
			child = (DefaultMutableTreeNode) parent.getChildAt(i);
			// Select group
			if (abort) {
				break;
			} else {
				temp = child.toString();

				boolean match = temp.equalsIgnoreCase(group);
				if (abort)
					break;
				else if (match) {
					// Iterate through the children and find the preferred path
					for (int i1 = 0; i1 < child.getChildCount(); i1++) {
						DefaultMutableTreeNode nd = (DefaultMutableTreeNode) child
								.getChildAt(i1);
						temp = nd.toString();
						match = temp.equalsIgnoreCase(node);
						if (abort) {
							break;
						} else if (match) {
							result = true;
							if (abort)
								break;
						}
					}
					if (abort)
						break;
				}
			}
		}
		return result;
	}

	public void renameChildren(String vect, String gs) {
		String oldgroup = "";
		// Every value row of gs is passed to deleteMatching together with vect and gs; the flag is
		// re-read after each row.
		Vector<Properties> prop = mainWindow.dataStore.queryValues(unscramble("")
				+ gs + "");

		for (int i1 = 0; i1 < prop.size(); i1++) {
			Properties value = prop.elementAt(i1);
			oldgroup = value.getProperty(unscramble("")).toString();
			String category = value.getProperty(unscramble(""))
					.toString();

			deleteMatching(vect, gs, category);

			if (AppConfig.abortFlag) {
				break;
			}
		}
	}

	public boolean deleteMatching(String uuid, String oldgroup, String category) {
		boolean p5 = false;
		DefaultMutableTreeNode node = null;
		String temp = "";
		// Searches the server tree two levels down for user objects whose text contains all three
		// arguments as substrings.
		node = mainWindow.serverTree.serverRoot;

		boolean abort = AppConfig.abortFlag;

		if (abort) {
			return p5;
		} else {
			for (int i = 0; i < node.getChildCount(); i++) {
				DefaultMutableTreeNode chd = (DefaultMutableTreeNode) node
						.getChildAt(i);
				if (abort) {
					break;
				} else {
					for (int i1 = 0; i1 < chd.getChildCount(); i1++) {
						DefaultMutableTreeNode t = (DefaultMutableTreeNode) chd
								.getChildAt(i1);
						temp = t.getUserObject().toString();
						// indexOf gives -1 when absent, so a name "u1-g1-c1" matches uuid "u1",
						// oldgroup "g1" and category "c1".
						int result1 = temp.indexOf(oldgroup);
						int result2 = temp.indexOf(category);
						int result = temp.indexOf(uuid);

						if (result1 > -1 && result2 > -1 && result > -1) {
							// The match is only selected here; what removal follows depends on
							// serverTree.select.
							mainWindow.serverTree
									.select(t.toString());
							p5 = true;
							// Only the first match per group is removed
							break;
						}
						// Reset after every miss, so the return value describes only the last
						// group scanned: true if its scan ended on a match, unchanged if it had no
						// children.
						p5 = false;
					}
					if (abort)
						break;
				}
			}
		}
		return p5;
	}

	// Delete the object
	public void deleteObject(DefaultMutableTreeNode node) {
		// The node's path must hold at least four user objects; index 2 is the uuid and index 3
		// the parent name used in every statement. Each child is cleared from the store and from
		// the server tree; under abort the method returns after the first child and leaves the
		// node in the tree.
		Properties p1;
		String uuid;
		String temp;

		boolean abort = AppConfig.abortFlag;

		Object[] paths = node.getUserObjectPath();
		uuid = paths[2].toString();
		temp = paths[3].toString();

		for (int i = 0; i < node.getChildCount(); i++) {
			String oldgroup = node.getChildAt(i).toString();

			mainWindow.matchesEntry(uuid, uuid, temp, oldgroup);
			p1 = new Properties();
			p1.put(unscramble(""), temp);
			p1.put(unscramble(""), oldgroup);
			p1.put(unscramble(""), uuid);
			// Delete all references to groups
			mainWindow.dataStore.execute(unscramble(""), p1);
			// The same key set serves all these statements; one of them has the parent name added
			// to its text.
			mainWindow.dataStore.execute(unscramble(""), p1);
			mainWindow.dataStore.execute(unscramble(""), p1);
			mainWindow.dataStore.execute(unscramble(""), p1);
			mainWindow.dataStore.execute(
					unscramble("") + temp, p1);
			p1.put(unscramble(""), uuid);
			mainWindow.dataStore.execute(unscramble(""), p1);

			// Remove values...
			deleteMatching(uuid, uuid, oldgroup);
			if (abort)
				return;
		}

		// Only reached when every child was processed, so the node is never removed while its
		// references remain.
		mainWindow.pathTree.removeNode(node);
	}

	// Decodes an obfuscated string literal
	private static String unscramble(String p) {
		// Returns a string of the same length as p, and an empty result for an empty p.
		char[] result = p.toCharArray();
		for (int i = 0; i < result.length; i++) {
			int key;
			// The key cycles with period five by position, so index 7 uses the case 2 key.
			switch (i % 5) {
			case 0:
				key = 65;
				break;
			case 1:
				key = 73;
				break;
			case 2:
				key = 121;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 96;
				break;
			}
			// XOR with the same key twice gives back the original character, so applying this
			// method twice returns the input.
			result[i] = (char) (result[i] ^ key);
		}

		return new String(result);
	}
}
