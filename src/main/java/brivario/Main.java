/*
 * Entry point for a BungeeCord proxy plugin. On enable it prints a startup banner to standard
 * error, then registers the WerIst command under two names, "whois" and "test", so both run the
 * same player lookup. Disabling does nothing.
 */
package brivario;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {
    @Override
    public void onEnable() {
        System.err.println(" ");
        System.err.println(" ");
        System.err.println(" ");
        System.err.println("#   _______ ___ __   __ _______ ___     _______ _     _ __   __ _______ ___ _______ ");
        System.err.println("#  |       |   |  |_|  |       |   |   |       | | _ | |  | |  |       |   |       |");
        System.err.println("#  |  _____|   |       |    _  |   |   |    ___| || || |  |_|  |   _   |   |  _____|");
        System.err.println("#  | |_____|   |       |   |_| |   |   |   |___|       |       |  | |  |   | |_____ ");
        System.err.println("#  |_____  |   |       |    ___|   |___|    ___|       |       |  |_|  |   |_____  |");
        System.err.println("#   _____| |   | ||_|| |   |   |       |   |___|   _   |   _   |       |   |_____| |");
        System.err.println("#  |_______|___|_|   |_|___|   |_______|_______|__| |__|__| |__|_______|___|_______|");
        System.err.println("");
        System.err.println("                     > SimpleWhoIs version: 2.0 <");
        System.err.println("                 > by Example Studios, ExampleDev <");
        System.err.println("                  > Das Produkt wird nun Gestartet... <");
        System.err.println(" ");
        System.err.println(" ");
        System.err.println(" ");

            // Each name gets its own WerIst instance, and the string passed in becomes the
            // command's name.
            ProxyServer.getInstance().getPluginManager().registerCommand(this, new WerIst("whois"));

            // /test behaves exactly like /whois, including the whois.use check and a usage hint
            // that names /whois.
            ProxyServer.getInstance().getPluginManager().registerCommand(this, new WerIst("test"));

        }


    /**
     * There are no resources to release, since neither command object keeps state between calls.
     */
    @Override
    public void onDisable() {

    }
}
