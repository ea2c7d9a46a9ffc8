package be.velledex.example;

import be.velledex.placeholderapi.PlaceholderPlugin;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Plays the server's part on the stand-in server: one world, one online player facing yaw 0, the
 * plug-in loaded from its plugin.yml and enabled; prints each argument with its placeholders
 * replaced for that player. The server's version is the system property server.version.
 */
public final class Example {

    private Example() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.getProperty("server.version", "1.16.5-R0.1-SNAPSHOT"));
        Bukkit.setServer(server);
        File folder = Files.createTempDirectory("placeholders-example").toFile();
        World world = new World("world", new File(folder, "world"));
        server.addWorld(world);
        Player player = new Player(UUID.randomUUID(), "Steve", new Location(world, 0, 64, 0, 0, 0));
        server.addPlayer(player);

        PluginDescriptionFile description;
        try (InputStream stream = Example.class.getResourceAsStream("/plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        Plugin plugin = server.getPluginManager().loadPlugin(description,
                new File(folder, "plugins/" + description.getName()));
        server.getPluginManager().enablePlugin(plugin);
        for (String text : args) {
            System.out.println(PlaceholderPlugin.replacePlaceholders(player, text));
        }
        server.getPluginManager().disablePlugin(plugin);
    }
}
