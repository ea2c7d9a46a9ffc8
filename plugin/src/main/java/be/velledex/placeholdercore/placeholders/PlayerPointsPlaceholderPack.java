/*
 * Registers two placeholders that both report a player's PlayerPoints balance as an Integer. The
 * constructor registers them, and onEnable looks up the PlayerPoints plugin and stores it in a
 * field that getBalance reads later. If that field is unset, each lookup yields 0.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraint;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraints;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModulePermalink;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@ModuleName("PlayerPoints")
@ModuleVersion("1.0.2")
@ModuleAuthor("ExampleAuthor")
@ModuleDescription("PlayerPoints placeholders")
@ModulePermalink("http://dev.bukkit.org/bukkit-plugins/playerpoints/")
@ModuleConstraints({ @ModuleConstraint(type = ModuleConstraint.ContraintType.PLUGIN, value = "PlayerPoints") })
public class PlayerPointsPlaceholderPack extends PlaceholderPack {

	// Null until onEnable runs hookPlayerPoints, and stays null if no plugin by that name is
	// loaded.
	private PlayerPoints playerPoints;

	public PlayerPointsPlaceholderPack(Plugin plugin) {
		super(plugin, 1);

		addPlaceholder("playerpoints", "PlayerPoints balance",
				new OnlinePlaceholderReplacer<Integer>(Integer.class) {
					@Override
					public Integer getResult(String placeholder, Player player) {
						// Matches either name regardless of case, so the same logic serves both
						// registrations; any other name yields 0.
						if (placeholder.equalsIgnoreCase("playerpoints")
								|| placeholder
										.equalsIgnoreCase("playerpoints_balance")) {
							return getBalance(player);
						}
						return 0;
					}
				});

		// Registers the longer alias with the same behaviour as the first placeholder.
		addPlaceholder("playerpoints_balance",
				"PlayerPoints balance", new OnlinePlaceholderReplacer<Integer>(
						Integer.class) {
					@Override
					public Integer getResult(String placeholder, Player player) {
						if (placeholder.equalsIgnoreCase("playerpoints")
								|| placeholder
										.equalsIgnoreCase("playerpoints_balance")) {
							return getBalance(player);
						}
						return 0;
					}
				});

	}

	// Class.cast passes null through, so a missing plugin leaves the field null and this returns
	// false.
	private boolean hookPlayerPoints() {
		final Plugin plugin = this.getPlugin().getServer().getPluginManager()
				.getPlugin("PlayerPoints");
		playerPoints = PlayerPoints.class.cast(plugin);
		return this.playerPoints != null;
	}

	private int getBalance(Player player) {
		try {
			// Any exception is swallowed and reported as 0, including the NullPointerException
			// raised when the hook never ran.
			return playerPoints.getAPI().look(player.getUniqueId());
		} catch (Exception ex) {
		}
		return 0;
	}

	public PlayerPoints getPlayerPoints() {
		return playerPoints;
	}

	/* Loaders */

	@Override
	public void onDisable() {

	}

	@Override
	public void onDelete() {

	}

	@Override
	public void onEnable() {
		// The boolean result is ignored, so a failed hook only shows up as zero balances.
		hookPlayerPoints();
	}

}
