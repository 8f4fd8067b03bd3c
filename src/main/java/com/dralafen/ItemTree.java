package com.dralafen;

import java.io.Serializable;

/**
 * An object the TaskRunner keeps in its cache by path and limit (putCached/getCached).
 */
public interface ItemTree extends Serializable {
}
