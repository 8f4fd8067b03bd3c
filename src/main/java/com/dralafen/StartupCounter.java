package com.dralafen;

/**
 * Classes registered by number with the class name alone (loaded from the engine's resource list).
 */
public class StartupCounter extends ClassRegistry {

	public boolean register(int level, String className) {
		return register(level, className, className);
	}
}
