// Stand-in for the Bukkit messenger of plug-in channels. A message sent on a registered outgoing
// channel is kept until the proxy's stand-in takes it; an incoming message reaches the listener
// registered on its channel.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Map<String, Plugin> outgoing = new ConcurrentHashMap<>();
    private final Map<String, PluginMessageListener> incoming = new ConcurrentHashMap<>();
    private final Map<String, List<byte[]>> sent = new ConcurrentHashMap<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.put(channel, plugin);
    }

    public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.remove(channel, plugin);
    }

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.put(channel, listener);
    }

    public void unregisterIncomingPluginChannel(Plugin plugin, String channel) {
        incoming.remove(channel);
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.get(channel) == plugin;
    }

    /** Keeps a message that a plug-in sends; the channel must be registered for it. */
    public void send(Plugin plugin, String channel, byte[] message) {
        if (!isOutgoingChannelRegistered(plugin, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered for " + plugin.getName());
        }
        synchronized (sent) {
            sent.computeIfAbsent(channel, c -> new ArrayList<>()).add(message);
        }
    }

    /** @return the messages sent on the channel since the last call, oldest first */
    public List<byte[]> takeSentMessages(String channel) {
        synchronized (sent) {
            List<byte[]> messages = sent.remove(channel);
            return messages != null ? messages : new ArrayList<>();
        }
    }

    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        PluginMessageListener listener = incoming.get(channel);
        if (listener != null) {
            listener.onPluginMessageReceived(channel, source, message);
        }
    }
}
