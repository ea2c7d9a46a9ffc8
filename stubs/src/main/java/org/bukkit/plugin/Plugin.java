// Stand-in for the Bukkit plug-in interface.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    Server getServer();

    File getDataFolder();

    void onEnable();

    void onDisable();
}
