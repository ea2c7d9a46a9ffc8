/*
 * Registers placeholders that read the current player's active potion effects through Bukkit. All
 * of the work happens in the constructor, which registers one replacer per placeholder key. The
 * count placeholder returns an Integer. Each key ending in a colon returns a String array with one
 * entry per active effect, built by walking the effects collection and converting one property to
 * text with String.valueOf. The enable, disable and delete hooks are empty, because the pack keeps
 * no state outside its registered replacers.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.annotations.ModuleActionName;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;
import be.velledex.placeholderapi.internal.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;

/**
 * Player effect placeholders
 */
@ModuleName(value = "Effects")
@ModuleActionName(value = "playereffects")
@ModuleVersion(value = "1.0.1")
@ModuleAuthor(value = "ExampleAuthor")
@ModuleDescription(value = "Player effects")
public class EffectPlaceholderPack extends PlaceholderPack {

	/**
	 * Registration order here sets the order in which the keys are added to the pack; the second
	 * argument to super is passed through as is.
	 */
	public EffectPlaceholderPack(Plugin plugin) {
		super(plugin, 1);
	
		/*
		 * {effects_count} - Amount of active effects
		 */
		addPlaceholder("effects_count", "Amount of active effects",
				new OnlinePlaceholderReplacer<Integer>(Integer.class) {
					// Returns the effect count as an Integer rather than a String array, so the
					// value is a single number rather than one value per effect.
					@Override
					public Integer getResult(String placeholder, Player player) {
						// General count
						Collection<PotionEffect> effects = player
								.getActivePotionEffects();
						// A null effects collection is reported as zero active effects instead of
						// throwing.
						if (effects == null) {
							return 0;
						}
						return effects.size();
					}
				});
		/*
		 * {effects_name:%i} - Active effect name
		 */
		addPlaceholder("effects_name:", "Active effect name",
				new OnlinePlaceholderReplacer<String[]>(String[].class) {
					// Each entry is the effect type's name, in the order the effects collection
					// iterates.
					@Override
					public String[] getResult(String placeholder,
							Player player) {
						// When there are no effects, or the collection is null, this list stays
						// empty and an empty array is returned.
						List<String> result = new ArrayList<String>();
						Collection<PotionEffect> effects = player
								.getActivePotionEffects();
						if (effects == null) {
							return ListUtils.listToArray(result);
						}
						// Each replacer fetches and walks the collection on its own, so array
						// position n is the n-th effect that this particular iteration yields.
						for (PotionEffect effect : effects) {
							result.add(effect.getType().getName());
						}
						return ListUtils.listToArray(result);
					}
				});
		/*
		 * {effects_durationmodified:%i} - Active effect duration modifier
		 */
		addPlaceholder("effects_durationmodified:",
				"Active effect duration modifier",
				new OnlinePlaceholderReplacer<String[]>(String[].class) {
					// The modifier is a property of the effect type rather than of this effect
					// instance, so two effects of the same type give the same text; a value of 0.5
					// becomes "0.5".
					@Override
					public String[] getResult(String placeholder,
							Player player) {
						List<String> result = new ArrayList<String>();
						Collection<PotionEffect> effects = player
								.getActivePotionEffects();
						if (effects == null) {
							return ListUtils.listToArray(result);
						}
						for (PotionEffect effect : effects) {
							result.add(String.valueOf(effect.getType()
									.getDurationModifier()));
						}
						return ListUtils.listToArray(result);
					}
				});
		/*
		 * {effects_isinstant:%i} - Active effect is instant
		 */
		addPlaceholder("effects_isinstant:", "Active effect is instant",
				new OnlinePlaceholderReplacer<String[]>(String[].class) {
					// Produces "true" or "false" for each effect, depending on whether its type
					// applies instantly.
					@Override
					public String[] getResult(String placeholder,
							Player player) {
						List<String> result = new ArrayList<String>();
						Collection<PotionEffect> effects = player
								.getActivePotionEffects();
						if (effects == null) {
							return ListUtils.listToArray(result);
						}
						for (PotionEffect effect : effects) {
							result.add(String.valueOf(effect.getType()
									.isInstant()));
						}
						return ListUtils.listToArray(result);
					}
				});
		/*
		 * {effects_amplifier:%i} - Active effect amplifier
		 */
		addPlaceholder("effects_amplifier:", "Active effect amplifier",
				new OnlinePlaceholderReplacer<String[]>(String[].class) {
					@Override
					public String[] getResult(String placeholder,
							Player player) {
						List<String> result = new ArrayList<String>();
						Collection<PotionEffect> effects = player
								.getActivePotionEffects();
						if (effects == null) {
							return ListUtils.listToArray(result);
						}
						for (PotionEffect effect : effects) {
							result.add(String.valueOf(effect.getAmplifier()));
						}
						return ListUtils.listToArray(result);
					}
				});
		/*
		 * {effects_duration:%i} - Active effect duration
		 */
		addPlaceholder("effects_duration:", "Active effect duration",
				new OnlinePlaceholderReplacer<String[]>(String[].class) {
					// Duration is the remaining time in ticks; 600 ticks, which is 30 seconds at
					// 20 ticks per second, is written as "600".
					@Override
					public String[] getResult(String placeholder,
							Player player) {
						List<String> result = new ArrayList<String>();
						Collection<PotionEffect> effects = player
								.getActivePotionEffects();
						if (effects == null) {
							return ListUtils.listToArray(result);
						}
						for (PotionEffect effect : effects) {
							result.add(String.valueOf(effect.getDuration()));
						}
						return ListUtils.listToArray(result);
					}
				});
		/*
		 * {effects_isambient:%i} - Active effect is ambient
		 */
		addPlaceholder("effects_isambient:", "Active effect is ambient",
				new OnlinePlaceholderReplacer<String[]>(String[].class) {
					// Produces "true" or "false" for each effect, taken from the effect's ambient
					// flag.
					@Override
					public String[] getResult(String placeholder,
							Player player) {
						List<String> result = new ArrayList<String>();
						Collection<PotionEffect> effects = player
								.getActivePotionEffects();
						if (effects == null) {
							return ListUtils.listToArray(result);
						}
						for (PotionEffect effect : effects) {
							result.add(String.valueOf(effect.isAmbient()));
						}
						return ListUtils.listToArray(result);
					}
				});
	}

	/**
	 * Nothing needs releasing on disable, since the pack holds no resources beyond its registered
	 * placeholders.
	 */
	@Override
	public void onDisable() {

	}

	@Override
	public void onDelete() {

	}

	/**
	 * No setup is needed on enable, because every placeholder is registered in the constructor.
	 */
	@Override
	public void onEnable() {

	}
}
