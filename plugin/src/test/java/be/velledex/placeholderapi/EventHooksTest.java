/*
 * Tests the event hooks, which turn on for a player when a plug-in event fires and serve that
 * event's data through their keys. A hook turns off after its onscreen time, or on the PlotSquared
 * leave event. Each test builds a server with mcMMO, PlotSquared or neither, and may write a hook
 * config before start. It then fires events through the plugin manager and checks isEnabled and
 * the replaced text per player.
 */
package be.velledex.placeholderapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.velledex.placeholderapi.internal.eventhooks.BaseEventHook;

import com.gmail.nossr50.datatypes.experience.XPGainReason;
import com.gmail.nossr50.datatypes.party.Party;
import com.gmail.nossr50.datatypes.player.McMMOPlayer;
import com.gmail.nossr50.datatypes.skills.AbilityType;
import com.gmail.nossr50.datatypes.skills.SkillType;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelDownEvent;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;
import com.gmail.nossr50.events.party.McMMOPartyLevelUpEvent;
import com.gmail.nossr50.util.player.UserManager;
import com.plotsquared.bukkit.BukkitMain;
import com.plotsquared.bukkit.events.PlayerEnterPlotEvent;
import com.plotsquared.bukkit.events.PlayerLeavePlotEvent;

import java.io.File;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventHooksTest {
    /** Every key of the level-up hook that comes from the event or from mcMMO's data. */
    private static final String LEVEL_UP = "{mcmmo-levelup_levelsgained}|{mcmmo-levelup_skilllevel}"
            + "|{mcmmo-levelup_skill_name}|{mcmmo-levelup_xpgainreason}|{mcmmo-levelup_skill_maxlevel}"
            + "|{mcmmo-levelup_skill_xpmodifier}|{mcmmo-levelup_skill_pveenabled}|{mcmmo-levelup_skill_ability_name}"
            + "|{mcmmo-levelup_skill_ability_cooldown}|{mcmmo-levelup_skill_ability_maxlength}"
            + "|{mcmmo-levelup_skill_ability_abilityon}|{mcmmo-levelup_skill_level}"
            + "|{mcmmo-levelup_skill_xplevel}|{mcmmo-levelup_skill_xptolevel}|{mcmmo-levelup_skill_xplevel_raw}";
    /**
     * What LEVEL_UP gives while the hook is off for a player: 0 for counts, empty text for names,
     * false for the flag, and 0.0 for the modifier and the raw XP.
     */
    private static final String LEVEL_UP_DEFAULTS = "0|0|||0|0.0|false||0|0||0|0|0|0.0";

    @TempDir
    File folder;
    private TestServer server;

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
        }
        // mcMMO's UserManager is reached statically, so tracked profiles would otherwise carry
        // into the next test.
        UserManager.clearAll();
    }

    /**
     * Returns the server unstarted, so a test can write hook configs before start.
     */
    private TestServer newServer(boolean mcMMO, boolean plotSquared) {
        server = new TestServer("1.16.5-R0.1-SNAPSHOT", folder);
        if (mcMMO) {
            server.addPlugin("mcMMO", "1.5.0", JavaPlugin.class);
        }
        if (plotSquared) {
            server.addPlugin("PlotSquared", "3.5.0", BukkitMain.class);
        }
        return server;
    }

    /**
     * Fires the event through the plugin manager, so the listeners the hooks registered receive
     * it.
     */
    private void call(Event event) {
        server.server.getPluginManager().callEvent(event);
    }

    /**
     * Gives max level 1000, XP modifier 1.5, and an ability whose on-message is the second string,
     * with cooldown 240 and max length 30.
     */
    private static SkillType mining() {
        return new SkillType("Mining", 1000, 1.5,
                new AbilityType("Super Breaker", "Breaker on", "Breaker off", "Breaker ready", 240, 30));
    }

    @Test
    void plotSquaredHookIsOnWhileThePlayerIsInAPlot() throws Exception {
        newServer(false, true).start();
        Player other = server.join("Alex", 0.5);
        BaseEventHook hook = PlaceholderPlugin.getEventHook("plotsquared-plot");

        // The plot itself is null; only the player matters to the hook.
        call(new PlayerEnterPlotEvent(server.player, null));
        assertTrue(hook.isEnabled(server.player));
        assertFalse(hook.isEnabled(other));

        call(new PlayerLeavePlotEvent(server.player, null));
        assertFalse(hook.isEnabled(server.player));
    }

    @Test
    void hooksStartOnlyWithTheirPluginOnTheServer() throws Exception {
        newServer(false, false).start();

        // Without their plug-ins no hook is created, so every lookup returns null.
        assertNull(PlaceholderPlugin.getEventHook("plotsquared-plot"));
        assertNull(PlaceholderPlugin.getEventHook("mcmmo-levelup"));
        assertNull(PlaceholderPlugin.getEventHook("mcmmo-leveldown"));
        assertNull(PlaceholderPlugin.getEventHook("mcmmo-partylevelup"));
        // The event still fires, but with no hook listening the keys stay literal.
        call(new McMMOPlayerLevelUpEvent(server.player, mining(), 2, 15, XPGainReason.PVE));
        assertEquals("{mcmmo-levelup_levelsgained} {mcmmo-leveldown_levelslost}",
                server.replace("{mcmmo-levelup_levelsgained} {mcmmo-leveldown_levelslost}"));
    }

    @Test
    void levelUpShowsWhatTheEventCarriedToThatPlayerOnly() throws Exception {
        newServer(true, false).start();
        Player other = server.join("Alex", 0.5);
        SkillType mining = mining();
        McMMOPlayer data = new McMMOPlayer(server.player);
        // The profile holds skill level 16, raw XP 240.5 and 1020 XP to the next level. The
        // xplevel key shows the raw value cut to 240.
        data.setSkill(mining, 16, 240.5F, 1020);
        UserManager.track(data);
        BaseEventHook hook = PlaceholderPlugin.getEventHook("mcmmo-levelup");

        call(new McMMOPlayerLevelUpEvent(server.player, mining, 2, 15, XPGainReason.PVE));

        assertTrue(hook.isEnabled(server.player));
        // The first four values come from the event, the next seven from the skill and its
        // ability, and the last four from the profile.
        assertEquals("2|15|Mining|PVE|1000|1.5|true|Super Breaker|240|30|Breaker on|16|240|1020|240.5",
                server.replace(LEVEL_UP));
        assertFalse(hook.isEnabled(other));
        assertEquals(LEVEL_UP_DEFAULTS, PlaceholderPlugin.replacePlaceholders(other, LEVEL_UP));

        // mcMMO has no data for the other player: the event's keys fill, the profile keys do not.
        call(new McMMOPlayerLevelUpEvent(other, mining, 1, 3, XPGainReason.COMMAND));
        assertTrue(hook.isEnabled(other));
        assertEquals("1|3|Mining|COMMAND|1000|1.5|true|Super Breaker|240|30|Breaker on|0|0|0|0.0",
                PlaceholderPlugin.replacePlaceholders(other, LEVEL_UP));
    }

    @Test
    void levelUpIgnoresCancelledEventsAndEndsAfterItsOnscreenTime() throws Exception {
        newServer(true, false);
        server.writeDataFile("eventhooks/mcmmo-levelup.yml", "onscreen-time: 1000\n");
        server.start();
        BaseEventHook hook = PlaceholderPlugin.getEventHook("mcmmo-levelup");
        McMMOPlayerLevelUpEvent cancelled = new McMMOPlayerLevelUpEvent(server.player, mining(), 5, 40,
                XPGainReason.PVP);
        // A cancelled event must not turn the hook on.
        cancelled.setCancelled(true);

        call(cancelled);
        assertFalse(hook.isEnabled(server.player));
        assertEquals(LEVEL_UP_DEFAULTS, server.replace(LEVEL_UP));

        long start = System.currentTimeMillis();
        call(new McMMOPlayerLevelUpEvent(server.player, mining(), 2, 15, XPGainReason.PVE));
        // A cancelled event that comes after a real one leaves the real one's values in place.
        call(cancelled);
        assertEquals("2 15", server.replace("{mcmmo-levelup_levelsgained} {mcmmo-levelup_skilllevel}"));

        // At half the 1000 onscreen time the hook is still on. It turns off no sooner than 1000
        // after the real event, and its keys fall back to the defaults.
        Thread.sleep(500);
        assertTrue(hook.isEnabled(server.player));
        TestServer.await(() -> !hook.isEnabled(server.player));
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(LEVEL_UP_DEFAULTS, server.replace(LEVEL_UP));
    }

    @Test
    void levelDownShowsTheLevelsLostUntilItsOnscreenTimeEnds() throws Exception {
        newServer(true, false);
        server.writeDataFile("eventhooks/mcmmo-leveldown.yml", "onscreen-time: 300\n");
        server.start();
        BaseEventHook hook = PlaceholderPlugin.getEventHook("mcmmo-leveldown");
        String keys = "{mcmmo-leveldown_levelslost} {mcmmo-leveldown_skilllevel} {mcmmo-leveldown_skill_name}";

        call(new McMMOPlayerLevelDownEvent(server.player, mining(), 3, 12, XPGainReason.VAMPIRISM));
        assertTrue(hook.isEnabled(server.player));
        assertEquals("3 12 Mining", server.replace(keys));

        TestServer.await(() -> !hook.isEnabled(server.player));
        // The skill name becomes empty text, which leaves the trailing space.
        assertEquals("0 0 ", server.replace(keys));
    }

    @Test
    void partyLevelUpIsOnForEveryOnlineMemberUntilItsOnscreenTimeEnds() throws Exception {
        newServer(true, false);
        server.writeDataFile("eventhooks/mcmmo-partylevelup.yml", "onscreen-time: 300\n");
        server.start();
        Player member = server.join("Alex", 0.5);
        Player outsider = server.join("Notch", 0.5);
        Party party = new Party();
        party.addMember(server.player);
        party.addMember(member);
        // The third member is offline, so only the two online members can be turned on.
        party.addMember(new OfflinePlayer(UUID.randomUUID(), "Herobrine"));
        BaseEventHook hook = PlaceholderPlugin.getEventHook("mcmmo-partylevelup");

        long start = System.currentTimeMillis();
        // One party event turns the hook on for each online member and leaves a player outside the
        // party untouched.
        call(new McMMOPartyLevelUpEvent(party));
        assertTrue(hook.isEnabled(server.player));
        assertTrue(hook.isEnabled(member));
        assertFalse(hook.isEnabled(outsider));

        TestServer.await(() -> !hook.isEnabled(server.player) && !hook.isEnabled(member));
        // Both members go off together once the 300 onscreen time has passed.
        assertTrue(System.currentTimeMillis() - start >= 300);
    }
}
