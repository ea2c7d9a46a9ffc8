package be.velledex.placeholderapi;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The stand-in server with one world and one online player facing yaw 0, on which the tests start
 * the plug-in from its plugin.yml, as a server does.
 */
public final class TestServer {
    public final Server server;
    public final File folder;
    public final World world;
    public final Player player;
    private Plugin plugin;

    public TestServer(String version, File folder) {
        this.server = new Server(version);
        Bukkit.setServer(server);
        this.folder = folder;
        this.world = new World("world", new File(folder, "world"));
        server.addWorld(world);
        this.player = new Player(UUID.randomUUID(), "Steve", new Location(world, 0.5, 64, 0.5, 0, 0));
        server.addPlayer(player);
    }

    /** Loads another plug-in's stand-in under that name and version; call it before {@link #start()}. */
    public <T extends Plugin> T addPlugin(String name, String version, Class<T> main) {
        return main.cast(server.getPluginManager().loadPlugin(new PluginDescriptionFile(name, version, main.getName()),
                new File(folder, "plugins/" + name)));
    }

    /** @return the plug-in's data folder */
    public File dataFolder() {
        return new File(folder, "plugins/PlaceholderCore");
    }

    /** Another online player of that name, at (x, 64, x) of the world. */
    public Player join(String name, double x) {
        Player other = new Player(UUID.randomUUID(), name, new Location(world, x, 64, x, 0, 0));
        server.addPlayer(other);
        return other;
    }

    /** Writes a file into the plug-in's data folder, as a server owner does before the start. */
    public void writeDataFile(String path, String text) throws IOException {
        File file = new File(dataFolder(), path);
        Files.createDirectories(file.getParentFile().toPath());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Loads the plug-in from its plugin.yml and enables it. */
    public TestServer start() throws IOException {
        try (InputStream stream = TestServer.class.getResourceAsStream("/plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(stream);
            plugin = server.getPluginManager().loadPlugin(description, new File(folder, "plugins/" + description.getName()));
        }
        server.getPluginManager().enablePlugin(plugin);
        return this;
    }

    public void stop() {
        if (plugin != null) {
            server.getPluginManager().disablePlugin(plugin);
        }
    }

    public String replace(String text) {
        return PlaceholderPlugin.replacePlaceholders(player, text);
    }

    /** Waits up to three seconds for the condition, which the scheduler's threads bring about. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(10);
        }
    }
}
