/*
 * Tests the config files written at start, the statistics pack and the RedisBungee pack on a newer
 * and an older server version. Each test builds a TestServer and may write a data file before
 * starting it, so the plug-in loads that file instead of its template. Checks then go through
 * replaced text or through the messages queued on the RedisBungee channel. Sent messages are
 * drained by takeRequests, and the proxy's replies are fed back by answer.
 */
package be.velledex.placeholderapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigStatisticsRedisTest {
    private static final String NEW = "1.16.5-R0.1-SNAPSHOT";
    private static final String OLD = "1.12.2-R0.1-SNAPSHOT";
    /**
     * Plugin messaging channel on which the RedisBungee pack sends its requests and receives the
     * answers.
     */
    private static final String CHANNEL = "RedisBungee";

    @TempDir
    File folder;
    private TestServer server;

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Fails with the path in the message when the plug-in did not write the file, and otherwise
     * loads it as YAML.
     */
    private YamlConfiguration config(String path) {
        File file = new File(server.dataFolder(), path);
        assertTrue(file.isFile(), path + " is written");
        return YamlConfiguration.loadConfiguration(file);
    }

    @Test
    void missingConfigFilesAreWrittenFromTheirTemplates() throws Exception {
        server = new TestServer(NEW, folder);
        // mcMMO is added so its event hook starts and writes its own config next to the pack
        // configs.
        server.addPlugin("mcMMO", "1.5", JavaPlugin.class);
        server.start();

        assertEquals(Arrays.asList("STONE", "IRON_ORE", "DIAMOND_ORE", "REDSTONE_ORE", "GOLD_ORE", "COAL_ORE"),
                config("placeholders/Statistics.yml").getStringList("blocksmined.blocks"));
        assertEquals(100, config("placeholders/RedisBungee.yml").getInt("interval"));
        // The template's onscreen time is 5000.
        assertEquals(5000L, config("eventhooks/mcmmo-levelup.yml").getLong("onscreen-time"));
    }

    @Test
    void configEditedBeforeStartIsWhatTheStatisticsPackSums() throws Exception {
        server = new TestServer(NEW, folder);
        // A name that is no material and an item, which the block statistic rejects, come before
        // the one block, so neither may stop the sum.
        server.writeDataFile("placeholders/Statistics.yml", "blocksmined:\n  blocks:\n  - NO_SUCH_BLOCK\n  - DIAMOND_SWORD\n"
                + "  - COAL_ORE\n");
        // The statistics are set before start. STONE is left out of the edited list, so the sum is
        // COAL_ORE's 3 alone.
        server.player.setStatistic(Statistic.MINE_BLOCK, Material.STONE, 5);
        server.player.setStatistic(Statistic.MINE_BLOCK, Material.COAL_ORE, 3);
        server.start();

        assertEquals("3", server.replace("{stat_blocksmined}"));
    }

    @Test
    void statisticsPackDerivesKillsRatiosPlayTimeAndBlocksFromLiveStatistics() throws Exception {
        server = new TestServer(NEW, folder).start();
        Player player = server.player;
        player.setStatistic(Statistic.MOB_KILLS, 7);
        player.setStatistic(Statistic.PLAYER_KILLS, 3);
        player.setStatistic(Statistic.DEATHS, 4);
        player.setStatistic(Statistic.PLAY_ONE_MINUTE, 1570);
        player.setStatistic(Statistic.MINE_BLOCK, Material.STONE, 5);
        player.setStatistic(Statistic.MINE_BLOCK, Material.COAL_ORE, 3);

        // Kills are 7 mob kills plus 3 player kills, which is 10. Dividing by 4 deaths gives 2.5,
        // and rounding changes nothing.
        assertEquals("10 2.5 2.5", server.replace("{stat_kills} {stat_kd} {stat_kd_rounded}"));
        // 1570 minutes is 26 whole hours and 1 whole day, and 1570 = 1440 + 2 × 60 + 10 gives 1d
        // 2h 10m.
        assertEquals("1570 26 1 1d 2h 10m", server.replace(
                "{stat_minutes_played} {stat_hours_played} {stat_days_played} {stat_time_played}"));
        // The remaining parts are 1570 mod 60 = 10 minutes, 26 mod 24 = 2 hours, and the 1 day as
        // it is.
        assertEquals("10 2 1", server.replace("{stat_minutes_played_remaining} {stat_hours_played_remaining}"
                + " {stat_days_played_remaining}"));
        // The default list holds both blocks.
        assertEquals("3 8", server.replace("{stat_blocksmined_coal_ore} {stat_blocksmined}"));

        // Kills are now 7 against 3 deaths: 7 / 3 = 2.333…, which rounds to two places as 2.33.
        player.setStatistic(Statistic.PLAYER_KILLS, 0);
        player.setStatistic(Statistic.DEATHS, 3);
        assertEquals("2.33", server.replace("{stat_kd_rounded}"));
        // With no deaths the ratio comes out as 0.0.
        player.setStatistic(Statistic.DEATHS, 0);
        assertEquals("0.0", server.replace("{stat_kd_rounded}"));
    }

    @Test
    void statisticsPackReadsOfflinePlayersFromTheFirstWorldsStatsFile() throws Exception {
        server = new TestServer(NEW, folder).start();
        // The stats file sits in the first world's folder under stats, named by the player's UUID,
        // in the JSON layout of the newer versions.
        File stats = new File(server.world.getWorldFolder(), "stats/" + server.player.getUniqueId() + ".json");
        Files.createDirectories(stats.getParentFile().toPath());
        String json = "{\"stats\": {\"minecraft:custom\": {\"minecraft:animals_bred\": 12}}, \"DataVersion\": 2586}";
        Files.write(stats.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Once offline, the player's statistic can only come from that file.
        server.server.removePlayer(server.player);

        assertEquals("12", PlaceholderPlugin.replacePlaceholders(server.player, "{stat_animalsbred}"));
        // A player with no stats file gets -1.
        assertEquals("-1", PlaceholderPlugin.replacePlaceholders(new OfflinePlayer(UUID.randomUUID(), "Alex"),
                "{stat_animalsbred}"));
    }

    @Test
    void statisticsPackDoesNotLoadOn1_12_2() throws Exception {
        server = new TestServer(OLD, folder).start();

        // On the older version the pack does not load: its key stays literal and no Statistics.yml
        // is written.
        assertEquals("{stat_kills}", server.replace("{stat_kills}"));
        assertFalse(new File(server.dataFolder(), "placeholders/Statistics.yml").exists());
    }

    @Test
    void redisBungeeRegistersNoChannelOn1_16_5() throws Exception {
        server = new TestServer(NEW, folder).start();
        Plugin plugin = server.server.getPluginManager().getPlugin("PlaceholderCore");

        // On the newer version the pack never registers the outgoing channel.
        assertFalse(server.server.getMessenger().isOutgoingChannelRegistered(plugin, CHANNEL));
        // Without a client, a count is 0 and no request is sent.
        assertEquals("0", server.replace("{redisbungeecount@RedisHub}"));
        // Gives any request sent in the background time to reach the messenger before checking
        // that none was sent.
        Thread.sleep(200);
        assertTrue(server.server.getMessenger().takeSentMessages(CHANNEL).isEmpty());
    }

    @Test
    void redisBungeePackAsksTheProxyCachesItsAnswersAndRefreshesEveryInterval() throws Exception {
        // The older version, with a refresh interval of 2 written before start.
        server = new TestServer(OLD, folder);
        server.writeDataFile("placeholders/RedisBungee.yml", "interval: 2\n");
        server.start();
        List<String> requests = new ArrayList<>();

        // The first read has nothing cached, so it gives 0 and sends a request for ALL.
        assertEquals("0", server.replace("{redisbungeecount}"));
        TestServer.await(() -> takeRequests(requests).contains("ALL"));
        answer("ALL", 42);
        // The answer is cached, so the next read gives it without waiting.
        assertEquals("42", server.replace("{redisbungeecount}"));

        // The server name is this test's own, as the cache outlives the test.
        assertEquals("0", server.replace("{redisbungeecount@RedisLobby}"));
        // The request carries the server name in lower case.
        TestServer.await(() -> takeRequests(requests).contains("redislobby"));
        answer("redislobby", 7);
        assertEquals("7", server.replace("{redisbungeecount@RedisLobby}"));

        // Clearing the list and waiting for both names again shows that every server asked for is
        // asked again on each interval.
        requests.clear();
        TestServer.await(() -> takeRequests(requests).containsAll(Arrays.asList("ALL", "redislobby")));
    }

    /** Adds the servers of the PlayerCount requests sent since the last call, and returns all so far. */
    private List<String> takeRequests(List<String> requests) {
        // takeSentMessages empties the queue, so each request is read once. A request is the
        // PlayerCount subchannel followed by the server name.
        for (byte[] message : server.server.getMessenger().takeSentMessages(CHANNEL)) {
            try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
                assertEquals("PlayerCount", in.readUTF());
                requests.add(in.readUTF());
            } catch (IOException ex) {
                throw new AssertionError(ex);
            }
        }
        return requests;
    }

    /** Plays the proxy's answer to a PlayerCount request. */
    private void answer(String serverName, int count) throws IOException {
        // The reply repeats the subchannel and server name and then adds the count as an int. It
        // is dispatched as if it came in through the online player.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeUTF("PlayerCount");
        out.writeUTF(serverName);
        out.writeInt(count);
        server.server.getMessenger().dispatchIncomingMessage(server.player, CHANNEL, buffer.toByteArray());
    }
}
