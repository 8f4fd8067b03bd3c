package com.ixravik.lib.net.dispatch;

/**
 * The COM bridge under the name this package's callers use; see com.ixravik.net.util.remote.ComDispatcher.
 */
public class ComDispatcher extends com.ixravik.net.util.remote.ComDispatcher {
}
