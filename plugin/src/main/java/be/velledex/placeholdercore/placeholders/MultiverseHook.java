package be.velledex.placeholdercore.placeholders;

import com.onarandombox.MultiverseCore.MultiverseCore;
import com.onarandombox.MultiverseCore.api.MultiverseWorld;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class MultiverseHook {
	private static MultiverseCore multiverse = null;

	/**
	 * Returns true only when the plugin registered as "Multiverse-Core" is a MultiverseCore
	 * instance; otherwise, with required set, the calling plugin is disabled.
	 */
	public static boolean loadMultiverse(Plugin plugin, boolean required) {
		Plugin multiversePlugin = Bukkit.getPluginManager().getPlugin("Multiverse-Core");
		if (multiversePlugin == null) {
			if (required)
				Bukkit.getPluginManager().disablePlugin(plugin);
			return false;
		}
		if (multiversePlugin instanceof MultiverseCore) {
			multiverse = (MultiverseCore) multiversePlugin;
			return true;
		}
		if (required)
			Bukkit.getPluginManager().disablePlugin(plugin);
		return false;
	}

	public static MultiverseCore getMultiverseCore() {
		return multiverse;
	}

	/**
	 * Needs an earlier successful loadMultiverse, since multiverse stays null until then. A world
	 * that Multiverse does not manage has no alias, so its own name is given.
	 */
	public static String getWorldName(World world) {
		MultiverseWorld mvworld = multiverse.getMVWorldManager().getMVWorld(world);
		return mvworld != null ? mvworld.getAlias() : world.getName();
	}
}
