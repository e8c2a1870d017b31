/*
 * Stand-in for Realm (io.realm; the served library needs Android-only native code). One process-wide
 * store per configuration, kept in memory.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;
    // Set while a write transaction is open: the tables and row values to restore on cancel.
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object> savedRows;

    /**
     * The rows of each class, and the results handed out, which are re-run after every commit.
     */
    private static class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (Realm.class) {
            Store s = stores.get(configuration.getRealmFileName());
            if (s == null) {
                s = new Store();
                stores.put(configuration.getRealmFileName(), s);
            }
            store = s;
        }
    }

    /**
     * Called once per process start, so the in-memory stores begin empty.
     */
    public static synchronized void init(Context context) {
        // Every in-memory store is cleared, so rows written before this call are gone; Realm keeps
        // its data in files, and init does not erase them.
        applicationContext = context.getApplicationContext();
        stores.clear();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method.");
        }
        // Each call builds a new instance with its own closed flag and transaction state, and only
        // the store is shared. Realm instead hands back one reference-counted instance per thread,
        // so here a transaction begun on one instance is not seen by isInTransaction on another.
        return new Realm(defaultConfiguration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    public boolean isInTransaction() {
        return savedTables != null;
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        savedTables = new HashMap<>();
        savedRows = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : store.tables.entrySet()) {
            savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object row : entry.getValue()) {
                savedRows.put(row, copy(row));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        savedTables = null;
        savedRows = null;
        refreshResults();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.tables.clear();
        store.tables.putAll(savedTables);
        for (Map.Entry<Object, Object> entry : savedRows.entrySet()) {
            copyFields(entry.getValue(), entry.getKey());
        }
        savedTables = null;
        savedRows = null;
        refreshResults();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Stores a copy of the object; fails when its primary key is already taken.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        return insert(object, false);
    }

    /**
     * Stores a copy of the object, or writes its values into the stored row with the same primary key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return insert(object, true);
    }

    /**
     * A detached copy: later changes to it do not reach the store.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Any object is copied here, whether stored or not; Realm throws IllegalArgumentException
        // for an object that is not a valid managed one.
        checkOpen();
        return copy(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        table(clazz).clear();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @SuppressWarnings("unchecked")
    private <E> E insert(E object, boolean update) {
        checkInTransaction();
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key == null && update) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        if (key != null) {
            Object id = get(object, key);
            for (Object row : table) {
                if (Objects.equals(get(row, key), id)) {
                    if (!update) {
                        // Realm reports a taken primary key with
                        // RealmPrimaryKeyConstraintException, not IllegalArgumentException.
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                    copyFields(object, row);
                    return (E) row;
                }
            }
        }
        E row = copy(object);
        table.add(row);
        // The stored row itself is returned, so changes to its fields reach the store at once and
        // at any time. Realm throws IllegalStateException when a managed object is changed outside
        // a write transaction.
        return row;
    }

    List<Object> table(Class<?> clazz) {
        List<Object> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    void register(RealmResults<?> results) {
        store.results.add(new WeakReference<>(results));
    }

    private void refreshResults() {
        for (Iterator<WeakReference<RealmResults<?>>> it = store.results.iterator(); it.hasNext(); ) {
            RealmResults<?> results = it.next().get();
            if (results == null || results.isClosed()) {
                it.remove();
            } else {
                results.refresh();
            }
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static Object get(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    return get(object, field);
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }

    private static Object get(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies every instance field; lists are copied too, so the two objects share none.
     */
    private static void copyFields(Object from, Object to) {
        try {
            for (Class<?> c = from.getClass(); c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(from);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        list.addAll((RealmList<?>) value);
                        value = list;
                    }
                    field.set(to, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
