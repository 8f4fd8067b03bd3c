package com.dralafen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The store held at level 3 of the engine's ClassRegistry; the engine loads and saves it by
 * serialization (TaskRunner.loadStoreA/saveStoreA). The class is named in the registry.
 */
public interface RecordStore {

	void readFrom(ObjectInputStream in) throws IOException, ClassNotFoundException;

	void writeTo(ObjectOutputStream out) throws IOException;
}
