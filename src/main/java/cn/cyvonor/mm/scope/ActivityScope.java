/*
 * Dagger scope kept at runtime; a binding marked with it exists once per scoped component
 * instance.
 */
package cn.cyvonor.mm.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
