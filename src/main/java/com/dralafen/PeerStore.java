package com.dralafen;

import java.util.Hashtable;

/**
 * State kept per peer engine (keyed by engine id), held by the TaskRunner.
 */
public class PeerStore extends Hashtable {
}
