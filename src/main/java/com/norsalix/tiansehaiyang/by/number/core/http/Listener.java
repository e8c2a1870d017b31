/*
 * Empty interface with no methods; ResponseCallback implements it.
 */
package com.norsalix.tiansehaiyang.by.number.core.http;

public interface Listener {
}
