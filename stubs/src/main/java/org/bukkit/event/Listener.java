// Stand-in for the Bukkit listener marker: its @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
