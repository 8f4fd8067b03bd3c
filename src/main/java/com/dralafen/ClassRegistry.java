package com.dralafen;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Classes registered by level (security level or model number): register() records a name and
 * a class name, create() makes the level's instance, getInstance() returns it.
 */
public class ClassRegistry implements Serializable {

	Hashtable names = new Hashtable();
	Hashtable classNames = new Hashtable();
	Hashtable instances = new Hashtable();

	/** Records the class for a level; false when the level already has one. */
	public boolean register(int level, String name, String className) {
		Integer key = Integer.valueOf(level);
		if (classNames.containsKey(key))
			return false;
		names.put(key, name);
		classNames.put(key, className);
		return true;
	}

	/** Creates the instance of the class registered for the level. */
	public void create(int level) throws AddressFormatException {
		Integer key = Integer.valueOf(level);
		String className = (String) classNames.get(key);
		if (className == null)
			throw new AddressFormatException("no class registered for level " + level);
		try {
			instances.put(key, Class.forName(className).getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			throw new AddressFormatException(className + ": " + e);
		}
	}

	public Object getInstance(int level) {
		return instances.get(Integer.valueOf(level));
	}

	public String getName(int level) {
		return (String) names.get(Integer.valueOf(level));
	}
}
