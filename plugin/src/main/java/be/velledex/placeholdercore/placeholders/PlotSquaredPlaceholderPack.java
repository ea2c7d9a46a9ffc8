/*
 * Provides ten string placeholders backed by one shared, static PlotAPI. onEnable creates that API
 * from the owning plugin. Each placeholder's replacer forwards the online player to a private
 * helper, and the helper queries the API and returns text, usually "" when there is no data. The
 * helpers for X, Y, world, helpers and alias call plotAPI without a null check, so they expect
 * onEnable or setPlotAPI to have run first. The count, has-plot, rights and owner helpers return
 * "" while plotAPI is null.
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

import com.intellectualcrafters.plot.api.PlotAPI;
import com.intellectualcrafters.plot.object.Plot;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

@ModuleName("PlotSquared")
@ModuleVersion("1.0.1")
@ModuleAuthor("Velledex")
@ModuleDescription("PlotSquared placeholders")
@ModulePermalink("www.spigotmc.org/resources/plotsquared.1177/")
@ModuleConstraints({@ModuleConstraint(type = ModuleConstraint.ContraintType.PLUGIN, value = "PlotSquared")})
public class PlotSquaredPlaceholderPack extends PlaceholderPack {

    // Because the field is static, every instance of the pack shares one PlotAPI. It stays null
    // until onEnable or setPlotAPI assigns it.
    private static PlotAPI plotAPI = null;

    public PlotSquaredPlaceholderPack(Plugin plugin) {
        super(plugin, 1);
        // Each replacer below ignores the placeholder text and passes only the online player to
        // its helper, so a result is changed by editing the helper, not the replacer.
        addPlaceholder("plotsquared_currentplot_alias", "PlotSquared current plot alias",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getCurrentPlot(onlinePlayer);
                    }
                });

        addPlaceholder("plotsquared_currentplot_owner", "PlotSquared current plot owner",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getCurrentPlotOwner(onlinePlayer);
                    }
                });

        addPlaceholder("plotsquared_currentplot_helpers",
                "PlotSquared current plot amount of helpers",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getCurrentPlotHelpers(onlinePlayer);
                    }
                });
        addPlaceholder("plotsquared_currentplot_x", "PlotSquared current plot X value",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getCurrentPlotX(onlinePlayer);
                    }
                });
        addPlaceholder("plotsquared_currentplot_y", "PlotSquared current plot Y value",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getCurrentPlotY(onlinePlayer);
                    }
                });
        addPlaceholder("plotsquared_currentplot_world", "PlotSquared current plot world name",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getCurrentPlotWorld(onlinePlayer);
                    }
                });

        addPlaceholder("plotsquared_has_plot", "PlotSquared has a plot name",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return hasPlot(onlinePlayer);
                    }
                });

        addPlaceholder("plotsquared_has_build_rights", "PlotSquared has build rights",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return hasRights(onlinePlayer);
                    }
                });

        addPlaceholder("plotsquared_plot_count", "PlotSquared plot count",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getPlotCount(onlinePlayer);
                    }
                });

        addPlaceholder("plotsquared_allowed_plot_count", "PlotSquared allowed plot count",
                new OnlinePlaceholderReplacer<String>(String.class) {
                    @Override
                    public String getResult(String placeholder, Player onlinePlayer) {
                        return getAllowedPlotCount(onlinePlayer);
                    }
                });
    }

    // Looks up the plot only after isInPlot confirms the player is in one. It returns the x of the
    // plot's id as text, so an id with x 3 gives "3". Being outside any plot, or getting a null
    // plot, gives "".
    private String getCurrentPlotX(Player player) {
        if (plotAPI.isInPlot(player)) {
            Plot plot = plotAPI.getPlot(player);
            if (plot == null) {
                return "";
            }
            return String.valueOf(plot.getId().x);
        } else {
            return "";
        }
    }

    private String getCurrentPlotY(Player player) {
        if (plotAPI.isInPlot(player)) {
            Plot plot = plotAPI.getPlot(player);
            if (plot == null) {
                return "";
            }
            // The value is the y of the plot id, a grid coordinate, not the player's block height.
            return String.valueOf(plot.getId().y);
        } else {
            return "";
        }
    }

    private String getCurrentPlotWorld(Player player) {
        if (plotAPI.isInPlot(player)) {
            Plot plot = plotAPI.getPlot(player);
            if (plot == null) {
                return "";
            }
            // The world name is read from the first entry of getAllCorners, so the plot must
            // report at least one corner.
            return plot.getAllCorners().get(0).getWorld();
        } else {
            return "";
        }
    }

    private String getCurrentPlotHelpers(Player player) {
        if (plotAPI.isInPlot(player)) {
            Plot plot = plotAPI.getPlot(player);
            if (plot == null) {
                return "";
            }
            // Only the trusted collection is null-checked. The result is trusted plus members, so
            // 2 trusted and 3 members gives "5".
            if (plot.getTrusted() != null) {
                return String.valueOf(plot.getTrusted().size() + plot.getMembers().size());
            }
            return "";
        } else {
            return "";
        }
    }

    // Returns the alias only when the player is in a plot that has settings and a non-null alias.
    // Every other path falls through to the final "".
    private String getCurrentPlot(Player player) {
        if (plotAPI.isInPlot(player)) {
            Plot plot = plotAPI.getPlot(player);
            if (plot == null) {
                return "";
            }
            if (plot.getSettings() == null) {
                return "";
            }
            if (plot.getSettings().getAlias() != null) {
                return plot.getSettings().getAlias();
            }
        }
        return "";
    }

    private String getPlotCount(Player player) {
        if (plotAPI != null) {
            // Counts only the player's plots in the world they are standing in now, so the value
            // can change when they switch worlds.
            return String.valueOf(plotAPI.getPlayerPlotCount(player.getWorld(), player));
        } else {
            return "";
        }
    }

    private String getAllowedPlotCount(Player player) {
        if (plotAPI != null) {
            return String.valueOf(plotAPI.getAllowedPlots(player));
        } else {
            return "";
        }
    }

    private String hasPlot(Player player) {
        if (plotAPI != null) {
            // Like plot_count, this checks ownership only in the player's current world. The Yes
            // and No texts start with & formatting codes.
            if (plotAPI.hasPlot(player.getWorld(), player)) {
                return "&aYes";
            } else {
                return "&cNo";
            }
        } else {
            return "";
        }
    }

    private String hasRights(Player player) {
        try {
            // getPlot is called twice here, once for the null check and once for isAdded. The
            // player has build rights when their UUID is added to the plot at their location. Any
            // exception during these calls becomes "".
            if (plotAPI != null && plotAPI.getPlot(player) != null) {
                if (!plotAPI.getPlot(player).isAdded(player.getUniqueId())) {
                    return "&cNo";
                } else {
                    return "&aYes";
                }
            } else {
                return "";
            }
        } catch (Exception ex) {
            return "";
        }
    }

    private String getCurrentPlotOwner(Player player) {
        try {
            if (plotAPI != null && plotAPI.getPlot(player) != null) {
                // The owner shown is the first UUID returned by toArray on the owners collection,
                // resolved to a name through Bukkit.getOfflinePlayer. With several owners, the one
                // chosen depends on the collection's iteration order.
                if (plotAPI.getPlot(player).getOwners() != null
                        && plotAPI.getPlot(player).getOwners().size() > 0) {
                    // This inner catch returns "" if the array is empty when it is read. The outer
                    // catch of Throwable turns any other failure into "".
                    try {
                        return Bukkit
                                .getOfflinePlayer(
                                        (UUID) plotAPI.getPlot(player).getOwners().toArray()[0])
                                .getName();
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        return "";
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Throwable ex) {
            return "";
        }
    }

    // Neither onDisable nor onDelete clears the static plotAPI, so it keeps the last instance that
    // was set.
    @Override
    public void onDisable() {

    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onEnable() {
        // getPlugin() must be a JavaPlugin, or this cast throws. The new PlotAPI replaces the
        // shared static one for every instance.
        setPlotAPI(new PlotAPI((JavaPlugin) getPlugin()));
    }

    /**
     * @return the plotAPI
     */
    public static PlotAPI getPlotAPI() {
        return plotAPI;
    }

    /**
     * @param plotAPI the plotAPI to set
     */
    public static void setPlotAPI(PlotAPI plotAPI) {
        PlotSquaredPlaceholderPack.plotAPI = plotAPI;
    }
}
