/*
 * Stand-in for Realm's Sort (io.realm, kept in memory).
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
