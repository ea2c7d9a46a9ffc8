package be.velledex.placeholderapi.internal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One condition that must hold on the server for the pack to load.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleConstraint {
    ContraintType type();

    String value();

    enum ContraintType {
        /** A plug-in of that name is loaded. */
        PLUGIN,
        /** The version of the plug-in named by the pack's PLUGIN constraint begins with the value. */
        PLUGIN_VERSION,
        /** The server's version, compared number by number, is higher than the value. */
        SERVER_VERSION_IS_HIGHER
    }
}
