/*
 * Registers one placeholder that reports an online player's thirst level by asking the Thirst
 * plugin. The constructor registers the replacer, and onEnable later looks up the Thirst plugin
 * and stores it in the shared field. The replacer reads that field, so it needs onEnable to have
 * run first.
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

import com.hmmcrunchy.thirst.Thirst;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@ModuleName("Thrist")
@ModuleVersion("1.0.1")
@ModuleAuthor("PackAuthor")
@ModuleDescription("Thrist placeholders")
@ModulePermalink("http://www.spigotmc.org/resources/thirst.3316/")
@ModuleConstraints(value = @ModuleConstraint(type = ModuleConstraint.ContraintType.PLUGIN, value = "Thirst"))
public class ThirstPlaceholderPack extends PlaceholderPack {
    /**
     * Stays null until onEnable assigns it, and is shared with the anonymous replacer below.
     */
    private Thirst thirst = null;
	public ThirstPlaceholderPack(Plugin plugin) {
		super(plugin, 1);
        
		// The replacer is typed to Integer, so the value from checkthirst is used as the
		// placeholder's result.
		addPlaceholder("thirst_thirst", "Thirst - thirst level", new OnlinePlaceholderReplacer<Integer>(Integer.class) {			
			@Override
			public Integer getResult(String fullPlaceholder, Player player) {
				// The field is read on each call, not captured at construction, so whatever
				// onEnable last stored is used.
				return thirst.checkthirst(player);
			}
		});
	}
	
	/**
	 * Nothing is undone here, so thirst keeps its last reference after disabling.
	 */
	@Override
	public void onDisable() {		
	}
	
	@Override
	public void onDelete() {
		
	}
	
	@Override
	public void onEnable() {
		// Bukkit returns null when no plugin named Thirst is loaded, and a non-Thirst plugin
		// throws ClassCastException here.
		thirst = (Thirst) Bukkit.getPluginManager().getPlugin("Thirst");
	}

}
