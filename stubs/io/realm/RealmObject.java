/*
 * Stand-in for Realm's RealmObject (io.realm, kept in memory): the base class of stored models.
 */
package io.realm;

public abstract class RealmObject {
}
