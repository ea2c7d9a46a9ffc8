// Stand-in for mcMMO's event of a party levelling up; it can be cancelled.
package com.gmail.nossr50.events.party;

import com.gmail.nossr50.datatypes.party.Party;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class McMMOPartyLevelUpEvent extends Event implements Cancellable {
    private final Party party;
    private boolean cancelled;

    public McMMOPartyLevelUpEvent(Party party) {
        this.party = party;
    }

    public Party getParty() {
        return party;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
