/*
 * Registers placeholder keys that read data from the Factions plugin about three subjects: the
 * faction at a player's last recorded position, the player's own faction, and the player's FPlayer
 * record. The constructor calls addPlaceholders with a fixed prefix and display name.
 * addPlaceholders then makes 66 addOfflinePlaceholder calls, one per key, each with an anonymous
 * PlaceholderReplacer typed to the value it yields. Each replacer first resolves the FPlayer
 * through FPlayers.i.get. Faction keys then find a Faction, either through Board.getFactionAt or
 * through FPlayer.getFaction, and pass both objects to a private result method that reads a single
 * getter. The lifecycle hooks do no work, so all registration happens once, while the object is
 * being built.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.PlaceholderReplacer;
import be.velledex.placeholderapi.internal.annotations.ModuleActionName;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraint;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraints;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModulePermalink;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * The annotations give the pack's name, action name, version, author, description and link, plus
 * two constraints, one of type PLUGIN and one of type PLUGIN_VERSION. No code in this class reads
 * them, so editing them changes none of the behavior shown here.
 */
@ModuleName("Factions 1.8")
@ModuleActionName("factions1_8")
@ModuleVersion("1.0.1")
@ModuleAuthor("Velledex")
@ModuleDescription("FactionsOne 1.8.X")
@ModulePermalink("https://www.spigotmc.org/resources/factionsone.9249/")
@ModuleConstraints({ @ModuleConstraint(type = ModuleConstraint.ContraintType.PLUGIN, value = "Factions"),
		@ModuleConstraint(type = ModuleConstraint.ContraintType.PLUGIN_VERSION, value = "1.6") })
public class Factions1_8PlaceholderPack extends PlaceholderPack {
	// Building the pack registers every placeholder immediately, because the constructor calls
	// addPlaceholders directly and has no later step that could be skipped. Calling
	// addPlaceholders again with another prefix, say "fo", would register a second set of keys
	// such as "fo_faction_name" next to the first.
	public Factions1_8PlaceholderPack(Plugin plugin) {
		// The superclass constructor has to run before anything else, as Java requires. The
		// addOfflinePlaceholder calls made during addPlaceholders use the inherited method from
		// that superclass.
		super(plugin, 1);
		// Every key gets this prefix and every description this display name. For example, the
		// suffix "_faction_name" becomes the key "factionsone_faction_name", described as
		// "FactionsOne faction name".
		addPlaceholders("factionsone", "FactionsOne");
	}

	// Registers four groups of placeholders. The first is the faction at the player's last
	// stood-at position, and the second is the player's own faction. The third holds short aliases
	// for the own-faction power values, and the last holds values read from the FPlayer alone.
	// Every key is factionsVariant plus a fixed suffix. When the player or faction cannot be
	// found, the fallbacks are "" for text, 0 or 0.0 for numbers, false for flags and null for the
	// home Location.
	public void addPlaceholders(String factionsVariant, String factionsVariantName) {
		// FACTION LOCATIONS
		addOfflinePlaceholder(factionsVariant + "_locationfaction_name", factionsVariantName + " current location faction name", true,
				new PlaceholderReplacer<String>(String.class) {
					// Both overloads resolve the FPlayer and faction the same way and hand the
					// pair to result(). A change to one overload has to be copied to the other, or
					// Player and OfflinePlayer lookups of the same key will disagree. This holds
					// for every two-overload replacer in this method.
					@Override
					public String getResult(String placeholder, Player player) {
						// FPlayers.i.get can give null for a player Factions has no record of.
						// Returning "" keeps the placeholder text empty instead of failing on a
						// null dereference.
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						// The faction is looked up from the FPlayer's stored last stood-at value,
						// not from a position read here. The result is whatever Factions last
						// recorded for this player, whether the player is online or offline.
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						// A null from Board.getFactionAt gives the same "" as an untracked player,
						// so the output cannot tell the two apart.
						if (faction == null)
							return "";
						// result() runs only after both lookups have returned non-null objects, so
						// each result method can call its Faction getter without a null test of
						// its own. For example, if the faction at the recorded position has the
						// tag "North", this key reads "North".
						return result(uplayer, faction);
					}

					// Bukkit's Player extends OfflinePlayer, so an online player can reach either
					// overload. Which overload runs depends on the static type of the argument at
					// the call site, not on whether the player is online at the time.
					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					// Both parameters are handed in even when the getter needs only one, so every
					// result method in this file keeps the same signature and the getResult bodies
					// can be copied between keys unchanged.
					private String result(FPlayer uplayer, Faction faction) {
						// Same value as the _locationfaction_tag key; both read getTag().
						return faction.getTag();
					}
				});
		// Both failure cases give 0, which cannot be told apart from a faction whose
		// getLandRounded() is 0.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_landcount", factionsVariantName + " current location faction land count", true,
				new PlaceholderReplacer<Integer>(Integer.class) {
					@Override
					public Integer getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0;
						// An Integer replacer ends in 0, not null, when either lookup fails, so a
						// caller of this key gets a number in those cases too.
						return result(uplayer, faction);
					}

					@Override
					public Integer getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0;
						return result(uplayer, faction);
					}

					// Any rounding happens inside Faction.getLandRounded, because this method only
					// passes the value on. The count depends on the faction alone, so two players
					// whose recorded positions fall in the same faction get the same number.
					private Integer result(FPlayer uplayer, Faction faction) {
						return faction.getLandRounded();
					}
				});
		// Text key where three cases all give "": an untracked player, no faction at the recorded
		// spot, and a faction with no online members. A blank value on its own does not say which
		// case occurred.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_leadername", factionsVariantName + " current location faction leader name", true,
				new PlaceholderReplacer<String>(String.class) {
					@Override
					public String getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					// Each check guards the call after it: null before size(), size() before
					// get(0), and a null first entry before getName(). The name shown is that of
					// the first entry in getOnlinePlayers(). With nobody in that list, the result
					// is "".
					private String result(FPlayer uplayer, Faction faction) {
						if (faction.getOnlinePlayers() == null)
							return "";
						if (faction.getOnlinePlayers().size() == 0)
							return "";
						if (faction.getOnlinePlayers().get(0) == null)
							return "";
						// Worked case: with online members [p1, p2], the list is non-null, size 2
						// is not 0 and entry 0 is non-null, so the key reads p1's name. The order
						// of getOnlinePlayers() therefore decides whose name appears.
						return faction.getOnlinePlayers().get(0).getName();
					}
				});
		// The account id from Faction.getAccountId is passed through unchanged. Only the FPlayer
		// and faction lookups are turned into "", so any null that getter returns would reach the
		// caller as null.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_accountid", factionsVariantName + " current location faction account id", true,
				new PlaceholderReplacer<String>(String.class) {
					@Override
					public String getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					private String result(FPlayer uplayer, Faction faction) {
						return faction.getAccountId();
					}
				});
		// Reads getComparisonTag rather than getTag. This key and _locationfaction_tag therefore
		// come from two different Faction methods, even though both are forms of the tag text.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_comparisontag", factionsVariantName + " current location faction comparison tag", true,
				new PlaceholderReplacer<String>(String.class) {
					@Override
					public String getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					private String result(FPlayer uplayer, Faction faction) {
						return faction.getComparisonTag();
					}
				});
		// The description is returned exactly as the Faction object holds it, with no trimming,
		// length limit or formatting applied in this class.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_description", factionsVariantName + " current location faction description", true,
				new PlaceholderReplacer<String>(String.class) {
					@Override
					public String getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					private String result(FPlayer uplayer, Faction faction) {
						return faction.getDescription();
					}
				});
		// Shares getTag with _locationfaction_name. Editing only one of the two result methods
		// would make two keys that now always agree start to differ.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_tag", factionsVariantName + " current location faction tag", true,
				new PlaceholderReplacer<String>(String.class) {
					@Override
					public String getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					private String result(FPlayer uplayer, Faction faction) {
						return faction.getTag();
					}
				});
		// Returns the String from Faction.getId as it is. A blank result means one of the two
		// lookups failed, unless getId itself gave an empty string.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_id", factionsVariantName + " current location faction id", true,
				new PlaceholderReplacer<String>(String.class) {
					@Override
					public String getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return "";
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return "";
						return result(uplayer, faction);
					}

					private String result(FPlayer uplayer, Faction faction) {
						return faction.getId();
					}
				});
		// The only location-group key whose replacer is typed Location. Its value is the Location
		// object from getHome, not text, and this class never formats it.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_home", factionsVariantName + " current location faction home", true,
				new PlaceholderReplacer<Location>(Location.class) {
					// The home placeholder falls back to null, not to a default value. Whatever
					// consumes this Location replacer has to accept null for both an untracked
					// player and a missing faction.
					@Override
					public Location getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return null;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return null;
						// getHome is called without first checking hasHome, so for a faction with
						// no home the returned value is whatever getHome gives. The
						// _locationfaction_hashome key reports that flag separately.
						return result(uplayer, faction);
					}

					@Override
					public Location getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return null;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return null;
						return result(uplayer, faction);
					}

					private Location result(FPlayer uplayer, Faction faction) {
						return faction.getHome();
					}
				});
		// For flag placeholders, false covers three cases: an untracked player, no faction at the
		// recorded position, and a faction whose flag really is false.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_hashome", factionsVariantName + " current location faction has home", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					// The flag keys return Boolean objects. Their fallbacks are the literal false,
					// boxed to Boolean.FALSE, so these replacers never return null from the two
					// lookup checks.
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						// The answer comes straight from Faction.hasHome. No test of getHome
						// against null is done here, so the two home keys rely on Factions keeping
						// the two values in step.
						return faction.hasHome();
					}
				});
		// Reads Faction.hasLandInflation as it is. This class compares no land or power figures,
		// so whatever rule decides inflation lives in Factions.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_haslandinflation", factionsVariantName + " current location faction has land inflation", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.hasLandInflation();
					}
				});
		// The only location flag computed in this class rather than read from a single Faction
		// flag getter. The flag is derived from the size of the online member list.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_hasplayersonline", factionsVariantName + " current location faction has players online", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						// Worked case: with 3 online members, 3 > 0 gives true, and with an empty
						// list, 0 > 0 gives false. The list size is read once per call.
						return faction.getOnlinePlayers().size() > 0;
					}
				});
		addOfflinePlaceholder(factionsVariant + "_locationfaction_isnone", factionsVariantName + " current location faction is none", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						// A null faction from the board also yields false here, the same as a
						// faction for which isNone() returns false.
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.isNone();
					}
				});
		// Each faction-kind flag is its own key backed by its own Factions call. Nothing here
		// derives one flag from another, for example isnormal from isnone.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_isnormal", factionsVariantName + " current location faction is normal", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.isNormal();
					}
				});
		// Returns Faction.isPeaceful for the faction at the recorded position. A player standing
		// last in wilderness or any other faction gets that faction's flag, not their own
		// faction's.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_ispeaceful", factionsVariantName + " current location faction is peaceful", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.isPeaceful();
					}
				});
		// Reads isSafeZone on the location faction. The matching _faction_issafezone key reads the
		// same getter on the player's own faction, so the two keys can differ for the same player.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_issafezone", factionsVariantName + " current location faction is safezone", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.isSafeZone();
					}
				});
		// Reads isWarZone on the location faction. The result follows where the player was last
		// recorded, so it can change as their position is updated, even while their own faction
		// stays the same.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_iswarzone", factionsVariantName + " current location faction is warzone", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.isWarZone();
					}
				});
		// Reads noExplosionsInTerritory as the flag for this key. The suffix "noexplosions" is
		// shortened from the getter's name, but the value is the getter's result unchanged.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_noexplosions", factionsVariantName + " current location faction no explosions in territory", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.noExplosionsInTerritory();
					}
				});
		// Reads Faction.getOpen directly. The key suffix is "isopen", while the getter has no "is"
		// prefix, so searching for the getter name alone will not find this key.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_isopen", factionsVariantName + " current location faction is open", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.getOpen();
					}
				});
		// The value is Faction.getPeacefulExplosionsEnabled for the faction at the recorded
		// position. It is reported on its own, without combining it with
		// _locationfaction_ispeaceful.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_peacefulexplosions", factionsVariantName + " current location faction has peaceful explosions enabled", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.getPeacefulExplosionsEnabled();
					}
				});
		// Unlike the _player_power key further down, this key reads getPower on the Faction found
		// at the recorded position, not on the FPlayer.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_power", factionsVariantName + " power", true,
				new PlaceholderReplacer<Double>(Double.class) {
					// Failures give 0.0 so the Double replacer always returns a number, never
					// null.
					@Override
					public Double getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0.0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0.0;
						return result(uplayer, faction);
					}

					@Override
					public Double getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0.0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0.0;
						return result(uplayer, faction);
					}

					private Double result(FPlayer uplayer, Faction faction) {
						// The faction's power is passed on with its fraction. A power of 17.5
						// stays 17.5 here, while _locationfaction_power_rounded gives the
						// Factions-rounded form as an Integer.
						return faction.getPower();
					}
				});
		// Reads Faction.getPowerMax for the location faction. This key and _locationfaction_power
		// come from separate calls, so the two can be compared by whatever displays them, but
		// nothing here computes a ratio or difference.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_maxpower", factionsVariantName + " max power", true,
				new PlaceholderReplacer<Double>(Double.class) {
					@Override
					public Double getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0.0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0.0;
						return result(uplayer, faction);
					}

					@Override
					public Double getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0.0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0.0;
						return result(uplayer, faction);
					}

					private Double result(FPlayer uplayer, Faction faction) {
						return faction.getPowerMax();
					}
				});
		// Integer partner of _locationfaction_power. Rounding is done by Faction.getPowerRounded,
		// so changing how the number rounds means changing the getter used, not this code.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_power_rounded", factionsVariantName + " power rounded", true,
				new PlaceholderReplacer<Integer>(Integer.class) {
					@Override
					public Integer getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0;
						return result(uplayer, faction);
					}

					@Override
					public Integer getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0;
						return result(uplayer, faction);
					}

					private Integer result(FPlayer uplayer, Faction faction) {
						return faction.getPowerRounded();
					}
				});
		// Integer partner of _locationfaction_maxpower, read through getPowerMaxRounded. Its
		// fallback is 0, while the Double version's fallback is 0.0.
		addOfflinePlaceholder(factionsVariant + "_locationfaction_maxpower_rounded", factionsVariantName + " maxpower rounded", true,
				new PlaceholderReplacer<Integer>(Integer.class) {
					@Override
					public Integer getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0;
						return result(uplayer, faction);
					}

					@Override
					public Integer getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return 0;
						Faction faction = Board.getFactionAt(uplayer.getLastStoodAt());
						if (faction == null)
							return 0;
						return result(uplayer, faction);
					}

					private Integer result(FPlayer uplayer, Faction faction) {
						return faction.getPowerMaxRounded();
					}
				});
		// PLAYER FACTIONS
		addOfflinePlaceholder(factionsVariant + "_faction_name", factionsVariantName + " faction name", true, new PlaceholderReplacer<String>(String.class) {
			// First key of the own-faction group. The keys below repeat the location group's
			// suffixes with _faction_ in place of _locationfaction_, so
			// factionsone_locationfaction_tag pairs with factionsone_faction_tag.
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				// From here on the faction is the player's own, taken from uplayer.getFaction(),
				// not the one at their position. The fallbacks for a missing player or faction
				// match the location group.
				Faction faction = uplayer.getFaction();
				// Only a null from getFaction leads to "". Any non-null Faction is passed to
				// result(), including one for which isNone() is true, and its getter then decides
				// the text.
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			private String result(FPlayer uplayer, Faction faction) {
				// Same value as the _faction_tag key; both read getTag().
				return faction.getTag();
			}
		});

		// Counts land of the player's own faction, so the value does not change as the player
		// moves, unlike _locationfaction_landcount, which follows the recorded position.
		addOfflinePlaceholder(factionsVariant + "_faction_landcount", factionsVariantName + " faction land count", true, new PlaceholderReplacer<Integer>(Integer.class) {
			@Override
			public Integer getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			private Integer result(FPlayer uplayer, Faction faction) {
				return faction.getLandRounded();
			}
		});
		// Returns the name of the first online member of the player's own faction, or "" when
		// there is none. The asking player's own online state has no separate effect beyond their
		// place in that list.
		addOfflinePlaceholder(factionsVariant + "_faction_leadername", factionsVariantName + " faction leader name", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			private String result(FPlayer uplayer, Faction faction) {
				// Same guard chain as the location leader-name placeholder. Keep the checks in
				// this order so get(0) and getName() are never reached on a null or empty list.
				if (faction.getOnlinePlayers() == null)
					return "";
				if (faction.getOnlinePlayers().size() == 0)
					return "";
				if (faction.getOnlinePlayers().get(0) == null)
					return "";
				return faction.getOnlinePlayers().get(0).getName();
			}
		});
		// Account id of the player's own faction. _player_accountid further down reads the
		// FPlayer's account id, which is a different getter on a different object.
		addOfflinePlaceholder(factionsVariant + "_faction_accountid", factionsVariantName + " faction account id", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			private String result(FPlayer uplayer, Faction faction) {
				return faction.getAccountId();
			}
		});
		// Own-faction counterpart of _locationfaction_comparisontag, reading getComparisonTag
		// rather than getTag.
		addOfflinePlaceholder(factionsVariant + "_faction_comparisontag", factionsVariantName + " faction comparison tag", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			private String result(FPlayer uplayer, Faction faction) {
				return faction.getComparisonTag();
			}
		});
		// Own-faction description, read from the Faction returned by getFaction, not from the
		// Board.
		addOfflinePlaceholder(factionsVariant + "_faction_description", factionsVariantName + " faction description", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			private String result(FPlayer uplayer, Faction faction) {
				return faction.getDescription();
			}
		});
		// Shares getTag with _faction_name. _player_tag further down reads FPlayer.getTag instead,
		// which is a different method despite the similar suffix.
		addOfflinePlaceholder(factionsVariant + "_faction_tag", factionsVariantName + " faction tag", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			private String result(FPlayer uplayer, Faction faction) {
				return faction.getTag();
			}
		});
		// Returns the own faction's String id unchanged. An empty result means either a failed
		// lookup or an empty id.
		addOfflinePlaceholder(factionsVariant + "_faction_id", factionsVariantName + " faction id", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return "";
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return "";
				return result(uplayer, faction);
			}

			private String result(FPlayer uplayer, Faction faction) {
				return faction.getId();
			}
		});
		addOfflinePlaceholder(factionsVariant + "_faction_home", factionsVariantName + " faction home", true, new PlaceholderReplacer<Location>(Location.class) {
			@Override
			public Location getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				// Null on failure, as in the location home placeholder.
				if (uplayer == null)
					return null;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return null;
				return result(uplayer, faction);
			}

			@Override
			public Location getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return null;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return null;
				return result(uplayer, faction);
			}

			private Location result(FPlayer uplayer, Faction faction) {
				// The Location object is returned as is, and nothing in this class converts it to
				// text. For a faction without a home, the value is whatever getHome returns.
				return faction.getHome();
			}
		});
		// Own-faction home flag. Its false fallback matches the value for a faction that has no
		// home, so the key alone cannot show that a lookup failed.
		addOfflinePlaceholder(factionsVariant + "_faction_hashome", factionsVariantName + " faction has home", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.hasHome();
			}
		});
		// Reads hasLandInflation on the player's own faction rather than on the faction at their
		// position.
		addOfflinePlaceholder(factionsVariant + "_faction_haslandinflation", factionsVariantName + " faction has land inflation", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.hasLandInflation();
			}
		});
		// Own-faction version of the online check. It reads the player's faction's list, so it is
		// true whenever any member is online, even if the asking player is offline.
		addOfflinePlaceholder(factionsVariant + "_faction_hasplayersonline", factionsVariantName + " faction has players online", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				// Worked case: an offline player whose faction has 2 online members gets 2 > 0, so
				// true. The same player's _locationfaction_hasplayersonline depends instead on the
				// faction at their recorded position.
				return faction.getOnlinePlayers().size() > 0;
			}
		});
		// A faction for which isNone() is true makes this key true, while a null faction makes it
		// false. The two are different outcomes even though both relate to having no faction.
		addOfflinePlaceholder(factionsVariant + "_faction_isnone", factionsVariantName + " faction is none", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.isNone();
			}
		});
		// Reads isNormal on the player's own faction. It is computed separately from
		// _faction_isnone, and this code does not force the two to disagree.
		addOfflinePlaceholder(factionsVariant + "_faction_isnormal", factionsVariantName + " faction is normal", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.isNormal();
			}
		});
		// Peaceful flag of the player's own faction, independent of where the player was last
		// recorded.
		addOfflinePlaceholder(factionsVariant + "_faction_ispeaceful", factionsVariantName + " faction is peaceful", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.isPeaceful();
			}
		});
		// Reads isSafeZone on whatever Faction getFaction returns. That is the player's
		// membership, not the territory they are in.
		addOfflinePlaceholder(factionsVariant + "_faction_issafezone", factionsVariantName + " faction is safezone", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.isSafeZone();
			}
		});
		// War-zone flag of the player's own faction, read with the same lookup chain as the other
		// own-faction flags.
		addOfflinePlaceholder(factionsVariant + "_faction_iswarzone", factionsVariantName + " faction is warzone", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.isWarZone();
			}
		});
		// Own-faction counterpart of _locationfaction_noexplosions, reading
		// noExplosionsInTerritory on the Faction from getFaction.
		addOfflinePlaceholder(factionsVariant + "_faction_noexplosions", factionsVariantName + " faction no explosions in territory", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = uplayer.getFaction();
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = uplayer.getFaction();
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.noExplosionsInTerritory();
					}
				});
		// Reads getOpen on the player's own faction, so the suffix again differs from the getter
		// name.
		addOfflinePlaceholder(factionsVariant + "_faction_isopen", factionsVariantName + " faction is open", true, new PlaceholderReplacer<Boolean>(Boolean.class) {
			@Override
			public Boolean getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			@Override
			public Boolean getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return false;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return false;
				return result(uplayer, faction);
			}

			private Boolean result(FPlayer uplayer, Faction faction) {
				return faction.getOpen();
			}
		});
		// Reads getPeacefulExplosionsEnabled on the player's own faction. The value is not
		// combined with _faction_ispeaceful.
		addOfflinePlaceholder(factionsVariant + "_faction_peacefulexplosions", factionsVariantName + " faction has peaceful explosions enabled", true,
				new PlaceholderReplacer<Boolean>(Boolean.class) {
					@Override
					public Boolean getResult(String placeholder, Player player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = uplayer.getFaction();
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					@Override
					public Boolean getResult(String placeholder, OfflinePlayer player) {
						FPlayer uplayer = FPlayers.i.get(player);
						if (uplayer == null)
							return false;
						Faction faction = uplayer.getFaction();
						if (faction == null)
							return false;
						return result(uplayer, faction);
					}

					private Boolean result(FPlayer uplayer, Faction faction) {
						return faction.getPeacefulExplosionsEnabled();
					}
				});
		// Own-faction power as a Double. The same value is also registered under the shorter
		// _power key below.
		addOfflinePlaceholder(factionsVariant + "_faction_power", factionsVariantName + " power", true, new PlaceholderReplacer<Double>(Double.class) {
			@Override
			public Double getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			private Double result(FPlayer uplayer, Faction faction) {
				return faction.getPower();
			}
		});
		// Maximum power of the player's own faction. _maxpower returns the same value, and
		// _player_maxpower returns the FPlayer's maximum instead.
		addOfflinePlaceholder(factionsVariant + "_faction_maxpower", factionsVariantName + " max power", true, new PlaceholderReplacer<Double>(Double.class) {
			@Override
			public Double getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			private Double result(FPlayer uplayer, Faction faction) {
				return faction.getPowerMax();
			}
		});
		// Rounded own-faction power from getPowerRounded. It shares its getter with _power_rounded
		// in the short group.
		addOfflinePlaceholder(factionsVariant + "_faction_power_rounded", factionsVariantName + " power rounded", true, new PlaceholderReplacer<Integer>(Integer.class) {
			@Override
			public Integer getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			private Integer result(FPlayer uplayer, Faction faction) {
				return faction.getPowerRounded();
			}
		});
		// Rounded maximum of the own faction, from getPowerMaxRounded. The failure value is 0,
		// like the other Integer keys.
		addOfflinePlaceholder(factionsVariant + "_faction_maxpower_rounded", factionsVariantName + " maxpower rounded", true, new PlaceholderReplacer<Integer>(Integer.class) {
			@Override
			public Integer getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			private Integer result(FPlayer uplayer, Faction faction) {
				return faction.getPowerMaxRounded();
			}
		});
		// Player Factions shorter
		addOfflinePlaceholder(factionsVariant + "_power", factionsVariantName + " power", true, new PlaceholderReplacer<Double>(Double.class) {
			// The four keys in this group return exactly what _faction_power, _faction_maxpower,
			// _faction_power_rounded and _faction_maxpower_rounded return, with the same
			// fallbacks. Changing one without its twin makes the pair diverge.
			@Override
			public Double getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			private Double result(FPlayer uplayer, Faction faction) {
				return faction.getPower();
			}
		});
		// With the constructor's prefix this key is factionsone_maxpower. It returns the same
		// result as factionsone_faction_maxpower.
		addOfflinePlaceholder(factionsVariant + "_maxpower", factionsVariantName + " max power", true, new PlaceholderReplacer<Double>(Double.class) {
			@Override
			public Double getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0.0;
				return result(uplayer, faction);
			}

			private Double result(FPlayer uplayer, Faction faction) {
				return faction.getPowerMax();
			}
		});
		// Twin of _faction_power_rounded under the shorter key factionsone_power_rounded.
		addOfflinePlaceholder(factionsVariant + "_power_rounded", factionsVariantName + " power rounded", true, new PlaceholderReplacer<Integer>(Integer.class) {
			@Override
			public Integer getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			private Integer result(FPlayer uplayer, Faction faction) {
				return faction.getPowerRounded();
			}
		});
		// Twin of _faction_maxpower_rounded. Its body is a copy, so any edit to one must be
		// repeated in the other.
		addOfflinePlaceholder(factionsVariant + "_maxpower_rounded", factionsVariantName + " maxpower rounded", true, new PlaceholderReplacer<Integer>(Integer.class) {
			@Override
			public Integer getResult(String placeholder, Player player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				Faction faction = uplayer.getFaction();
				if (faction == null)
					return 0;
				return result(uplayer, faction);
			}

			private Integer result(FPlayer uplayer, Faction faction) {
				return faction.getPowerMaxRounded();
			}
		});
		// Player MaxRounded Min Rounded
		addOfflinePlaceholder(factionsVariant + "_player_maxpower_rounded", factionsVariantName + " player maxpower rounded", true, new PlaceholderReplacer<Integer>(Integer.class) {
			// Only the OfflinePlayer overload is overridden in the player groups. The value comes
			// straight from the FPlayer with no faction lookup, so a player without a faction
			// still gets a real number. 0 appears only when the FPlayer is missing.
			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				return uplayer.getPowerMaxRounded();
			}
		});
		// Reads getPowerMinRounded on the FPlayer. No faction lookup happens, so a player with no
		// faction still gets their own value.
		addOfflinePlaceholder(factionsVariant + "_player_minpower_rounded", factionsVariantName + " player minpower rounded", true, new PlaceholderReplacer<Integer>(Integer.class) {
			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				return uplayer.getPowerMinRounded();
			}
		});
		// Reads the FPlayer's rounded power, not the faction's. For a player with power 7.0 in a
		// faction whose power is 30.0, this key reflects the 7.0 while _faction_power_rounded
		// reflects the 30.0.
		addOfflinePlaceholder(factionsVariant + "_player_power_rounded", factionsVariantName + " player power rounded", true, new PlaceholderReplacer<Integer>(Integer.class) {
			@Override
			public Integer getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0;
				return uplayer.getPowerRounded();
			}
		});
		// Player placeholders
		addOfflinePlaceholder(factionsVariant + "_player_accountid", factionsVariantName + " player account id", true, new PlaceholderReplacer<String>(String.class) {
			// setDefaultOutput("") is chained onto the new replacer before addOfflinePlaceholder
			// receives it, so the default is already set when the placeholder is registered. The
			// same pattern repeats for every text placeholder in this group.
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				// The fallback is read back through getDefaultOutput() instead of being written as
				// "", so it follows whatever setDefaultOutput put on this replacer.
				if (uplayer == null)
					return getDefaultOutput();
				// Faction and FPlayer both have getAccountId. This key reads the player's, while
				// _faction_accountid reads the faction's.
				return uplayer.getAccountId();
			}
		}.setDefaultOutput(""));
		// Only the String replacers in this group chain setDefaultOutput. The Integer and Double
		// replacers write 0 or 0.0 as literals, so their fallback does not depend on
		// getDefaultOutput.
		addOfflinePlaceholder(factionsVariant + "_player_chattag", factionsVariantName + " player chat tag", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return getDefaultOutput();
				// The chat tag comes from FPlayer.getChatTag as it is. Any color codes or spacing
				// it contains are passed on unchanged.
				return uplayer.getChatTag();
			}
		}.setDefaultOutput(""));
		addOfflinePlaceholder(factionsVariant + "_player_name", factionsVariantName + " player name", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return getDefaultOutput();
				// The name comes from the FPlayer record, so it is available for an offline player
				// who has a Factions record. Without a record, the default "" is returned.
				return uplayer.getName();
			}
		}.setDefaultOutput(""));
		addOfflinePlaceholder(factionsVariant + "_player_nameandtag", factionsVariantName + " player name and tag", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return getDefaultOutput();
				// Reads getNameAndTag, one combined string built by Factions. This class does not
				// join _player_name and _player_tag itself.
				return uplayer.getNameAndTag();
			}
		}.setDefaultOutput(""));
		addOfflinePlaceholder(factionsVariant + "_player_nameandtitle", factionsVariantName + " player name and title", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return getDefaultOutput();
				// Reads getNameAndTitle as a single string. How the name and title are joined is
				// decided by Factions, not here.
				return uplayer.getNameAndTitle();
			}
		}.setDefaultOutput(""));
		addOfflinePlaceholder(factionsVariant + "_player_tag", factionsVariantName + " player tag", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return getDefaultOutput();
				// FPlayer.getTag is a different method from Faction.getTag, used by _faction_tag.
				// The two keys can differ for the same player.
				return uplayer.getTag();
			}
		}.setDefaultOutput(""));
		addOfflinePlaceholder(factionsVariant + "_player_title", factionsVariantName + " player title", true, new PlaceholderReplacer<String>(String.class) {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return getDefaultOutput();
				// Reads the player's title from the FPlayer. An empty title and a missing record
				// both produce empty text.
				return uplayer.getTitle();
			}
		}.setDefaultOutput(""));
		// No setDefaultOutput is chained on this replacer. The 0.0 fallback is written in the
		// method, so it does not depend on the replacer's default output.
		addOfflinePlaceholder(factionsVariant + "_player_power", factionsVariantName + " player power", true, new PlaceholderReplacer<Double>(Double.class) {
			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				// Unlike the faction power keys, this reads the player's own power, so it needs no
				// faction. 0.0 means only that no FPlayer was found.
				return uplayer.getPower();
			}
		});
		// The boost is reported on its own. Nothing in this class adds it to the value of
		// _player_power.
		addOfflinePlaceholder(factionsVariant + "_player_powerboost", factionsVariantName + " player power boost", true, new PlaceholderReplacer<Double>(Double.class) {
			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				return uplayer.getPowerBoost();
			}
		});
		// Maximum power from the FPlayer, separate from the faction-level _faction_maxpower and
		// _maxpower keys.
		addOfflinePlaceholder(factionsVariant + "_player_maxpower", factionsVariantName + " player max power", true, new PlaceholderReplacer<Double>(Double.class) {
			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				return uplayer.getPowerMax();
			}
		});
		// Together with _player_maxpower this gives the range the FPlayer reports. Nothing here
		// checks that min is below max or keeps _player_power within them.
		addOfflinePlaceholder(factionsVariant + "_player_minpower", factionsVariantName + " player min power", true, new PlaceholderReplacer<Double>(Double.class) {
			@Override
			public Double getResult(String placeholder, OfflinePlayer player) {
				FPlayer uplayer = FPlayers.i.get(player);
				if (uplayer == null)
					return 0.0;
				return uplayer.getPowerMin();
			}
		});
	}

	// No enable work: every placeholder is registered in the constructor.
	@Override
	public void onEnable() {

	}

	// Does nothing. No placeholder registered by addPlaceholders is removed or changed by this
	// method.
	@Override
	public void onDisable() {

	}

	// Left empty; the pack has no fields of its own to clear.
	@Override
	public void onDelete() {

	}
}
