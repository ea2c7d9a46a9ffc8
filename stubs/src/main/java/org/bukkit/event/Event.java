// Stand-in for the Bukkit event base class; the stand-in plug-in manager dispatches events to
// listener methods by their parameter type.
package org.bukkit.event;

public abstract class Event {
}
