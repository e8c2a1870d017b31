/*
 * Stand-in for Realm's RealmQuery (io.realm, kept in memory): equality filters and one sort over the
 * rows of a class, or over earlier results.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    final Realm realm;
    final Class<E> clazz;
    private final List<E> source;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        realm.register(results);
        return results;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        // An unknown field name is only caught when run reads it from a row, so a query over an
        // empty table never reports it. Realm throws IllegalArgumentException as soon as the
        // condition is added.
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        realm.checkOpen();
        List<E> rows = new ArrayList<>();
        for (Object row : source != null ? new ArrayList<Object>(source) : realm.table(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(Realm.get(row, fields.get(i)), values.get(i));
            }
            if (match) {
                rows.add((E) row);
            }
        }
        if (sortField != null) {
            Comparator<Object> natural = Comparator.nullsFirst((Comparator<Object>) (Comparator<?>) Comparator.naturalOrder());
            Comparator<E> order = (a, b) -> natural.compare(Realm.get(a, sortField), Realm.get(b, sortField));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }
}
