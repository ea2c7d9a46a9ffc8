/*
 * Tests the packs that read another plug-in's data. Each test adds that plug-in under a given name
 * and version, starts the server, fills the plug-in's records, and compares replaced text for
 * online, offline and unknown players. Without the plug-in, or with a Factions version the pack
 * rejects, the keys stay literal while the built-in rotation key still resolves. Factions records
 * and the board live in static state, so both are cleared after every test.
 */
package be.velledex.placeholderapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.UUID;

import com.hmmcrunchy.thirst.Thirst;
import com.intellectualcrafters.plot.object.Plot;
import com.intellectualcrafters.plot.object.PlotId;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.onarandombox.MultiverseCore.MultiverseCore;
import com.plotsquared.bukkit.BukkitMain;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The packs that read another plug-in, tried through {@link PlaceholderPlugin#replacePlaceholders}
 * on the running plug-in with that plug-in's stand-in on the server, and without it.
 */
class OutsidePluginPacksTest {
    private static final String SERVER_VERSION = "1.16.5-R0.1-SNAPSHOT";

    @TempDir
    File folder;
    private TestServer server;

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
        }
        // Factions keeps its players and board statically, so they must be emptied or they carry
        // into the next test.
        FPlayers.i.clear();
        Board.clear();
    }

    /**
     * Builds a Factions record with faction, power and last standing place, registers it, and
     * returns it so a test can set more fields.
     */
    private static FPlayer record(OfflinePlayer player, Faction faction, double power, FLocation stoodAt) {
        FPlayer record = new FPlayer(player.getUniqueId(), player.getName());
        record.setFaction(faction);
        record.setPower(power);
        record.setLastStoodAt(stoodAt);
        FPlayers.i.add(record);
        return record;
    }

    @Test
    void factionsOneAnswersFromItsRecordsForOnlineOfflineAndUnknownPlayers() throws Exception {
        server = new TestServer(SERVER_VERSION, folder);
        server.addPlugin("Factions", "1.6.9.5", JavaPlugin.class);
        server.start();
        // The first faction is open, and the second is peaceful, so each flag shows true for one
        // faction and false for the other.
        Faction knights = new Faction("1", "Knights");
        knights.setOpen(true);
        Faction pirates = new Faction("2", "Pirates");
        pirates.setPeaceful(true);
        FLocation piratesLand = new FLocation("world", 0, 0);
        FLocation knightsLand = new FLocation("world", 5, 5);
        // The first faction claims three chunks and the second claims one.
        Board.setFactionAt(pirates, piratesLand);
        Board.setFactionAt(knights, knightsLand);
        Board.setFactionAt(knights, new FLocation("world", 5, 6));
        Board.setFactionAt(knights, new FLocation("world", 6, 5));
        // The main player belongs to the first faction but last stood on the second faction's
        // chunk, which makes that the location faction.
        FPlayer steve = record(server.player, knights, 7.75, piratesLand);
        steve.setPowerBoost(2.5);
        steve.setTitle("Sir");
        OfflinePlayer alex = new OfflinePlayer(UUID.randomUUID(), "Alex");
        // The offline player is made known to the server, so its name and records can be found.
        server.server.addOfflinePlayer(alex);
        record(alex, knights, 4.0, knightsLand);
        // This online player gives the second faction a member to name as leader and a power of
        // 6.0.
        record(server.join("Blackbeard", 200.5), pirates, 6.0, piratesLand);

        // The land counts are the 3 and 1 claimed chunks, and each faction's leader is one of its
        // online members.
        assertEquals("Knights|Pirates|3|1|Steve|Blackbeard", server.replace("{factionsone_faction_name}|"
                + "{factionsone_locationfaction_name}|{factionsone_faction_landcount}|"
                + "{factionsone_locationfaction_landcount}|{factionsone_faction_leadername}|"
                + "{factionsone_locationfaction_leadername}"));
        // Faction power sums the members, 7.75 + 4.0 = 11.75. Max power sums 12.5 + 10.0 = 22.5.
        // Rounding gives 12 and 23.
        assertEquals("11.75|22.5|12|23|11.75|6.0", server.replace("{factionsone_power}|{factionsone_maxpower}|"
                + "{factionsone_power_rounded}|{factionsone_maxpower_rounded}|{factionsone_faction_power}|"
                + "{factionsone_locationfaction_power}"));
        assertEquals("true|false|false|true", server.replace("{factionsone_faction_isopen}|"
                + "{factionsone_locationfaction_isopen}|{factionsone_faction_ispeaceful}|"
                + "{factionsone_locationfaction_ispeaceful}"));
        String warZone = "{factionsone_faction_iswarzone}|{factionsone_locationfaction_iswarzone}";
        assertEquals("false|false", server.replace(warZone));
        // Only the second faction becomes a war zone, so only the location faction's flag changes.
        pirates.setWarZone(true);
        assertEquals("false|true", server.replace(warZone));
        // Player max power 12.5 is the 10.0 shown for a player without a boost plus the 2.5 boost,
        // and 7.75 rounds to 8. The name-and-tag key gives the faction name, a space and the
        // player name.
        assertEquals("Steve|Sir|7.75|12.5|8|Knights Steve", server.replace("{factionsone_player_name}|"
                + "{factionsone_player_title}|{factionsone_player_power}|{factionsone_player_maxpower}|"
                + "{factionsone_player_power_rounded}|{factionsone_player_nameandtag}"));

        // Offline, Alex stands on his own land; the leader is the faction's first online member.
        assertEquals("Knights|Knights|3|Steve|11.75|Alex|4.0|10.0", PlaceholderPlugin.replacePlaceholders(alex,
                "{factionsone_faction_name}|{factionsone_locationfaction_name}|"
                        + "{factionsone_locationfaction_landcount}|{factionsone_faction_leadername}|"
                        + "{factionsone_power}|{factionsone_player_name}|{factionsone_player_power}|"
                        + "{factionsone_player_maxpower}"));

        // A player Factions has no record of, online and then offline, gets the pack's fallbacks.
        Player newcomer = server.join("Newcomer", 200.5);
        String unknown = "{factionsone_faction_name}|{factionsone_locationfaction_name}|"
                + "{factionsone_faction_landcount}|{factionsone_locationfaction_landcount}|{factionsone_power}|"
                + "{factionsone_power_rounded}|{factionsone_faction_isopen}|{factionsone_player_name}|"
                + "{factionsone_player_title}|{factionsone_player_power}|{factionsone_player_power_rounded}";
        // Without a record, names and titles are empty, counts and rounded values are 0, power is
        // 0.0 and the flag is false, whether the player is online or offline.
        assertEquals("||0|0|0.0|0|false|||0.0|0", PlaceholderPlugin.replacePlaceholders(newcomer, unknown));
        server.server.removePlayer(newcomer);
        assertEquals("||0|0|0.0|0|false|||0.0|0", PlaceholderPlugin.replacePlaceholders(newcomer, unknown));
    }

    @Test
    void factionsPackStaysUnloadedWithFactionsOfAnotherVersion() throws Exception {
        server = new TestServer(SERVER_VERSION, folder);
        // Factions is present but at a version the pack rejects, so the pack stays unloaded.
        server.addPlugin("Factions", "2.8.0", JavaPlugin.class);
        server.start();
        record(server.player, new Faction("1", "Knights"), 5.0, null);

        assertEquals("{factionsone_faction_name} {factionsone_player_name} 180",
                server.replace("{factionsone_faction_name} {factionsone_player_name} {rotation}"));
    }

    @Test
    void packsStayUnloadedWithoutTheirPluginWhileTheOthersGoOn() throws Exception {
        server = new TestServer(SERVER_VERSION, folder).start();
        // The Factions record is there, but without the Factions plug-in nothing reads it.
        record(server.player, new Faction("1", "Knights"), 5.0, null);

        String text = "{factionsone_faction_name} {mv_worldalias} {playerpoints} {playerpoints_balance} "
                + "{plotsquared_currentplot_alias} {plotsquared_has_plot} {plotsquared_plot_count} {thirst_thirst}";
        // Every outside key stays literal, while the rotation key still resolves.
        assertEquals(text + " 180", server.replace(text + " {rotation}"));
    }

    @Test
    void multiverseAliasFollowsThePlayerToAnotherWorld() throws Exception {
        server = new TestServer(SERVER_VERSION, folder);
        MultiverseCore multiverse = server.addPlugin("Multiverse-Core", "2.5.0", MultiverseCore.class);
        server.start();
        World nether = new World("world_nether", new File(folder, "world_nether"));
        server.server.addWorld(nether);
        // Each world gets its own alias, and the key gives the alias of the world the player is
        // in.
        multiverse.getMVWorldManager().addWorld(server.world, "Overworld");
        multiverse.getMVWorldManager().addWorld(nether, "The Nether");

        assertEquals("Overworld", server.replace("{mv_worldalias}"));

        server.player.teleport(new Location(nether, 8, 70, 8, 0, 0));
        assertEquals("The Nether", server.replace("{mv_worldalias}"));
    }

    @Test
    void playerPointsGivesThePlayersBalance() throws Exception {
        server = new TestServer(SERVER_VERSION, folder);
        PlayerPoints points = server.addPlugin("PlayerPoints", "2.1.3", PlayerPoints.class);
        server.start();
        points.getAPI().set(server.player.getUniqueId(), 250);
        // A second account with another balance shows that the player's own UUID is what gets
        // looked up.
        points.getAPI().set(UUID.randomUUID(), 7);

        assertEquals("250 250", server.replace("{playerpoints} {playerpoints_balance}"));
    }

    @Test
    void plotSquaredDescribesThePlotThePlayerStandsIn() throws Exception {
        server = new TestServer(SERVER_VERSION, folder);
        BukkitMain plotSquared = server.addPlugin("PlotSquared", "3.5.0", BukkitMain.class);
        server.start();
        UUID steve = server.player.getUniqueId();
        // This plot spans -10 to 10 and contains the player's spawn. The other two plots show how
        // the count works.
        Plot home = new Plot(new PlotId(2, 3), "world", -10, -10, 10, 10);
        home.getSettings().setAlias("Home");
        home.getOwners().add(steve);
        home.getTrusted().add(UUID.randomUUID());
        home.getTrusted().add(UUID.randomUUID());
        for (int i = 0; i < 3; i++) {
            home.getMembers().add(UUID.randomUUID());
        }
        plotSquared.addPlot(home);
        Plot other = new Plot(new PlotId(4, 4), "world", 40, 40, 60, 60);
        other.getOwners().add(steve);
        plotSquared.addPlot(other);
        Plot elsewhere = new Plot(new PlotId(1, 1), "world_nether", -10, -10, 10, 10);
        elsewhere.getOwners().add(steve);
        plotSquared.addPlot(elsewhere);
        plotSquared.setAllowedPlots(steve, 4);

        // Helpers are 2 trusted plus 3 members, which is 5. X and y come from the plot id. The yes
        // text keeps its raw colour code. The count is 2 because the plot in the other world is
        // not counted.
        assertEquals("Home|Steve|5|2|3|world|&aYes|&aYes|2|4", server.replace("{plotsquared_currentplot_alias}|"
                + "{plotsquared_currentplot_owner}|{plotsquared_currentplot_helpers}|{plotsquared_currentplot_x}|"
                + "{plotsquared_currentplot_y}|{plotsquared_currentplot_world}|{plotsquared_has_plot}|"
                + "{plotsquared_has_build_rights}|{plotsquared_plot_count}|{plotsquared_allowed_plot_count}"));

        // Outside every plot the current-plot keys go empty, while has_plot still says yes.
        server.player.teleport(new Location(server.world, 100.5, 64, 100.5, 0, 0));
        assertEquals("||||||&aYes", server.replace("{plotsquared_currentplot_alias}|"
                + "{plotsquared_currentplot_owner}|{plotsquared_currentplot_helpers}|{plotsquared_currentplot_x}|"
                + "{plotsquared_currentplot_y}|{plotsquared_currentplot_world}|{plotsquared_has_plot}"));
    }

    @Test
    void thirstGivesThePlayersThirstLevel() throws Exception {
        server = new TestServer(SERVER_VERSION, folder);
        Thirst thirst = server.addPlugin("Thirst", "1.4", Thirst.class);
        server.start();
        thirst.setThirst(server.player, 17);

        assertEquals("17", server.replace("{thirst_thirst}"));
    }
}
