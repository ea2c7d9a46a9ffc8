// Stand-in for a world managed by Multiverse-Core, with its alias.
package com.onarandombox.MultiverseCore.api;

public class MultiverseWorld {
    private final String alias;

    public MultiverseWorld(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
