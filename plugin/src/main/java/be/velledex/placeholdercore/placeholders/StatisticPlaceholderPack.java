/*
 * Registers player statistic placeholders with the placeholder framework and writes the default
 * config that one of them reads. The constructor first picks the playtime statistic the server
 * provides, then adds each placeholder with an anonymous replacer that reads Bukkit statistics
 * from a player; several loops over Material add one placeholder per material. Placeholders added
 * through addOfflinePlaceholder also override a getResult taking an OfflinePlayer, which reads the
 * player's stats JSON file through getOfflinePlayerStatistic. The blocksmined.blocks list built at
 * the end of the constructor is read again on every stat_blocksmined request.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.PlaceholderReplaceEvent;
import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;
import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.PlaceholderReplacer;
import be.velledex.placeholderapi.internal.annotations.ModuleAuthor;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraint;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraints;
import be.velledex.placeholderapi.internal.annotations.ModuleDescription;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.annotations.ModuleVersion;
import be.velledex.placeholderapi.internal.storage.YamlBuilder;
import be.velledex.placeholderapi.internal.utils.TimeFormat;
import be.velledex.placeholderapi.internal.utils.TimeUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Module metadata for the framework, including a constraint that the server version be higher than
 * 1.15.0.
 */
@ModuleName("Statistics")
@ModuleVersion("3.0.2")
@ModuleAuthor("ExampleAuthor")
@ModuleDescription("Basic Player statistics (bound to world")
@ModuleConstraints({@ModuleConstraint(
        type = ModuleConstraint.ContraintType.SERVER_VERSION_IS_HIGHER,
        value = "1.15.0")})
public class StatisticPlaceholderPack extends PlaceholderPack {


    // Does all the work of the pack: resolves the playtime statistic, registers every placeholder
    // in order, then appends the blocksmined section to the config builder. The lifecycle hooks
    // further down are empty.
    public StatisticPlaceholderPack(Plugin plugin) {
        super(plugin, 3);
        // Naming Statistic.PLAY_ONE_MINUTE on a server whose enum lacks that constant fails at
        // link time with NoSuchFieldError, an Error rather than an Exception, so catching
        // Throwable is what lets the code fall back to looking up PLAY_ONE_TICK by name.
        Statistic timeUnit = null;
        try {
            timeUnit = Statistic.PLAY_ONE_MINUTE;
        } catch (Throwable ignored) {
            timeUnit = Statistic.valueOf("PLAY_ONE_TICK");
        }
        // timeUnit is assigned more than once, so it is not effectively final and anonymous
        // classes cannot capture it; this final copy is what every playtime replacer below reads.
        Statistic TIME_UNIT = timeUnit;

        // Offline-capable pattern: the event overload reads the live statistic, and the
        // OfflinePlayer overload reads the stats file. Math.toIntExact narrows the long and throws
        // ArithmeticException if it exceeds the int range. A missing or unreadable file yields -1,
        // which passes through unchanged.
        addOfflinePlaceholder("stat_animalsbred",
                "Amount of animals bred",
                true, new PlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.ANIMALS_BRED);
                    }

                    @Override
                    public Integer getResult(String placeholder, OfflinePlayer player) {
                        return Math.toIntExact(getOfflinePlayerStatistic(player, Statistic.ANIMALS_BRED));
                    }
                });

        addOfflinePlaceholder("stat_boat_cm",
                "Distance traveled by boat in cm",
                true, new PlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.BOAT_ONE_CM);
                    }

                    @Override
                    public Integer getResult(String placeholder, OfflinePlayer player) {
                        return Math.toIntExact(getOfflinePlayerStatistic(player, Statistic.BOAT_ONE_CM));
                    }
                });

        addOfflinePlaceholder("stat_breakitem",
                "Amount of items broken",
                true, new PlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(String placeholder, Player player) {
                        int total = 0;
                        // Sums BREAK_ITEM over every non-block material. getStatistic rejects
                        // materials the statistic does not apply to, so each failure is swallowed
                        // and adds nothing, and a player who broke nothing gets 0.
                        for (Material material : Material.values()) {
                            if (!material.isBlock()) {
                                try {
                                    total += player.getStatistic(Statistic.BREAK_ITEM, material);
                                } catch (Exception exception) {
                                    // material is not compatible
                                }
                            }
                        }
                        return total;
                    }
                });


        // Adds one placeholder per non-block material, named from its lowercased enum name, e.g.
        // DIAMOND_SWORD becomes stat_breakitem_diamond_sword. The material travels in the
        // replacer's argument array and is read back with getArguments()[0], so each instance
        // counts only its own material.
        for (Material material : Material.values()) {
            if (!material.isBlock()) {
                try {
                    addOfflinePlaceholder("stat_breakitem_" + material.name().toLowerCase(),
                            "Amount of items broken of " + material.name().toLowerCase(),
                            true, new PlaceholderReplacer<Integer>(Integer.class, new Object[]{material}) {
                                @Override
                                public Integer getResult(String placeholder, Player player) {
                                    int total = 0;
                                    try {
                                        // If the statistic does not accept this material, the
                                        // exception is swallowed and the placeholder shows 0, not
                                        // an error.
                                        total += player.getStatistic(Statistic.BREAK_ITEM, (Material) getArguments()[0]);
                                    } catch (Exception exception) {
                                        // material is not compatible
                                    }
                                    return total;
                                }
                            });
                } catch (Exception exception) {
                    // material is not compatible
                }
            }
        }

        addOfflinePlaceholder("stat_climb_cm",
                "Distance climbed in cm",
                true, new PlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.CLIMB_ONE_CM);
                    }

                    @Override
                    public Integer getResult(String placeholder, OfflinePlayer player) {
                        return Math.toIntExact(getOfflinePlayerStatistic(player, Statistic.CLIMB_ONE_CM));
                    }
                });

        // The placeholders from here down are registered with addPlaceholder and override only the
        // online getResult; each reads a single untyped statistic straight from the player.
        addPlaceholder("stat_damagedealt",
                "Damage dealt",
                new PlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.DAMAGE_DEALT);
                    }
                });

        addPlaceholder("stat_damagetaken",
                "Damage taken",
                new PlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.DAMAGE_TAKEN);
                    }
                });

        addPlaceholder("stat_deaths",
                "Death count",
                new PlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.DEATHS);
                    }
                });

        // Unlike the break and use loops, this one has no isBlock filter, so every material,
        // blocks included, gets a stat_dropped_<name> placeholder, e.g. STONE gives
        // stat_dropped_stone.
        for (Material material : Material.values()) {
            try {
                addPlaceholder("stat_dropped_" + material.name().toLowerCase(),
                        "Amount of items dropped of " + material.name().toLowerCase(),
                        new PlaceholderReplacer<Integer>(Integer.class, new Object[]{material}) {
                            @Override
                            public Integer getResult(String placeholder, Player player) {
                                int total = 0;
                                try {
                                    total += player.getStatistic(Statistic.DROP, (Material) getArguments()[0]);
                                } catch (Exception exception) {
                                    // material is not compatible
                                }
                                return total;
                            }
                        });
            } catch (Exception exception) {
                // material is not compatible
            }
        }

        addPlaceholder("stat_fall_cm", "Distance fallen in cm", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.FALL_ONE_CM);
            }
        });

        addPlaceholder("stat_fishcaught", "Amount of fish caught", new PlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.FISH_CAUGHT);
            }
        });

        addPlaceholder("stat_fly_cm", "Distance flown in cm", new PlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.FLY_ONE_CM);
            }
        });

        addPlaceholder("stat_aviate_cm", "Aviate in cm", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.AVIATE_ONE_CM);
            }
        });

        addPlaceholder("stat_horse_cm",
                "Distance traveled by horse in cm",
                new OnlinePlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.HORSE_ONE_CM);
                    }
                });

        addPlaceholder("stat_jumped", "Amount of times jumped", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.JUMP);
            }
        });

        addPlaceholder("stat_kills",
                "Total mob + player kills",
                new OnlinePlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(String placeholder, Player player) {
                        // Adds mob and player kills into one count, e.g. 12 mob kills and 3 player
                        // kills give 15.
                        int total = 0;
                        total += player.getStatistic(Statistic.MOB_KILLS);
                        total += player.getStatistic(Statistic.PLAYER_KILLS);
                        return total;
                    }
                });

        addPlaceholder("stat_gameleaved", "Player quits from the server", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.LEAVE_GAME);
            }
        });

        addPlaceholder("stat_timesplayed", "Amount of times played", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(String placeholder, Player player) {
                // LEAVE_GAME counts past quits, so adding 1 counts the session in progress: a
                // player who has left 4 times shows 5.
                return player.getStatistic(Statistic.LEAVE_GAME) + 1;
            }
        });

        addPlaceholder("stat_blocksmined",
                "Total blocks mined",
                new OnlinePlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(String placeholder, Player player) {
                        int total = 0;
                        // The list is read from the config on every request, so edits take effect
                        // without re-registering. Names are uppercased before Material.valueOf, so
                        // "stone" matches STONE. Unknown names make valueOf throw and are skipped,
                        // and an empty list gives 0.
                        for (String block : getConfig().getStringList("blocksmined.blocks")) {
                            try {
                                Material blockMat = Material.valueOf(block.toUpperCase());
                                total += player.getStatistic(Statistic.MINE_BLOCK, blockMat);
                            } catch (Exception exception) {
                                // material is not compatible
                            }
                        }
                        return total;
                    }
                });


        // This loop is the counterpart of the item loops: only materials that are blocks get a
        // stat_blocksmined_<name> placeholder, e.g. stat_blocksmined_iron_ore.
        for (Material material : Material.values()) {
            if (material.isBlock()) {
                addPlaceholder("stat_blocksmined_" + material.name().toLowerCase(),
                        "Total blocks mined of " + material.name().toLowerCase(),
                        new OnlinePlaceholderReplacer<Integer>(Integer.class, new Object[]{material}) {
                            @Override
                            public Integer getResult(String placeholder, Player player) {
                                int total = 0;
                                try {
                                    total += player.getStatistic(Statistic.MINE_BLOCK, (Material) getArguments()[0]);
                                } catch (Exception exception) {
                                    // material is not compatible
                                }
                                return total;
                            }
                        });
            }
        }

        addPlaceholder("stat_minecart_cm",
                "Distance by minecart in cm",
                new OnlinePlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.MINECART_ONE_CM);
                    }
                });

        addPlaceholder("stat_timesincedeath",
                "Time since death",
                new OnlinePlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.TIME_SINCE_DEATH);
                    }
                });

        addPlaceholder("stat_mkills", "Mob kills", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.MOB_KILLS);
            }
        });

        addPlaceholder("stat_pkills", "Player kills", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.PLAYER_KILLS);
            }
        });

        addPlaceholder("stat_swim_cm", "Distance traveled while swimming in cm", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.SWIM_ONE_CM);
            }
        });

        addPlaceholder("stat_itemsused",
                "Amount of items used",
                new OnlinePlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(String placeholder, Player player) {
                        int total = 0;
                        // Same sum-over-items approach as stat_breakitem, using USE_ITEM.
                        // Incompatible materials add nothing.
                        for (Material material : Material.values()) {
                            if (!material.isBlock()) {
                                try {
                                    total += player.getStatistic(Statistic.USE_ITEM, material);
                                } catch (Exception exception) {
                                    // material is not compatible
                                }
                            }
                        }
                        return total;
                    }
                });

        // The per-item use placeholders carry their material in the argument array, like the break
        // loop above, but are registered with addPlaceholder.
        for (Material material : Material.values()) {
            if (!material.isBlock()) {
                addPlaceholder("stat_itemsused_" + material.name().toLowerCase(),
                        "Amount of items used of " + material.name().toLowerCase(),
                        new OnlinePlaceholderReplacer<Integer>(Integer.class, new Object[]{material}) {
                            @Override
                            public Integer getResult(String placeholder, Player player) {
                                int total = 0;
                                try {
                                    total += player.getStatistic(Statistic.USE_ITEM, (Material) getArguments()[0]);
                                } catch (Exception exception) {
                                    // material is not compatible
                                }
                                return total;
                            }
                        });
            }
        }

        addPlaceholder("stat_walk_cm", "Distance walked in cm", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.WALK_ONE_CM);
            }
        });

        addPlaceholder("stat_crouch_cm", "Distance crouched in cm", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(Statistic.CROUCH_ONE_CM);
            }
        });

        addPlaceholder("stat_pig_cm",
                "Distance traveled by pig in cm",
                new OnlinePlaceholderReplacer<Integer>(Integer.class) {
                    @Override
                    public Integer getResult(PlaceholderReplaceEvent event) {
                        return event.getPlayer().getStatistic(Statistic.PIG_ONE_CM);
                    }
                });


        // Combined kills over deaths. With no deaths the raw kill count is returned, e.g. 8 kills
        // and 0 deaths give 8.0, while 8 kills and 4 deaths give 2.0. Dividing by zero would
        // otherwise produce Infinity or NaN.
        addPlaceholder("stat_kd", "Kill Death ratio", new OnlinePlaceholderReplacer<Double>(Double.class) {
            @Override
            public Double getResult(String placeholder, Player player) {
                double kills = 0;
                kills += player.getStatistic(Statistic.MOB_KILLS);
                kills += player.getStatistic(Statistic.PLAYER_KILLS);
                double deaths = player.getStatistic(Statistic.DEATHS);
                if (deaths == 0) {
                    return kills;
                }
                return kills / deaths;
            }
        });

        // Same ratio as stat_kd but counting mob kills only; with no deaths it returns the mob
        // kill count.
        addPlaceholder("stat_kd_mobs", "Kill Death ratio", new OnlinePlaceholderReplacer<Double>(Double.class) {
            @Override
            public Double getResult(String placeholder, Player player) {
                double kills = 0;
                kills += player.getStatistic(Statistic.MOB_KILLS);
                double deaths = player.getStatistic(Statistic.DEATHS);
                if (deaths == 0) {
                    return kills;
                }
                return kills / deaths;
            }
        });

        // Player kills only. Unlike the two ratios above, having no deaths gives 0.0 rather than
        // the kill count.
        addPlaceholder("stat_kd_players", "Kill Death ratio", new OnlinePlaceholderReplacer<Double>(Double.class) {
            @Override
            public Double getResult(String placeholder, Player player) {
                double kills = 0;
                kills += player.getStatistic(Statistic.PLAYER_KILLS);
                double deaths = player.getStatistic(Statistic.DEATHS);
                if (deaths == 0) {
                    return 0.0;
                }
                return kills / deaths;
            }
        });

        // Raw value of the resolved playtime statistic, in whatever unit that statistic counts.
        addPlaceholder("stat_units_played", "Time units played", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(TIME_UNIT);
            }
        });

        addPlaceholder("stat_seconds_played", "Seconds played", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                // Multiplies by 60, treating the value as minutes, e.g. 90 gives 5400.
                return event.getPlayer().getStatistic(TIME_UNIT) * 60;
            }
        });

        addPlaceholder("stat_minutes_played", "Seconds played", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(TIME_UNIT);
            }
        });

        addPlaceholder("stat_hours_played", "Hours played", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                // Integer division drops the remainder: 150 gives 2. The days variant below
                // divides twice, so 3000 gives 50 and then 2.
                return event.getPlayer().getStatistic(TIME_UNIT) / 60;
            }
        });

        addPlaceholder("stat_days_played", "Days played", new OnlinePlaceholderReplacer<Integer>(Integer.class) {
            @Override
            public Integer getResult(PlaceholderReplaceEvent event) {
                return event.getPlayer().getStatistic(TIME_UNIT) / 60 / 24;
            }
        });

        addPlaceholder("stat_time_played", "Time played", new OnlinePlaceholderReplacer<String>(String.class) {
            @Override
            public String getResult(String placeholder, Player player) {
                return TimeUtil.getTime(player.getStatistic(TIME_UNIT));
            }
        });

        // The remaining-time placeholders convert the playtime to seconds according to which
        // statistic was resolved: ticks are divided by 20 (20 ticks per second, so 72000 gives
        // 3600), and minutes are multiplied by 60. The TimeFormat argument picks the unit passed
        // to TimeUtil.getRemaining.
        addOfflinePlaceholder("stat_seconds_played_remaining",
                "Seconds played remaining",
                true, new PlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player player) {
                        long time = player.getStatistic(TIME_UNIT);
                        if (TIME_UNIT.name().equalsIgnoreCase("PLAY_ONE_TICK")) {
                            return TimeUtil.getRemaining((int) (time / 20), TimeFormat.SECONDS);
                        } else {
                            // The long is cast to int after the conversion, so only the int range
                            // reaches TimeUtil.
                            return TimeUtil.getRemaining((int) (time * 60), TimeFormat.SECONDS);
                        }
                    }

                    @Override
                    public String getResult(String placeholder, OfflinePlayer offlinePlayer) {
                        // The offline overload applies the same conversion to the file value. A
                        // missing file gives -1 here, which becomes -60 seconds in the minute
                        // branch and 0 in the tick branch.
                        long time = getOfflinePlayerStatistic(offlinePlayer, TIME_UNIT);
                        if (TIME_UNIT.name().equalsIgnoreCase("PLAY_ONE_TICK")) {
                            return TimeUtil.getRemaining((int) (time / 20), TimeFormat.SECONDS);
                        } else {
                            return TimeUtil.getRemaining((int) (time * 60), TimeFormat.SECONDS);
                        }
                    }
                });

        addOfflinePlaceholder("stat_minutes_played_remaining",
                "Minutes played remaining",
                true, new PlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player player) {
                        long time = player.getStatistic(TIME_UNIT);
                        if (TIME_UNIT.name().equalsIgnoreCase("PLAY_ONE_TICK")) {
                            return TimeUtil.getRemaining((int) (time / 20), TimeFormat.MINUTES);
                        } else {
                            return TimeUtil.getRemaining((int) (time * 60), TimeFormat.MINUTES);
                        }
                    }

                    @Override
                    public String getResult(String placeholder, OfflinePlayer offlinePlayer) {
                        long time = getOfflinePlayerStatistic(offlinePlayer, TIME_UNIT);
                        if (TIME_UNIT.name().equalsIgnoreCase("PLAY_ONE_TICK")) {
                            return TimeUtil.getRemaining((int) (time / 20), TimeFormat.MINUTES);
                        } else {
                            return TimeUtil.getRemaining((int) (time * 60), TimeFormat.MINUTES);
                        }
                    }
                });

        addOfflinePlaceholder("stat_hours_played_remaining",
                "Hours played remaining",
                true, new PlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player player) {
                        long time = player.getStatistic(TIME_UNIT);
                        if (TIME_UNIT.name().equalsIgnoreCase("PLAY_ONE_TICK")) {
                            return TimeUtil.getRemaining((int) (time / 20), TimeFormat.HOURS);
                        } else {
                            return TimeUtil.getRemaining((int) (time * 60), TimeFormat.HOURS);
                        }
                    }

                    @Override
                    public String getResult(String placeholder, OfflinePlayer offlinePlayer) {
                        long time = getOfflinePlayerStatistic(offlinePlayer, TIME_UNIT);
                        if (TIME_UNIT.name().equalsIgnoreCase("PLAY_ONE_TICK")) {
                            return TimeUtil.getRemaining((int) (time / 20), TimeFormat.HOURS);
                        } else {
                            return TimeUtil.getRemaining((int) (time * 60), TimeFormat.HOURS);
                        }
                    }
                });

        addPlaceholder("stat_days_played_remaining", "Seconds played remaining", new OnlinePlaceholderReplacer<String>(String.class) {
            @Override
            public String getResult(String placeholder, Player player) {
                // Has no tick branch: the statistic is always multiplied by 60 before formatting
                // in days, e.g. 1440 gives 86400.
                return TimeUtil.getRemaining(player.getStatistic(TIME_UNIT) * 60, TimeFormat.DAYS);
            }
        });

        // Ratio rounded to two decimals: 7 kills and 3 deaths give 2.333..., times 100 is 233.33,
        // Math.round gives 233, and dividing by 100.0 gives 2.33.
        addOfflinePlaceholder("stat_kd_rounded",
                "Kill Death ratio rounded",
                true, new PlaceholderReplacer<Double>(Double.class) {
                    @Override
                    public Double getResult(String placeholder, OfflinePlayer player) {
                        long kills = 0;
                        kills += getOfflinePlayerStatistic(player, Statistic.MOB_KILLS);
                        kills += getOfflinePlayerStatistic(player, Statistic.PLAYER_KILLS);
                        long deaths = getOfflinePlayerStatistic(player, Statistic.DEATHS);
                        // -1 means there is no readable stats file.
                        if (deaths <= 0L) {
                            return 0.0;
                        }

                        double kd = (double) kills / deaths;
                        return Math.round(kd * 100.0) / 100.0;
                    }

                    @Override
                    public Double getResult(String placeholder, Player player) {
                        // The online path uses int counters and returns 0.0 when deaths is zero,
                        // matching the offline path's output for a player with no deaths.
                        int kills = 0;
                        kills += player.getStatistic(Statistic.MOB_KILLS);
                        kills += player.getStatistic(Statistic.PLAYER_KILLS);
                        int deaths = player.getStatistic(Statistic.DEATHS);
                        if (deaths == 0) {
                            return 0.0;
                        }

                        double kd = (double) kills / deaths;
                        return Math.round(kd * 100.0) / 100.0;
                    }
                });

        // Builds the config after all placeholders are registered. It adds a blank line, a note
        // part, and a blocksmined section holding a blocks string list of six default ore and
        // stone names. The blocksmined and blocks keys together form the blocksmined.blocks path
        // that stat_blocksmined reads.
        generateConfig();
        getConfigBuilder().addEmptyPart();
        getConfigBuilder().addPart("Names: http://minecraft-ids.example/");
        YamlBuilder.YamlSectionPart blocksPart = new YamlBuilder.YamlSectionPart("blocksmined");
        YamlBuilder.YamlStringListPart blocks = new YamlBuilder.YamlStringListPart("blocks");
        blocks.addItem("STONE");
        blocks.addItem("IRON_ORE");
        blocks.addItem("DIAMOND_ORE");
        blocks.addItem("REDSTONE_ORE");
        blocks.addItem("GOLD_ORE");
        blocks.addItem("COAL_ORE");
        blocksPart.addPart(blocks);
        getConfigBuilder().addPart(blocksPart);
    }

    /**
     * Get the offline player statistic
     *
     * @param player    Player
     * @param statistic statistic
     * @return Value
     */
    public long getOfflinePlayerStatistic(OfflinePlayer player, Statistic statistic) {
        // Stats files are looked up in the stats folder of the first world in the server's world
        // list, one file per player named by UUID plus .json.
        File worldFolder = new File(Bukkit.getServer().getWorlds().get(0).getWorldFolder(), "stats");
        File playerStatistics = new File(worldFolder, player.getUniqueId().toString() + ".json");
        if (playerStatistics.exists()) {
            JSONParser parser = new JSONParser();
            JSONObject jsonObject = null;
            // Any read or parse failure returns -1, the same value as a missing file, so callers
            // cannot tell the two apart.
            try (FileReader reader = new FileReader(playerStatistics)) {
                jsonObject = (JSONObject) parser.parse(reader);
            } catch (IOException | ParseException ignored) {
                return -1;
            }
            // Since 1.13 the file keeps the untyped statistics under "stats" and "minecraft:custom",
            // each by its lowercased name, e.g. ANIMALS_BRED gives "minecraft:animals_bred".
            JSONObject stats = (JSONObject) jsonObject.get("stats");
            // If either the stats object or its custom section is absent, custom ends up null and
            // the method returns 0, not -1.
            JSONObject custom = stats != null ? (JSONObject) stats.get("minecraft:custom") : null;
            String statisticNmsName = "minecraft:" + statistic.name().toLowerCase();
            if (custom != null && custom.containsKey(statisticNmsName)) {
                // json-simple parses whole numbers as Long, which is why the cast holds for
                // numeric entries.
                return (Long) custom.get(statisticNmsName);
            } else {
                return 0L;
            }
        } else {
            // File not found
            return -1;
        }
    }

    // This hook and the two below do nothing; registration and config setup all happen in the
    // constructor.
    public void onDisable() {

    }

    public void onDelete() {

    }

    public void onEnable() {

    }

}
