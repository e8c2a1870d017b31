/*
 * Stand-in for Realm's RealmChangeListener (io.realm, kept in memory).
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
