/*
 * Records the details of each non-cancelled mcMMO level-up per player and exposes them as
 * per-player placeholders for a limited time. The constructor registers a set of placeholder
 * readers with the mcMMO placeholder pack. onLevelUp fills a fresh container for the levelling
 * player, stores it in the inherited placeholder map and timestamps the player in the players map.
 * start launches a repeating async task that drops players who went offline or whose timestamp is
 * older than the configured on-screen time. Readers, event handler and task share only the
 * placeholder map and the players map, keyed by Player.
 */
package be.velledex.placeholdercore.placeholders.eventhooks;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.eventhooks.BaseEventHook;
import be.velledex.placeholdercore.placeholders.MCMMOPlaceholderPack;

import com.gmail.nossr50.datatypes.player.McMMOPlayer;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;
import com.gmail.nossr50.util.player.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

/**
 * Event hook whose placeholders hold values only between a level-up and the end of that player's
 * on-screen window; outside it every reader returns its zero, empty or false default.
 */
public class McMMOLevelUpHook extends BaseEventHook {

	/**
	 * Sets up metadata, the config default and placeholder readers; the readers are only
	 * registered here, while their values are written later by onLevelUp under the same key
	 * strings.
	 */
	public McMMOLevelUpHook(Plugin plugin) {
		super(plugin, "mcmmo-levelup", 2);
		setName("mcMMO Level up event");
		addCondition(EventCondition.PLUGIN, "mcMMO");
		setDescription("McMMO Skills plugin player level up");
		setUrl("https://www.spigotmc.org/resources/mcmmo.2445/");
		setWhen("the player levels up");
		setWho("the player that levels up");
		generateConfig();
		getConfigTemplate()
				.addPart(" The time to display the trigger on the screen (in millseconds)");
		// Default of 5000 ms; start reads this key back into onscreenTime, so the field's own
		// initial value of 10 is used only until start runs.
		getConfigTemplate().addPart("onscreen-time", 1000 * 5);
		// Without the pack instance no readers are registered, but onLevelUp still fills
		// containers and the timer still expires them.
		if (MCMMOPlaceholderPack.getInstance() != null) {
			// Each reader below follows one pattern: find the player's container, then return the
			// value stored under the requested placeholder, cast to the reader's type, or a type
			// default when either lookup misses.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_levelsgained", getName()
					+ " levels gained",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {
						@Override
						public Integer getResult(String placeholder,
								Player player) {
							// A player with no entry has not levelled up since the last expiry, or
							// never did, so the reader gives 0.
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									// The cast requires the stored value to be an Integer;
									// onLevelUp passes an int from getLevelsGained, which
									// autoboxes to Integer.
									return (Integer) container
											.getPlaceholders().get(placeholder);
								}
								// Reached when the player has a container but this key was never
								// written into it.
								return 0;

							} else {
								return 0;
							}
						}
					});
			// Filled from event.getSkillLevel(), unlike the separate _skill_level key, which
			// onLevelUp fills from the McMMOPlayer only when a data key exists.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skilllevel", getName() + " skill level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {
						@Override
						public Integer getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								}
								return 0;

							} else {
								return 0;
							}
						}
					});
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_maxlevel", getName()
					+ " skill max level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {
						@Override
						public Integer getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								}
								return 0;

							} else {
								return 0;
							}
						}
					});
			// Double type matches the value onLevelUp stores from getXpModifier; with no skill on
			// the event the key is absent and the reader returns 0.0.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xpmodifier", getName()
					+ " skill XP modifier",
					new OnlinePlaceholderReplacer<Double>(Double.class) {
						@Override
						public Double getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Double) container.getPlaceholders()
											.get(placeholder);
								}
								return 0.0;

							} else {
								return 0.0;
							}
						}
					});
			// Empty string when the event had no skill, since onLevelUp writes the skill name only
			// inside its skill check.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_name", getName() + " skill name",
					new OnlinePlaceholderReplacer<String>(String.class) {
						@Override
						public String getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container.getPlaceholders()
											.get(placeholder);
								}
								return "";

							} else {
								return "";
							}
						}
					});
			// Returns false also when the getter threw in onLevelUp, because the catch there
			// leaves this key unwritten.
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_doubledropsdisabled",
							getName() + " skill double drops disabled",
							new OnlinePlaceholderReplacer<Boolean>(
									Boolean.class) {
								@Override
								public Boolean getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (Boolean) container
													.getPlaceholders().get(
															placeholder);
										}
										return false;

									} else {
										return false;
									}
								}
							});
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_hardcorestatlossenabled",
							getName() + " skill hardcore stats loss enabled",
							new OnlinePlaceholderReplacer<Boolean>(
									Boolean.class) {
								@Override
								public Boolean getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (Boolean) container
													.getPlaceholders().get(
															placeholder);
										}
										return false;

									} else {
										return false;
									}
								}
							});
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_hardcorevampirismenabled",
							getName() + " skill hardcore vampirism enabled",
							new OnlinePlaceholderReplacer<Boolean>(
									Boolean.class) {
								@Override
								public Boolean getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (Boolean) container
													.getPlaceholders().get(
															placeholder);
										}
										return false;

									} else {
										return false;
									}
								}
							});
			// Like the other boolean readers, false can mean either a stored false or a missing
			// value; the reader cannot tell them apart.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_pveenabled",
					getName() + " skill PVE enabled",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {
						@Override
						public Boolean getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								}
								return false;

							} else {
								return false;
							}
						}
					});
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_pvpenabled",
					getName() + " skill PVP enabled",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {
						@Override
						public Boolean getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								}
								return false;

							} else {
								return false;
							}
						}
					});
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ischildskill",
					getName() + " skill is child skill",
					new OnlinePlaceholderReplacer<Boolean>(Boolean.class) {
						@Override
						public Boolean getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Boolean) container
											.getPlaceholders().get(placeholder);
								}
								return false;

							} else {
								return false;
							}
						}
					});
			// The ability message readers return "" when the skill has no ability, since onLevelUp
			// writes these keys only when getAbility() is non-null.
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_ability_abilityon",
							getName() + " skill ability ability on message",
							new OnlinePlaceholderReplacer<String>(String.class) {
								@Override
								public String getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (String) container
													.getPlaceholders().get(
															placeholder);
										}
										return "";

									} else {
										return "";
									}
								}
							});
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_ability_abilityoff",
							getName() + " skill ability ability off message",
							new OnlinePlaceholderReplacer<String>(String.class) {
								@Override
								public String getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (String) container
													.getPlaceholders().get(
															placeholder);
										}
										return "";

									} else {
										return "";
									}
								}
							});
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_ability_abilityrefresh",
							getName()
							+ " skill ability ability refresh message",
							new OnlinePlaceholderReplacer<String>(String.class) {
								@Override
								public String getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (String) container
													.getPlaceholders().get(
															placeholder);
										}
										return "";

									} else {
										return "";
									}
								}
							});
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_ability_name",
					getName() + " skill ability name",
					new OnlinePlaceholderReplacer<String>(String.class) {
						@Override
						public String getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container.getPlaceholders()
											.get(placeholder);
								}
								return "";

							} else {
								return "";
							}
						}
					});
			// Cooldown stays 0 unless the levelled skill has an ability.
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_ability_cooldown",
							getName() + " skill ability cooldown",
							new OnlinePlaceholderReplacer<Integer>(Integer.class) {
								@Override
								public Integer getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (Integer) container
													.getPlaceholders().get(
															placeholder);
										}
										return 0;

									} else {
										return 0;
									}
								}
							});
			MCMMOPlaceholderPack
					.getInstance()
					.addPlaceholder(
							getShortName() + "_skill_ability_maxlength",
							getName() + " skill ability max length",
							new OnlinePlaceholderReplacer<Integer>(Integer.class) {
								@Override
								public Integer getResult(String placeholder,
										Player player) {
									if (getPlaceholders().containsKey(player)) {
										EventPlaceholderContainer container = getPlaceholders()
												.get(player);
										if (container.getPlaceholders()
												.containsKey(placeholder)) {
											return (Integer) container
													.getPlaceholders().get(
															placeholder);
										}
										return 0;

									} else {
										return 0;
									}
								}
							});
			// Written from the McMMOPlayer's current skill level, so it is 0 for players for whom
			// UserManager.hasPlayerDataKey was false at level-up time.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_level",
					getName() + " skill level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {
						@Override
						public Integer getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								}
								return 0;

							} else {
								return 0;
							}
						}
					});
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xplevel",
					getName() + " skill xp level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {
						@Override
						public Integer getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								}
								return 0;

							} else {
								return 0;
							}
						}
					});
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xptolevel",
					getName() + " skill xp to level",
					new OnlinePlaceholderReplacer<Integer>(Integer.class) {
						@Override
						public Integer getResult(String placeholder,
								Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Integer) container
											.getPlaceholders().get(placeholder);
								}
								return 0;

							} else {
								return 0;
							}
						}
					});
			// Float, not Integer, because getSkillXpLevelRaw's value is stored as a Float; an
			// Integer reader here would fail the cast.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_skill_xplevel_raw",
					getName() + " skill XP level raw",
					new OnlinePlaceholderReplacer<Float>(Float.class) {
						@Override
						public Float getResult(String placeholder, Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (Float) container.getPlaceholders()
											.get(placeholder);
								}
								return 0F;

							} else {
								return 0F;
							}
						}
					});
			// Holds the enum constant's name() string, e.g. a reason constant's upper-case name;
			// empty when the event reported no reason.
			MCMMOPlaceholderPack.getInstance().addPlaceholder(
					getShortName() + "_xpgainreason",
					getName() + " XP gain reason",
					new OnlinePlaceholderReplacer<String>(String.class) {
						@Override
						public String getResult(String placeholder, Player player) {
							if (getPlaceholders().containsKey(player)) {
								EventPlaceholderContainer container = getPlaceholders()
										.get(player);
								if (container.getPlaceholders().containsKey(
										placeholder)) {
									return (String) container.getPlaceholders()
											.get(placeholder);
								}
								return "";

							} else {
								return "";
							}
						}
					});
		}
	}

	/**
	 * Builds a complete snapshot of one level-up and makes it current for the player, replacing
	 * any earlier snapshot and restarting that player's on-screen window.
	 */
	@EventHandler
	public void onLevelUp(McMMOPlayerLevelUpEvent event) {
		// Cancelled level-ups leave both the placeholder map and the players map untouched, so any
		// earlier snapshot keeps its original expiry.
		if (event.isCancelled()) {
			return;
		}
		Player player = event.getPlayer();
		// A new container each time means values from a previous level-up, such as ability keys
		// from another skill, do not linger in the new snapshot.
		EventPlaceholderContainer container = new EventPlaceholderContainer(
				this);
		container.addStaticPlaceholder(getShortName() + "_levelsgained",
				event.getLevelsGained());
		container.addStaticPlaceholder(getShortName() + "_skilllevel",
				event.getSkillLevel());
		// Guarded so that name() is not called on a null reason; the key then stays absent and its
		// reader returns "".
		if (event.getXpGainReason() != null) {
			container.addStaticPlaceholder(getShortName() + "_xpgainreason",
					event.getXpGainReason().name());
		}

		// Every skill-derived key below depends on a skill being present; without one only the
		// levels gained, skill level and reason keys can be set.
		if (event.getSkill() != null) {
			// The per-player values need loaded mcMMO player data; without a data key these four
			// keys are skipped while the skill's own settings below are still stored.
			if (UserManager.hasPlayerDataKey(player)) {
				McMMOPlayer mp = UserManager.getPlayer(player);
				container.addStaticPlaceholder(getShortName() + "_skill_level",
						mp.getSkillLevel(event.getSkill()));
				container.addStaticPlaceholder(getShortName() + "_skill_xplevel",
						mp.getSkillXpLevel(event.getSkill()));
				container.addStaticPlaceholder(getShortName() + "_skill_xptolevel",
						mp.getXpToLevel(event.getSkill()));
				container.addStaticPlaceholder(getShortName()+ "_skill_xplevel_raw",
						mp.getSkillXpLevelRaw(event.getSkill()));
			}

			// These settings come from the skill type itself, so they do not need the player's
			// mcMMO data.
			container.addStaticPlaceholder(getShortName() + "_skill_maxlevel",
					event.getSkill().getMaxLevel());
			container.addStaticPlaceholder(getShortName() + "_skill_xpmodifier",
					event.getSkill().getXpModifier());
			container.addStaticPlaceholder(getShortName() + "_skill_name",
					event.getSkill().getName());
			// An exception from this getter is swallowed so the remaining keys are still written;
			// only the double-drops key is lost.
			try {
			container.addStaticPlaceholder(getShortName() 
					+ "_skill_doubledropsdisabled",
					event.getSkill().getDoubleDropsDisabled());
			}catch (Exception e) {
				
			}
			container.addStaticPlaceholder(getShortName()
					+ "_skill_hardcorestatlossenabled",
					event.getSkill().getHardcoreStatLossEnabled());
			container.addStaticPlaceholder(getShortName()
					+ "_skill_hardcorevampirismenabled",
					event.getSkill().getHardcoreVampirismEnabled());
			container.addStaticPlaceholder(getShortName() + "_skill_pveenabled",
					event.getSkill().getPVEEnabled());
			container.addStaticPlaceholder(getShortName() + "_skill_pvpenabled",
					event.getSkill().getPVPEnabled());
			container.addStaticPlaceholder(getShortName()
					+ "_skill_ischildskill", event.getSkill().isChildSkill());
			// Ability keys are written only for skills that report an ability; other skills leave
			// all six absent.
			if (event.getSkill().getAbility() != null) {
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_abilityon", event.getSkill()
						.getAbility().getAbilityOn());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_abilityoff", event.getSkill()
						.getAbility().getAbilityOff());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_abilityrefresh", event.getSkill()
						.getAbility().getAbilityRefresh());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_cooldown", event.getSkill()
						.getAbility().getCooldown());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_maxlength", event.getSkill()
						.getAbility().getMaxLength());
				container.addStaticPlaceholder(getShortName()
						+ "_skill_ability_name", event.getSkill().getAbility()
						.getName());
			}
		}
		// Publishing the container before touching players means readers see the new values as
		// soon as the player is tracked.
		getPlaceholders().put(player, container);

		// enableEvent runs only for a player not already tracked; a second level-up inside the
		// window only refreshes the timestamp below.
		if (!players.containsKey(player)) {
			enableEvent(player);
		}
		// The timestamp is the start of the window; the timer compares it with the current time on
		// every run.
		players.put(player, System.currentTimeMillis());
	}

	/**
	 * ConcurrentHashMap because the event handler writes here while the asynchronous timer reads
	 * and removes entries on another thread.
	 */
	private Map<Player, Long> players = new ConcurrentHashMap<>();
	/**
	 * Scheduler task id, with -1 meaning start has not yet scheduled the timer.
	 */
	int repeatingTask = -1;
	/**
	 * Window length in milliseconds, replaced by the onscreen-time config value when start runs.
	 */
	private long onscreenTime = 10;

	/**
	 * Must be called after the config exists so onscreen-time can be read; calling it again
	 * reloads the time but does not schedule a second timer.
	 */
	public void start() {
		// Re-read on every start call, so a changed config value takes effect even though the
		// timer is scheduled only once.
		onscreenTime = getConfig().getLong("onscreen-time");
		if (repeatingTask == -1) {
			// Drops players that went offline or whose on-screen time has passed
			repeatingTask = getPlugin()
					.getServer()
					.getScheduler()
					.runTaskTimerAsynchronously(getPlugin(), new Runnable() {
						@Override
						public void run() {
							try {
								// Iterates over a copy because entries are removed from players
								// inside the loop.
								Map<Player, Long> ownPlayers = new HashMap<Player, Long>(
										players);
								// One reading of the clock per pass keeps all players in a pass
								// judged against the same moment.
								Long currentTime = System.currentTimeMillis();
								for (Player player : ownPlayers.keySet()) {
									if (player == null) {
										players.remove(player);
										if (getPlaceholders().containsKey(
												player))
											getPlaceholders().remove(player);

										continue;
									}
									// Offline players are dropped without calling disableEvent,
									// unlike the expiry branch below.
									if (!player.isOnline()) {
										players.remove(player);
										if (getPlaceholders().containsKey(
												player))
											getPlaceholders().remove(player);

										continue;
									}
									// Read from the copy, which still holds the entry even if the
									// handler removed or replaced it in players during this pass.
									Long timeStamp = ownPlayers.get(player);

									// Strict comparison: with onscreenTime 5000 and a timestamp of
									// 1000, a pass at 6000 keeps the player (5000 is not above
									// 5000) and a pass at 6001 removes them. The timer's delay and
									// period of 1 tick set how soon after that point removal
									// happens.
									if ((currentTime - timeStamp) > onscreenTime) {
										disableEvent(player);
										players.remove(player);
										if (getPlaceholders().containsKey(
												player))
											getPlaceholders().remove(player);

									}
								}
							} catch (Exception ex) {
								// Exceptions are printed and the pass ends, but the timer keeps
								// running and the next tick retries.
								ex.printStackTrace();
							}
						}
					}, 1L, 1L).getTaskId();
		}
	}

}
