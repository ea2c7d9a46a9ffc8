/*
 * Supplies a placeholder pack with one placeholder, mv_worldalias, whose replacer reads the
 * player's current world and asks MultiverseHook for its name. onEnable must run before the
 * placeholder is resolved, since it is what fills the hook's Multiverse reference.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.annotations.ModuleActionName;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraint;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraints;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModulePermalink;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@ModuleName("Multiverse-Core")
@ModuleActionName("multiverse")
@ModuleVersion("1.0.1")
@ModuleAuthor("ExampleAuthor")
@ModuleDescription("Multiverse-Core placeholders")
@ModulePermalink("http://dev.bukkit.org/bukkit-plugins/multiverse-core/")
@ModuleConstraints(@ModuleConstraint(type = ModuleConstraint.ContraintType.PLUGIN, value = "Multiverse-Core"))
public class MultiversePlaceholderPack extends PlaceholderPack {
	public MultiversePlaceholderPack(Plugin plugin) {
		super(plugin, 1);
		addPlaceholder("mv_worldalias", "Multiverse world alias where the player is in",
				new OnlinePlaceholderReplacer<String>(String.class) {
					@Override
					public String getResult(String placeholder, Player player) {
						// Gives the Multiverse alias of the player's world, or the plain world
						// name when Multiverse does not manage that world.
						return MultiverseHook.getWorldName(player.getWorld());
					}
				});

	}

	@Override
	public void onDisable() {
	}

	@Override
	public void onDelete() {
	}

	@Override
	public void onEnable() {
		// Passing false means that when Multiverse-Core is absent or of another type, the call
		// only returns false and leaves the plugin enabled.
		MultiverseHook.loadMultiverse(plugin, false);
		MultiverseHook.getMultiverseCore();
	}

}
