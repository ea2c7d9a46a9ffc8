/*
 * Starts a test server on the plug-in's plugin.yml and checks that {java_version} and {rotation}
 * are filled for the server's player while {nosuch} stays as written; the plug-in is disabled
 * after each test.
 */
package be.velledex.placeholderapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlaceholderPluginTest {
    @TempDir
    File folder;
    private TestServer server;

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void pluginLoadedFromPluginYmlReplacesPlaceholders() throws Exception {
        server = new TestServer("1.16.5-R0.1-SNAPSHOT", folder).start();

        // TestServer places the player at yaw 0, and the expected text holds rotation 180 for it;
        // the unknown placeholder is kept as written.
        assertEquals("Java " + System.getProperty("java.version") + ", facing 180, {nosuch}",
                server.replace("Java {java_version}, facing {rotation}, {nosuch}"));
    }
}
