// Stand-in for a Bukkit world: a name and the folder it is saved in.
package org.bukkit;

import java.io.File;

public class World {
    private final String name;
    private final File worldFolder;

    public World(String name, File worldFolder) {
        this.name = name;
        this.worldFolder = worldFolder;
    }

    public String getName() {
        return name;
    }

    public File getWorldFolder() {
        return worldFolder;
    }
}
