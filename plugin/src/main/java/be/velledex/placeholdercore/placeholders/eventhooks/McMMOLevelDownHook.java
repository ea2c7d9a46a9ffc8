/*
 * Publishes details of a player's most recent mcMMO level-down as per-player placeholders that
 * stay readable for a configured time. The constructor registers one replacer per key on the mcMMO
 * placeholder pack, each reading from the map returned by getPlaceholders(). The event handler
 * fills a fresh container with values under the same keys, stores it in that map for the player
 * and records the event time in players. start() must be called to load onscreen-time and launch a
 * per-tick timer that drops expired or offline entries from both maps. Readers fall back to 0, 0F,
 * 0D, "" or false whenever a player or key has no stored value.
 */
package be.velledex.placeholdercore.placeholders.eventhooks;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.eventhooks.BaseEventHook;
import be.velledex.placeholdercore.placeholders.MCMMOPlaceholderPack;

import com.gmail.nossr50.datatypes.player.McMMOPlayer;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelDownEvent;
import com.gmail.nossr50.util.player.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

/**
 * McMMO Level down event hook
 */
public class McMMOLevelDownHook extends BaseEventHook {
	/**
	 * Create a McMMO level down event hook
	 * 
	 * @param plugin
	 *            Plugin associated
	 */
	public McMMOLevelDownHook(Plugin plugin) {
		super(plugin, "mcmmo-leveldown", 2);
		setName("mcMMO Level down event");
		addCondition(EventCondition.PLUGIN, "mcMMO");
		setDescription("McMMO Skills plugin player level down");
		setUrl("https://www.spigotmc.org/resources/mcmmo.2445/");
		setWhen("the player levels down");
		setWho("the player that levels down");
		generateConfig();
		// The template part text and the "onscreen-time" entry are added after generateConfig();
		// start() later reads the entry with getConfig().getLong.
		getConfigTemplate().addPart(
				" The time to display the trigger on the screen (in millseconds)");
		// Default of 5000 milliseconds, compared in the timer against differences of
		// System.currentTimeMillis().
		getConfigTemplate().addPart("onscreen-time", 5000);

		// Registration happens only if the pack instance exists when this hook is built; without
		// it the handler still fills containers, but nothing registered here reads them.
		if (MCMMOPlaceholderPack.getInstance() != null) {
			// Each key is built as getShortName() plus a suffix and must equal, string for string,
			// the key the handler writes, or the replacer always returns its default.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_levelslost",
					getName() + " levels lost",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							// Two-level lookup: first the player's container, then the value
							// stored under the requested placeholder name; a missing level at
							// either step yields 0.
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									// The cast holds only while the handler stores a value whose
									// boxed type matches this replacer's declared type.
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});
			// Read from the event's own skill level, unlike _skill_level, which comes from the
			// player's mcMMO data.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skilllevel",
					getName() + " skill level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});

			// Written whenever the event has a skill, even when the player has no mcMMO data key.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_maxlevel",
					getName() + " skill max level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});

			// Returns 0D when the event had no skill, since the handler then stores no skill
			// values.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xpmodifier",
					getName() + " skill XP modifier",
					new OnlinePlaceholderReplacer<Double>(Double.class) {

						@Override
						public Double getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Double) container.getPlaceholders()
											.get(placeholder);
								} else
									return 0D;
							} else
								return 0D;
						}
					});

			// Empty string when the event carried no skill.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_name",
					getName() + " skill name",
					new OnlinePlaceholderReplacer<String>(String.class) {

						@Override
						public String getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container.getPlaceholders()
											.get(placeholder);
								} else
									return "";
							} else
								return "";
						}
					});

			// Also false when the getter threw in the handler, because the key is then never
			// stored.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_doubledropsdisabled",
					getName() + " skill double drops disabled",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {

						@Override
						public Boolean getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								} else
									return false;
							} else
								return false;
						}
					});

			// Like the other skill flags, set only when the event has a skill; false otherwise.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_hardcorestatlossenabled",
					getName() + " skill hardcore stats loss enabled",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {

						@Override
						public Boolean getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								} else
									return false;
							} else
								return false;
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_hardcorevampirismenabled",
					getName() + " skill hardcore vampirism enabled",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {

						@Override
						public Boolean getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								} else
									return false;
							} else
								return false;
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_pveenabled",
					getName() + " skill PVE enabled",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {

						@Override
						public Boolean getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								} else
									return false;
							} else
								return false;
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_pvpenabled",
					getName() + " skill PVP enabled",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {

						@Override
						public Boolean getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								} else
									return false;
							} else
								return false;
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ischildskill",
					getName() + " skill is child skill",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {

						@Override
						public Boolean getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								} else
									return false;
							} else
								return false;
						}
					});

			// The five ability keys from here on are stored only when the skill has a non-null
			// ability, so skills without one read as empty or 0.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ability_abilityon",
					getName() + " skill ability ability on message",
					new OnlinePlaceholderReplacer<String>(String.class) {

						@Override
						public String getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container
											.getPlaceholders().get(placeholder);
								} else
									return "";
							} else
								return "";
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ability_abilityoff",
					getName() + " skill ability ability off message",
					new OnlinePlaceholderReplacer<String>(String.class) {

						@Override
						public String getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container
											.getPlaceholders().get(placeholder);
								} else
									return "";
							} else
								return "";
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ability_abilityrefresh",
					getName() + " skill ability ability refresh message",
					new OnlinePlaceholderReplacer<String>(String.class) {

						@Override
						public String getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container
											.getPlaceholders().get(placeholder);
								} else
									return "";
							} else
								return "";
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ability_name",
					getName() + " skill ability name",
					new OnlinePlaceholderReplacer<String>(String.class) {

						@Override
						public String getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container
											.getPlaceholders().get(placeholder);
								} else
									return "";
							} else
								return "";
						}
					});

			// Integer read of the ability cooldown; 0 when there is no ability or no skill.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ability_cooldown",
					getName() + " skill ability cooldown",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});

			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ability_maxlength",
					getName() + " skill ability max length",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});

			// Filled from the McMMOPlayer looked up in UserManager; 0 when the player had no mcMMO
			// data key at event time.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_level",
					getName() + " skill level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});

			// Same source and the same data-key condition as _skill_level.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xplevel",
					getName() + " skill xp level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});

			// Same source and the same data-key condition as _skill_level.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xptolevel",
					getName() + " skill xp to level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {

						@Override
						public Integer getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								} else
									return 0;
							} else
								return 0;
						}
					});

			// Declared Float, so the handler's getSkillXpLevelRaw value must box to Float for the
			// cast to succeed.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xplevel_raw",
					getName() + " skill XP level raw",
					new OnlinePlaceholderReplacer<Float>(Float.class) {

						@Override
						public Float getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Float) container.getPlaceholders()
											.get(placeholder);
								} else
									return 0F;
							} else
								return 0F;
						}
					});

			// Holds the enum constant name of the XP gain reason; empty when the event carried no
			// reason.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_xpgainreason",
					getName() + " XP gain reason",
					new OnlinePlaceholderReplacer<String>(String.class) {

						@Override
						public String getResult(String placeholder, Player p) {
							if (getPlaceholders().containsKey(p)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(p);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container
											.getPlaceholders().get(placeholder);
								} else
									return "";
							} else
								return "";
						}
					});
		}
	}

	/**
	 * Builds a snapshot of the event and the player's skill data, publishes it for the player, and
	 * starts or refreshes the player's on-screen timer.
	 */
	@EventHandler
	public void onLevelUp(McMMOPlayerLevelDownEvent event) {
		// A cancelled event leaves any container and timestamp already held for the player
		// untouched.
		if (event.isCancelled())
			return;
		Player player = event.getPlayer();
		// A new container per event means keys not written this time read as defaults instead of
		// keeping values from an earlier level-down.
		EventPlaceholderContainer container = new EventPlaceholderContainer(
				this);
		container.addStaticPlaceholder(getShortName() + "_levelslost",
				event.getLevelsLost());
		container.addStaticPlaceholder(getShortName() + "_skilllevel",
				event.getSkillLevel());
		// Skipping the key on a null reason lets the reader return "" instead of calling name() on
		// null.
		if (event.getXpGainReason() != null)
			container.addStaticPlaceholder(getShortName() + "_xpgainreason",
					event.getXpGainReason().name());
		// With no skill, only _levelslost, _skilllevel and possibly _xpgainreason are stored;
		// every other key falls back to its default.
		if (event.getSkill() != null) {
			// Player-data values need an McMMOPlayer, which is looked up only when UserManager
			// reports a data key; without one the four keys below stay unset.
			if (UserManager.hasPlayerDataKey(player)) {
				McMMOPlayer mp = UserManager.getPlayer(player);
				container.addStaticPlaceholder(
						getShortName() + "_skill_level",
						mp.getSkillLevel(event.getSkill()));
				container.addStaticPlaceholder(getShortName()
						+ "_skill_xplevel",
						mp.getSkillXpLevel(event.getSkill()));
				container.addStaticPlaceholder(
						getShortName() + "_skill_xptolevel",
						mp.getXpToLevel(event.getSkill()));
				container.addStaticPlaceholder(getShortName()
						+ "_skill_xplevel_raw",
						mp.getSkillXpLevelRaw(event.getSkill()));
			}
			// The remaining skill values come from the skill object itself and need no player
			// data.
			container.addStaticPlaceholder(getShortName()
					+ "_skill_maxlevel", event.getSkill().getMaxLevel());
			container.addStaticPlaceholder(getShortName()
					+ "_skill_xpmodifier",
					event.getSkill().getXpModifier());
			container.addStaticPlaceholder(getShortName() + "_skill_name",
					event.getSkill().getName());

			// If getDoubleDropsDisabled throws, the key is left unset and the handler goes on with
			// the remaining keys.
			try {

				container.addStaticPlaceholder(getShortName()
						+ "_skill_doubledropsdisabled", event.getSkill()
						.getDoubleDropsDisabled());
			} catch (Exception ex) {

			}
			container.addStaticPlaceholder(getShortName()
					+ "_skill_hardcorestatlossenabled",
					event.getSkill().getHardcoreStatLossEnabled());
			container.addStaticPlaceholder(getShortName()
					+ "_skill_hardcorevampirismenabled",
					event.getSkill().getHardcoreVampirismEnabled());
			container.addStaticPlaceholder(getShortName()
					+ "_skill_pveenabled", event.getSkill().getPVEEnabled());
			container.addStaticPlaceholder(getShortName()
					+ "_skill_pvpenabled", event.getSkill().getPVPEnabled());
			container.addStaticPlaceholder(getShortName()
					+ "_skill_ischildskill",
					event.getSkill().isChildSkill());
			// Ability values are read through getAbility(), so they are guarded together on a
			// single null check.
			if (event.getSkill().getAbility() != null) {
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_abilityon", event.getSkill()
						.getAbility().getAbilityOn());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_abilityoff", event.getSkill()
						.getAbility().getAbilityOff());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_abilityrefresh",
						event.getSkill().getAbility().getAbilityRefresh());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_cooldown",
						event.getSkill().getAbility().getCooldown());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_maxlength", event.getSkill()
						.getAbility().getMaxLength());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_name",
						event.getSkill().getAbility().getName());
			}
		}
		// Replaces any container still held for this player. A second level-down within the
		// on-screen time overwrites the earlier values, and the new timestamp below restarts the timer.
		getPlaceholders().put(player, container);
		// Enable tracking for player
		if (!players.containsKey(player)) {
			// enableEvent runs only when the player is not already tracked, so repeat level-downs
			// within the on-screen time only refresh the timestamp below.
			enableEvent(player);
		}
		// The stored time is the start of the on-screen window that the timer measures against
		// onscreenTime.
		players.put(player, System.currentTimeMillis());
	}

	/**
	 * Player to time of last level-down, in milliseconds; the handler writes it and the
	 * asynchronous timer reads and removes from it, so a concurrent map is used.
	 */
	private Map<Player, Long> players = new ConcurrentHashMap<>();
	/**
	 * -1 means no timer has been scheduled yet; start() uses it to schedule only once.
	 */
	int repeatingTask = -1;
	/**
	 * Initial value, used until start() replaces it with the configured onscreen-time.
	 */
	private long onscreenTime = 10L;

	/**
	 * Can be called again to reload onscreenTime, since the new value is read on each call; the
	 * timer itself is created only on the first call.
	 */
	public void start() {
		// Update time
		onscreenTime = getConfig().getLong("onscreen-time");
		if (repeatingTask == -1) {
			// Start repeating task that expires the on-screen triggers
			repeatingTask = getPlugin()
					.getServer()
					.getScheduler()
					.runTaskTimerAsynchronously(getPlugin(), new Runnable() {
						@Override
						public void run() {
							try {
								// Iterates over a snapshot copy so that removing entries from
								// players during the loop cannot disturb the iteration.
								Map<Player, Long> ownPlayers = new HashMap<Player, Long>(
										players);
								// One time reading per pass, so every player in the pass is
								// measured against the same instant.
								Long currentTime = System.currentTimeMillis();
								for (Player p : ownPlayers.keySet()) {
									if (p == null) {
										players.remove(p);
										if (getPlaceholders()
												.containsKey(p)) {
											getPlaceholders().remove(p);
										}
										continue;
									}
									// Offline players are dropped from both maps without a call to
									// disableEvent, unlike expired ones.
									if (!p.isOnline()) {
										players.remove(p);
										if (getPlaceholders()
												.containsKey(p)) {
											getPlaceholders().remove(p);
										}
										continue;
									}
									Long timeStamp = ownPlayers.get(p);
									// Example: with onscreenTime 5000 and an event stamped at
									// 1000, the entry survives until the first pass where
									// currentTime is 6001 or more, because the test is strictly
									// greater.
									if (currentTime - timeStamp > onscreenTime) {
										// disableEvent runs before both map removals, balancing
										// the enableEvent call the handler made for this player.
										disableEvent(p);
										players.remove(p);
										if (getPlaceholders()
												.containsKey(p)) {
											getPlaceholders().remove(p);
										}
									}
								}

							} catch (Exception ex) {
								// Any exception ends the current pass after its stack trace is
								// printed; the next tick starts a new pass from a fresh snapshot.
								ex.printStackTrace();
							}
						}

					}, 1L, 1L).getTaskId();
		}
	}
}
