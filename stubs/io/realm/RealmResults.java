/*
 * Stand-in for Realm's RealmResults (io.realm, kept in memory). Live: the query is run again after
 * every commit to the same store.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        refresh();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query.realm, query.clazz, this);
    }

    boolean isClosed() {
        return query.realm.isClosed();
    }

    void refresh() {
        clear();
        addAll(query.run());
    }
}
