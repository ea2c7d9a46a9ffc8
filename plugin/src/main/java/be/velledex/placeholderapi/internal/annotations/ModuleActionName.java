/*
 * Kept at run time on types, readable by reflection like ModuleName.
 */
package be.velledex.placeholderapi.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The short name of the pack's actions.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleActionName {
    /**
     * Sole element, so written without its name.
     */
    String value();
}
