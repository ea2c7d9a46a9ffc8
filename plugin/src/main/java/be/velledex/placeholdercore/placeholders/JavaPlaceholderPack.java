/*
 * Exposes four placeholders that report properties of the running JVM, read through
 * System.getProperty. Each one is registered in the constructor with an anonymous
 * PlaceholderReplacer typed to String. The replacers ignore both the placeholder text and the
 * player, so every player gets the same value. The pack holds no state, so its lifecycle hooks are
 * empty.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.PlaceholderReplacer;
import be.velledex.placeholderapi.internal.annotations.ModuleActionName;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

/**
 * Java information placeholders
 */
@ModuleName("JavaInfo")
@ModuleActionName("java")
@ModuleVersion("1.0.1")
@ModuleAuthor("ExampleAuthor")
@ModuleDescription("Java information placeholders")
public class JavaPlaceholderPack extends PlaceholderPack {
    /**
     * Registration happens once per instance, here, rather than in any of the lifecycle hooks.
     */
    public JavaPlaceholderPack(Plugin plugin) {
        super(plugin, 1);
        addOfflinePlaceholder("java_version", "JAVA version", false,
                new PlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, OfflinePlayer playerOffline) {
                        // System.getProperty returns null when the property is not set, so the
                        // replacer can return null.
                        return System.getProperty("java.version");
                    }
                });
        addOfflinePlaceholder("java_home", "JAVA home", false, new PlaceholderReplacer<String>(String.class) {
            @Override
            public String getResult(String placeholder, OfflinePlayer playerOffline) {
                return System.getProperty("java.home");
            }
        });
        addOfflinePlaceholder("java_vendor", "JAVA vendor", false, new PlaceholderReplacer<String>(String.class) {
            @Override
            public String getResult(String placeholder, OfflinePlayer playerOffline) {
                return System.getProperty("java.vendor");
            }
        });
        // The key names the vendor URL property. Like the other three, it is read fresh on each
        // call rather than cached.
        addOfflinePlaceholder("java_vendor_url", "JAVA vendor url", false,
                new PlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, OfflinePlayer playerOffline) {
                        return System.getProperty("java.vendor.url");
                    }
                });
    }

    /**
     * Nothing needs releasing, since the replacers keep no resources or state.
     */
    @Override
    public void onDisable() {

    }

    /**
     * Left empty because deleting the pack has nothing of its own to clean up.
     */
    @Override
    public void onDelete() {

    }

    /**
     * Left empty because all placeholders are already added by the constructor.
     */
    @Override
    public void onEnable() {

    }
}
