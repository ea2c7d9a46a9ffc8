package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraint;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraints;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModulePermalink;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;

import org.bukkit.plugin.Plugin;

/**
 * Holds the placeholders of the mcMMO event hooks, which add them through {@link #getInstance()}
 * when they are created.
 */
@ModuleName("mcMMO")
@ModuleVersion("1.0.1")
@ModuleAuthor("Velledex")
@ModuleDescription("mcMMO placeholders")
@ModulePermalink("https://www.spigotmc.org/resources/mcmmo.2445/")
@ModuleConstraints({ @ModuleConstraint(type = ModuleConstraint.ContraintType.PLUGIN, value = "mcMMO") })
public class MCMMOPlaceholderPack extends PlaceholderPack {

	private static MCMMOPlaceholderPack instance = null;

	public MCMMOPlaceholderPack(Plugin plugin) {
		super(plugin, 1);
		instance = this;
	}

	/** @return the pack created last, or null before one is created */
	public static MCMMOPlaceholderPack getInstance() {
		return instance;
	}

	@Override
	public void onDisable() {
	}

	@Override
	public void onDelete() {
	}

	@Override
	public void onEnable() {
	}
}
