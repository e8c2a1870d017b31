/*
 * Stand-in for Realm's @PrimaryKey annotation (io.realm, kept in memory): the field that identifies a
 * row, so copyToRealmOrUpdate replaces instead of adding.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
