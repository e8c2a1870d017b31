package com.norsalix.tiansehaiyang.by.number.core.data;

/**
 * The app's Realm schema: every RealmObject class of the app.
 */
@io.realm.annotations.RealmModule(allClasses = true)
public class RealmModule {
}
