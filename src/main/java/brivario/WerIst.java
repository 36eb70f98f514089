/*
 * Handles the whois lookup for one online player. Non-player senders are refused, and players
 * without whois.use get no reply at all. A permitted player must pass exactly one name of a player
 * who is online and connected to a backend server. The reply shows that player's address, server
 * name and any other online players sharing the same IP.
 */
package brivario;

import java.util.ArrayList;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class WerIst extends Command {
    public WerIst(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!(sender instanceof ProxiedPlayer)) {
            sender.sendMessage("§8× §cWho§4Is §8┃ §7You must be a player!");
        } else {
            ProxiedPlayer player = (ProxiedPlayer)sender;
            if (player.hasPermission("whois.use")) {
                // Zero arguments, or two or more, print the usage line and stop.
                if (args.length != 1) {
                    player.sendMessage("\n§8× §cWho§4Is §8┃ §7Please use this command§8: §6/whois §8<§6Player§8>\n");
                    return;
                }
                ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0]);
                // A target can be online but have no current server connection, so both nulls are
                // checked before getInfo is read.
                ServerInfo serverInfo = target != null && target.getServer() != null ? target.getServer().getInfo() : null;
                if (target == null || serverInfo == null) {
                    player.sendMessage("§8× §cWho§4Is §8┃ §7The §6player §7must me §aonline§7!");
                    return;
                }
                // Collect the other players connected from the same IP address
                ArrayList<ProxiedPlayer> sameIpPlayers = new ArrayList<>();
                for (ProxiedPlayer other : ProxyServer.getInstance().getPlayers()) {
                    // IPs are compared as InetAddress values without the port, and the target
                    // itself is skipped by identity.
                    if (!other.getAddress().getAddress().equals(target.getAddress().getAddress()) || other == target) continue;
                    sameIpPlayers.add(other);
                }
                player.sendMessage("§6");
                player.sendMessage("§8× §cWho§4Is §8┃ §6Info's for §b§l" + target.getName());
                player.sendMessage("§8× §cWho§4Is §8┃ §6Online§8: §2§l✔");
                player.sendMessage("§8× §cWho§4Is §8┃ §6IP§8:§a" + target.getAddress().toString().replaceAll("/", " "));
                player.sendMessage("§8× §cWho§4Is §8┃ §6Server§8:§a " + serverInfo.getName());
                player.sendMessage("§8× §cWho§4Is §8┃ §7Other players with this IP!");
                // With no matches, the empty list prints as "[]".
                player.sendMessage("§8× §cWho§4Is §8┃ §c" + sameIpPlayers.toString());
                player.sendMessage("§6");
            }
        }
    }
}
