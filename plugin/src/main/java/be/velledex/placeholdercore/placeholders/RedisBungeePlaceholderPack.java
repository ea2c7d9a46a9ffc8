/*
 * Exposes RedisBungee player counts as the placeholders {redisbungeecount} and
 * {redisbungeecount@server}. Lookups read the shared cache in RedisBungee, which returns 0 until a
 * reply arrives. On servers below 1.13, onEnable creates the messaging client and schedules an
 * asynchronous timer that re-requests every cached count. onDisable cancels that timer and
 * unregisters the channels.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.PlaceholderReplacer;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;
import be.velledex.placeholderapi.internal.utils.bukkit.BukkitUtils;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

@ModuleName("RedisBungee")
@ModuleVersion("1.0.6")
@ModuleAuthor("PackAuthor")
@ModuleDescription("Basic RedisBungee placeholders")
public class RedisBungeePlaceholderPack extends PlaceholderPack {

	private RedisBungee bungee = null;
	private BukkitTask updater = null;
	private int refreshRate = 20;

	public RedisBungeePlaceholderPack(Plugin plugin) {
		super(plugin, 2);
		// Placeholders
		addOfflinePlaceholder("redisbungeecount*",
				"RedisBungee total player count. {redisbungeecount} , {redisbungeecount@serverhere}", false,
				new PlaceholderReplacer<Integer>(Integer.class) {
					@Override
					public Integer getResult(String placeholder, OfflinePlayer player) {
						if (placeholder.equalsIgnoreCase("redisbungeecount")) {
							return RedisBungee.getTotalPlayerCount();
						}
						if (placeholder.contains("@")) {
							// For example, "redisbungeecount@Hub" splits into ["redisbungeecount",
							// "Hub"], so "hub" is looked up, and any text after a second @ is
							// ignored.
							String[] splitted = placeholder.split("@");
							String server = splitted[1];
							return RedisBungee.getPlayerCount(server.toLowerCase());
						}
						// Other matches of the wildcard without @, such as "redisbungeecountx",
						// fall back to the total.
						return RedisBungee.getTotalPlayerCount();
					}
				});

		generateConfig();
		getConfigBuilder().addPart(" Refresh interval of player count (in ticks)");
		getConfigBuilder().addPart("interval", 100);
	}

	@Override
	public void onEnable() {
		// Only for versions below 1.13
		if (BukkitUtils.getVersionMajor() == 1 && BukkitUtils.getVersionMinor() < 13) {
			bungee = new RedisBungee(plugin);
			int interval = getConfig().getInt("interval");
			// An interval of -1 schedules no timer, so counts are requested only on cache misses;
			// 0 or any other negative value becomes 20 ticks.
			if (interval != -1) {
				if (interval <= 0) {
					interval = 20;
				}
				this.setRefreshRate(interval);
				updater = plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, new BungeeUpdater(), 0, interval);
			}
		}
	}

	/**
	 * Update Bungee players
	 */
	class BungeeUpdater implements Runnable {

		@Override
		public void run() {
			// Only servers already in the cache are refreshed, so each server's first request
			// comes from a placeholder lookup.
			bungee.fetchPlayerCount();
		}

	}

	@Override
	public void onDisable() {
		// onEnable registers the channels and schedules the refresh again.
		if (updater != null)
			updater.cancel();
		// bungee is set only when onEnable ran below 1.13, so channels are unregistered only if
		// they were registered.
		if (bungee != null)
			RedisBungee.disable(plugin);
	}

	@Override
	public void onDelete() {
		// When module is deleted
	}

	public int getRefreshRate() {
		return refreshRate;
	}

	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}
}
