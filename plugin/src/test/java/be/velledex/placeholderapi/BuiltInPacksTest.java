/*
 * Tests the packs that come with the plug-in. Most tests start a TestServer on the newer server
 * version in a fresh temporary folder, pass braced keys through its replace method and compare the
 * text that comes back. The health bar test calls HealthBarUtils directly and starts no server.
 * Any server a test starts is stopped after it.
 */
package be.velledex.placeholderapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import be.velledex.placeholdercore.placeholders.HealthBarUtils;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuiltInPacksTest {
    private static final String HEART = "\u2764";
    private static final String FIVE_HEARTS = HEART + HEART + HEART + HEART + HEART;

    @TempDir
    File folder;
    private TestServer server;

    /**
     * Guarded because the health bar test never starts a server, so the field stays null there.
     */
    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private TestServer start() throws Exception {
        server = new TestServer("1.16.5-R0.1-SNAPSHOT", folder).start();
        return server;
    }

    @Test
    void exactKeyMatchesInAnyCaseAndUnknownNameStays() throws Exception {
        start();

        // The key matches whatever its case, while a key that no pack knows is left in the text
        // exactly as written.
        assertEquals(System.getProperty("java.version") + " {nosuch}", server.replace("{JAVA_VERSION} {nosuch}"));
    }

    @Test
    void onlineOnlyKeyStaysForOfflinePlayerWhileJavaPackResolvesForBoth() throws Exception {
        start();
        String text = "{java_version}|{java_home}|{java_vendor}|{java_vendor_url}|{rotation}";
        String properties = System.getProperty("java.version") + "|" + System.getProperty("java.home") + "|"
                + System.getProperty("java.vendor") + "|" + System.getProperty("java.vendor.url") + "|";

        assertEquals(properties + "180", server.replace(text));

        // Removing the player leaves it offline, so the next call goes through the static entry
        // point with the same player object. The Java keys need no player and still resolve, while
        // the rotation key stays literal.
        server.server.removePlayer(server.player);

        assertEquals(properties + "{rotation}", PlaceholderPlugin.replacePlaceholders(server.player, text));
    }

    @Test
    void nullValueBecomesEmptyText() throws Exception {
        start();
        String url = System.getProperty("java.vendor.url");
        try {
            // A cleared property reads as null, which comes out as empty text. The finally block
            // puts the old value back so later tests still see it.
            System.clearProperty("java.vendor.url");

            assertEquals("[]", server.replace("[{java_vendor_url}]"));
        } finally {
            if (url != null) {
                System.setProperty("java.vendor.url", url);
            }
        }
    }

    @Test
    void compassPackShowsHeadingAroundPlayersYaw() throws Exception {
        start();

        assertEquals("180", server.replace("{rotation}"));
        // At rotation 180 the centre heading S sits inside colour codes, with SE and SW on either
        // side.
        assertEquals("SE ---- \u00A72[\u00A7fS\u00A72]\u00A7f ---- SW", server.replace("{compass}"));

        // A yaw of -90 reads as rotation 90, so the centre moves to E and the sides move to NE and
        // SE.
        server.player.teleport(new Location(server.world, 0.5, 64, 0.5, -90, 0));

        assertEquals("90", server.replace("{rotation}"));
        assertEquals("NE ---- \u00A72[\u00A7fE\u00A72]\u00A7f ---- SE", server.replace("{compass}"));
    }

    @Test
    void effectsPackGivesEachActiveEffectByIndexFromOne() throws Exception {
        start();

        assertEquals("0", server.replace("{effects_count}"));

        // SPEED has amplifier 1 and is not ambient; JUMP has duration 200 and is ambient. The
        // order in which they are added is the order of the indexes.
        server.player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1, false));
        server.player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200, 0, true));

        assertEquals("2", server.replace("{effects_count}"));
        assertEquals("SPEED|JUMP", server.replace("{effects_name:1}|{effects_name:2}"));
        assertEquals("1", server.replace("{effects_amplifier:1}"));
        assertEquals("200", server.replace("{effects_duration:2}"));
        assertEquals("true", server.replace("{effects_isambient:2}"));
        assertEquals("false", server.replace("{effects_isinstant:1}"));
        // The expected value is read from the effect type itself, not written as a literal.
        assertEquals(String.valueOf(PotionEffectType.SPEED.getDurationModifier()),
                server.replace("{effects_durationmodified:1}"));
        // An index past the count, one that is not a number, and 0 all give empty text, because
        // indexes start at 1.
        assertEquals("[][][]", server.replace("[{effects_name:9}][{effects_name:x}][{effects_name:0}]"));
        // A missing index also gives empty text, and the key still matches when written in upper
        // case.
        assertEquals("[][]", server.replace("[{effects_name:}][{EFFECTS_DURATION:}]"));
    }

    @Test
    void soundPackRendersEmptyAndPlaysSoundOnNextTick() throws Exception {
        start();
        Player player = server.player;

        // The key renders as nothing, and the sound is played afterwards, so the test polls until
        // it shows up.
        assertEquals("ab", server.replace("a{sound_entity_player_levelup}b"));

        TestServer.await(() -> !player.getPlayedSounds().isEmpty());
        List<Player.PlayedSound> sounds = player.getPlayedSounds();
        assertEquals(1, sounds.size());
        assertEquals(Sound.ENTITY_PLAYER_LEVELUP, sounds.get(0).sound);
        assertEquals(30f, sounds.get(0).volume);
        assertEquals(30f, sounds.get(0).pitch);
    }

    @Test
    void healthBarShowsOneHeartPerTwoMaxHealthRoundingFilledUp() {
        // Max health 20 gives ten hearts; health 10 fills five of them in the first colour and
        // leaves five in the second.
        assertEquals("\u00A74" + FIVE_HEARTS + "\u00A77" + FIVE_HEARTS, HealthBarUtils.getHealthBar(10, 20));
        // Max health 7 gives three hearts, and health 1 rounds up to one filled heart, which
        // leaves two unfilled.
        assertEquals("\u00A74" + HEART + "\u00A77" + HEART + HEART, HealthBarUtils.getHealthBar(1, 7));
    }
}
