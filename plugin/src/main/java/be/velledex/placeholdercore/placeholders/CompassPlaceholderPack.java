/*
 * Registers two per-player placeholders. "compass" renders a short text strip of compass headings
 * centered on the way the player faces. "rotation" returns that facing angle as a whole number.
 * Both turn the player's yaw into a 0..360 angle the same way. The compass then maps the angle to
 * a character index in a repeating heading strip and cuts a window around it, wrapping past either
 * end of the strip.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.annotations.ModuleActionName;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;
import be.velledex.placeholderapi.internal.utils.chat.ColorUtils;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@ModuleName("Compass placeholders")
@ModuleActionName("compass")
@ModuleVersion("1.0.1")
@ModuleAuthor("PackAuthor")
@ModuleDescription("Compass and Rotation")
public class CompassPlaceholderPack extends PlaceholderPack {

	public CompassPlaceholderPack(Plugin plugin) {
		super(plugin, 1);
		
		this.addPlaceholder("compass", "Compass Heading", new OnlinePlaceholderReplacer<String>(String.class) {
		    @Override
		    public String getResult(String placeholder, Player player) {
		        // Adding 180 shifts yaw so that yaw 0 becomes 180. Each check below runs at most
		        // once, folding values just outside 0..360 back in, but exactly 360 is left as is.
		        int rotation = Math.round(player.getLocation().getYaw()) + 180;
		        if (rotation < 0)
		            rotation = 360 + rotation;
		        if (rotation > 360)
		            rotation = rotation - 360;
		        try {
		            String compass = ColorUtils.toColors("[N] ---- NE ---- [E] ---- SE ---- [S] ---- SW ---- [W] ---- NW ---- ");
		
		            int N = 1; // North is at 1
		            int S = 35; // South is at 35
		            int PAD_LEFT = 10; // Left pad width
		            int PAD_RIGHT = 10; // Right pad width
		            boolean FADING_BORDERS = true;
		            String COMPASS_LEFT = "";
		            String COMPASS_RIGHT = "";
		            // Degrees per character between N at index 1 and S at index 35 of the literal
		            // strip, 180 / 34 ≈ 5.29.
		            double SCALE = 180.0 / (S - N);
		            // Center index of the window, e.g. rotation 180 gives 1 + 34 = 35 (the S) and
		            // rotation 0 gives 1 (the N).
		            int ROTATION_SCALED = (int) Math.round(N + rotation / SCALE);
		
		            // Create RIGHT side
		            COMPASS_RIGHT = compass.substring(
		                    (compass.length() < ROTATION_SCALED ? compass.length() : ROTATION_SCALED));
		            // The right half starts at the center character. When fewer than 10 characters
		            // remain, it wraps by appending from the strip's start; an index capped at the
		            // length gives an empty tail plus the first 10 characters.
		            if (COMPASS_RIGHT.length() > PAD_RIGHT)
		                COMPASS_RIGHT = COMPASS_RIGHT.substring(0, PAD_RIGHT); // Cut complete pad
		            else {
		                COMPASS_RIGHT += compass.substring(0, PAD_RIGHT - COMPASS_RIGHT.length()); // Add starting
		                // direction to
		                // complete
		                // RIGHT pad
		            }
		
		            // Create LEFT side
		            COMPASS_LEFT = compass.substring(0,
		                    (compass.length() < ROTATION_SCALED ? compass.length() : ROTATION_SCALED));
		            // The left half is cut to 9 characters so that it plus the 10-character right
		            // half stays centered. For index 35 it keeps indices 26..34, "SE ---- [", so
		            // the full result is "SE ---- [S] ---- SW".
		            if (COMPASS_LEFT.length() > PAD_LEFT)
		                COMPASS_LEFT = COMPASS_LEFT.substring(COMPASS_LEFT.length() - PAD_LEFT + 1); // +1 because of
		                                                                                             // middle
		                                                                                             // compass
		                                                                                             // character
		            else {
		                // Near the start the left half is short, so the missing characters come
		                // from the strip's end. For index 1, the single "[" gets the last 8
		                // characters prepended, keeping 9 in total.
		                int SUBSTR = compass.length() - (PAD_LEFT - COMPASS_LEFT.length() - 1);
		                COMPASS_LEFT = compass.substring((SUBSTR > compass.length() ? compass.length() : SUBSTR)) + COMPASS_LEFT; // Add
		                // ending
		                // direction to
		                // complete
		                // LEFT pad
		            }
		
		            String COMPASS_FULL = COMPASS_LEFT + COMPASS_RIGHT;
		
		            // Coloring runs after slicing so color codes never shift the indices above,
		            // and a bracket cut at the window edge is still colored.
		            COMPASS_FULL = COMPASS_FULL.replace("[", ColorUtils.toColors("&2[&f")).replace("]",
		                    ColorUtils.toColors("&2]&f"));
		
		            return COMPASS_FULL;
		        } catch (Exception ex) {
		            // Any failure while slicing is printed, and the placeholder yields an empty
		            // string.
		            ex.printStackTrace();
		            return "";
		        }
		    }
		});
		
		// Uses the same yaw folding as the compass and returns the angle itself, e.g. yaw -90
		// gives 90.
		this.addPlaceholder("rotation", "Player rotation in 360 degrees", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
		
		    @Override
		    public Integer getResult(String placeholder, Player player) {
		        int rotation = Math.round(player.getLocation().getYaw()) + 180;
		        if (rotation < 0)
		            rotation = 360 + rotation;
		        if (rotation > 360)
		            rotation = rotation - 360;
		
		        return rotation;
		
		    }
		});
	}

	/**
	 * The lifecycle hooks are empty because both placeholders are registered in the constructor
	 * and hold no state.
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
