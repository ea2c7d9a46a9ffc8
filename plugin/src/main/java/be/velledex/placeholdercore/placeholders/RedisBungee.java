package be.velledex.placeholdercore.placeholders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Client class for RedisBungee messaging
 */
public class RedisBungee implements PluginMessageListener {

	/**
	 * Cached counts. Server names are stored lowercased, but the total is stored under "ALL"
	 * exactly. The key set is also the list of servers refreshed by fetchPlayerCount().
	 */
	private static Map<String, Integer> playerCount = new ConcurrentHashMap<>();

	private Plugin plugin = null;
	private static RedisBungee instance;

	public RedisBungee(Plugin plugin) {
		// The newest instance replaces the static one that the static getters use to send
		// requests.
		instance = this;

		this.plugin = plugin;
		registerChannels();
	}

	public static RedisBungee getInstance() {
		return instance;
	}

	public static void disable(Plugin plugin) {
		// Without its channels the client can send no more requests.
		instance = null;
		plugin.getServer().getMessenger().unregisterOutgoingPluginChannel(plugin, "RedisBungee");
		plugin.getServer().getMessenger().unregisterIncomingPluginChannel(plugin, "RedisBungee");
	}

	public void registerChannels() {
		plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, "RedisBungee");
		plugin.getServer().getMessenger().registerIncomingPluginChannel(plugin, "RedisBungee", this);
	}

	/**
	 * Get player count of a server
	 * 
	 * @param server
	 *            Server
	 * @return Player count
	 */
	public static int getPlayerCount(String server) {
		if (server == null)
			return 0;
		if (playerCount.containsKey(server.toLowerCase()))
			return playerCount.get(server.toLowerCase());
		// On a cache miss, a request is sent when there is a client, and 0 is returned until the
		// reply is stored by onPluginMessageReceived.
		if (getInstance() != null)
			getInstance().fetchPlayerCount(server);
		return 0;
	}

	/**
	 * Get total player count
	 * 
	 * @return Player count
	 */
	public static int getTotalPlayerCount() {
		// "ALL" is looked up without lowercasing, so it must match the key written in
		// onPluginMessageReceived.
		if (playerCount.containsKey("ALL"))
			return playerCount.get("ALL");
		if (getInstance() != null)
			getInstance().fetchPlayerCount("ALL");
		return 0;
	}

	/**
	 * Send a packet to this channel.
	 *
	 * @param channel
	 *            the channel.
	 * @param data
	 *            the data.
	 */
	public void sendData(final String channel, final String dataType, final String data) {
		plugin.getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {

			@Override
			public void run() {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(buffer);
				try {
					out.writeUTF(dataType);
					out.writeUTF(data);

					plugin.getServer().sendPluginMessage(plugin, channel, buffer.toByteArray());
				} catch (Exception ex) {
				}
			}
		});
	}

	/**
	 * Request a player server count
	 */
	public void fetchPlayerCount(final String server) {
		// The request is sent from an async task; the count arrives later on the incoming channel.
		plugin.getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {

			@Override
			public void run() {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(buffer);
				try {
					out.writeUTF("PlayerCount");
					out.writeUTF(server);

					plugin.getServer().sendPluginMessage(plugin, "RedisBungee", buffer.toByteArray());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Request server count
	 */
	public void fetchPlayerCount() {
		// Only servers that already have a cached count are refreshed. A server enters the map
		// only after its first reply.
		for (String server : playerCount.keySet()) {
			fetchPlayerCount(server);
		}
	}

	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
		try {

			// Expected payload is a UTF subchannel, a UTF server name and an int count. Malformed
			// or short messages are silently ignored.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			String subchannel = in.readUTF();
			if (subchannel.equals("PlayerCount")) {
				String server = in.readUTF(); // Name of server, as given in the
												// arguments
				if (server.equals("ALL")) {
					// "ALL" keeps its case so getTotalPlayerCount finds it. Other names are
					// lowercased to match getPlayerCount.
					playerCount.put(server, in.readInt());
				} else {
					playerCount.put(server.toLowerCase(), in.readInt());
				}
			}
		} catch (Exception ex) {

		}
	}
}
