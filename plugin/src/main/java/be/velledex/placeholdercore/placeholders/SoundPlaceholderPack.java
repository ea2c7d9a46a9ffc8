/*
 * Registers one action placeholder for each Sound constant the server knows. Resolving one for an
 * online player schedules that sound at the player's location and returns an empty string. The
 * pack is flagged as an action pack only after all placeholders are added.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.annotations.ModuleActionName;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@ModuleName("Sound Effects")
@ModuleActionName("sound")
@ModuleVersion("1.0.1")
@ModuleAuthor("ExampleAuthor")
@ModuleDescription("Sound effect placeholders")
public class SoundPlaceholderPack extends PlaceholderPack {

	public SoundPlaceholderPack(Plugin plugin) {
		super(plugin, 1);
		// A constant named X_Y becomes the placeholder "sound_x_y".
		for (Sound sound : Sound.values()) {
			addPlaceholder("sound_" + sound.name().toLowerCase(),
					"Sound action effect: " + sound.name().toLowerCase(), new OnlinePlaceholderReplacer<String>(String.class) {

						@Override
						public String getResult(String placeholder, final Player player) {
						    try {
    							// Recovers the constant name by stripping the prefix and
    							// uppercasing. An unknown name makes valueOf throw, which the
    							// catch swallows, so nothing plays.
    							final Sound sound = Sound.valueOf(placeholder.replace("sound_", "").toUpperCase());
    							// Playback is deferred to a later server tick through the Bukkit
    							// scheduler, not run inline.
    							Bukkit.getScheduler().runTask(SoundPlaceholderPack.this.getPlugin(), new Runnable() {
    								@Override
    								public void run() {
    									player.playSound(player.getLocation(), sound, 30, 30);
    								}
    							});
						    } catch (Throwable e) {
						        // sound type not supported by this server version
						    }
						    // The default output is "", so the placeholder text vanishes from the
						    // output.
						    return getDefaultOutput();
						}
					}.setDefaultOutput(""));
		}
        setActionPlaceholder(true);
	}

	/**
	 * The lifecycle hooks have nothing to release or set up.
	 */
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
