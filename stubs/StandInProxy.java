/*
 * Stand-in for the BungeeCord proxy, which no registry serves (the README shows its input): it
 * loads the plug-ins in the folder given as its argument with the API's PluginManager, keeps the
 * players who join and runs the commands typed on standard input, printing each message sent.
 */
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.plugin.PluginManager;
import org.mockito.invocation.InvocationOnMock;

public class StandInProxy {
    final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    final Logger logger = Logger.getLogger("Proxy");
    final ProxyConfig config = mock(ProxyConfig.class);
    final PrintStream out;
    final PluginManager pluginManager;

    StandInProxy(File folder, PrintStream out) {
        this.out = out;
        ProxyServer proxy = mock(ProxyServer.class, this::answer);
        ProxyServer.setInstance(proxy);
        pluginManager = new PluginManager(proxy);
        pluginManager.detectPlugins(folder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    private Object answer(InvocationOnMock call) throws Throwable {
        switch (call.getMethod().getName()) {
            case "getLogger": return logger;
            case "getPluginManager": return pluginManager;
            case "getPlayers": return players.values();
            case "getPlayer": return players.get(call.getArgument(0));
            case "getDisabledCommands": return Collections.emptySet();
            case "getConfig": return config;
            // Any other ProxyServer method returns a Mockito default, such as null, zero, false or
            // an empty collection, rather than doing what the real proxy does.
            default: return RETURNS_DEFAULTS.answer(call);
        }
    }

    /** A sender, Server or ServerInfo; getServer and getInfo give connection, made once at join. */
    private <T> T stand(Class<T> type, String name, InetSocketAddress address, Object connection, String permission) {
        return mock(type, call -> {
            switch (call.getMethod().getName()) {
                case "getName": case "toString": return name;
                case "hasPermission": return call.getArgument(0).equals(permission);
                case "sendMessage": out.println(name + ": " + call.getArgument(0)); return null;
                case "getAddress": return address;
                case "getServer": case "getInfo": return connection;
                default: return RETURNS_DEFAULTS.answer(call);
            }
        });
    }

    void line(String line) {
        String[] words = line.trim().split(" ");
        if (words[0].equals("join")) {
            String[] ip = words[2].split(":");
            String server = words.length > 3 ? words[3] : null;
            Server connection = server == null ? null : stand(Server.class, server, null, stand(ServerInfo.class, server, null, null, null), null);
            players.put(words[1], stand(ProxiedPlayer.class, words[1], new InetSocketAddress(ip[0], Integer.parseInt(ip[1])),
                    connection, words.length > 4 ? words[4] : null));
        } else {
            CommandSender sender = words[0].equals("console") ? stand(CommandSender.class, "CONSOLE", null, null, null) : players.get(words[0]);
            pluginManager.dispatchCommand(sender, line.substring(line.indexOf('/') + 1).trim());
        }
    }

    public static void main(String[] args) throws Exception {
        StandInProxy proxy = new StandInProxy(new File(args[0]), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            proxy.line(line);
        }
    }
}
