/*
 * Stand-in for Realm's RealmConfiguration (io.realm, not usable on the JVM: its native library is
 * Android-only). Only the builder members the app calls; the settings are kept, not acted on,
 * since the stand-in keeps every object in memory.
 */
package io.realm;

public class RealmConfiguration {

    private final String name;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final Object[] modules;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        modules = builder.modules;
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public Object[] getModules() {
        return modules;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private Object[] modules = new Object[0];

        public Builder name(String name) {
            // A null or empty name is stored as given, unlike Realm, which throws
            // IllegalArgumentException.
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is kept, unlike Realm, which throws IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules = new Object[additionalModules.length + 1];
            modules[0] = baseModule;
            System.arraycopy(additionalModules, 0, modules, 1, additionalModules.length);
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
