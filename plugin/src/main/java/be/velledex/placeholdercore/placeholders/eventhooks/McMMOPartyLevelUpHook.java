/*
 * Shows a timed on-screen trigger to every online member of an mcMMO party when that party levels
 * up. The level-up handler enables the trigger for members not yet tracked and records a timestamp
 * per player in a shared concurrent map. After start, a repeating asynchronous task reads that map
 * and disables each player's trigger once it has been shown longer than the configured time.
 * Players who go offline are dropped from the map without being disabled.
 */
package be.velledex.placeholdercore.placeholders.eventhooks;

import be.velledex.placeholderapi.internal.eventhooks.BaseEventHook;

import com.gmail.nossr50.datatypes.party.Party;
import com.gmail.nossr50.events.party.McMMOPartyLevelUpEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class McMMOPartyLevelUpHook extends BaseEventHook {

	public McMMOPartyLevelUpHook(Plugin plugin) {
		super(plugin, "mcmmo-partylevelup", 2);
		setName("mcMMO Party Level up");
		addCondition(EventCondition.PLUGIN, "mcMMO");
		setDescription("McMMO Skills plugin party player level up");
		setUrl("https://www.spigotmc.org/resources/mcmmo.2445/");
		setWhen("the party levels up");
		setWho("all the players in the party that levels up");

		generateConfig();
		getConfigTemplate().addPart(" The time to display the trigger on the screen (in millseconds)");
		// Default display time written to the generated config, which start reads back into
		// onscreenTime.
		getConfigTemplate().addPart("onscreen-time", 5000);
	}

	/**
	 * Party levels up
	 */
	@EventHandler
	public void onLevelUp(McMMOPartyLevelUpEvent event) {
		if (event.isCancelled()) {
			return;
		}

		Party party = event.getParty();

		if (party == null) {
			return;
		}

		for (Player p : party.getOnlineMembers()) {
			// Only the first level-up enables the trigger; later ones while still tracked just
			// refresh the timestamp below.
			if (!players.containsKey(p)) {
				enableEvent(p);
			}
			// Refreshing the time extends the display: with 5000 ms, level-ups at 0 and 3000 keep
			// it shown until just after 8000.
			players.put(p, System.currentTimeMillis());
		}
	}

	private Map<Player, Long> players = new ConcurrentHashMap<>();
	int repeatingTask = -1;
	/**
	 * Placeholder only; start overwrites it from the config before any expiry check runs.
	 */
	private long onscreenTime = 10l;

	@Override
	public void start() {
		// Load config
		onscreenTime = getConfig().getLong("onscreen-time");

		// Only schedule the expiry task when none is registered
		if (repeatingTask == -1) {

			// Runs every tick with no delay, so expiry is checked about twenty times a second.
			repeatingTask = getPlugin().getServer().getScheduler().runTaskTimerAsynchronously(getPlugin(), new Runnable() {
				@Override
				public void run() {
					try {
						// Iterate over a copy because entries are removed from players inside the
						// loop.
						Map<Player, Long> ownPlayers = new HashMap<Player, Long>(players);
						Long currentTime = System.currentTimeMillis();
						for (Player p : ownPlayers.keySet()) {
							if (p == null) {
								players.remove(p);
								continue;
							}
							if (!p.isOnline()) {
								players.remove(p);
								continue;
							}
							Long timeStamp = ownPlayers.get(p);
							// Strictly greater, so a player is disabled on the first check after
							// the full on-screen time has passed.
							if (currentTime - timeStamp > onscreenTime) {
								disableEvent(p);
								players.remove(p);
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}, 1, 1).getTaskId();
		}
	}
}
