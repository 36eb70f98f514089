/*
 * Drives the WhoIsIT plug-in end to end through StandInProxy, which loads the plug-ins found in
 * the target folder once for the whole class. Five players join before any test runs, and each
 * test types a command line and checks the text sent back. All tests share one proxy and one
 * output buffer, so type must clear the buffer first and return only what that line printed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loads the built jar into the stand-in proxy and types commands as the players listed below. */
class WhoIsIT {
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static StandInProxy proxy;

    @BeforeAll
    static void start() throws Exception {
        proxy = new StandInProxy(new File("target"), new PrintStream(output, true, "UTF-8"));
        type("join Alice 127.0.0.1:50001 lobby whois.use");
        type("join Mallory 127.0.0.1:50002 lobby");
        type("join Bob 127.0.0.2:50003 game");
        type("join Carol 127.0.0.2:50004 lobby");
        type("join Eve 127.0.0.2:50005");
    }

    static String type(String line) {
        // Without this reset, text printed by joins or by earlier tests would leak into the
        // returned answer.
        output.reset();
        proxy.line(line);
        return new String(output.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    void startUpLoadsThePlugInAndTestAnswersAsWhois() {
        assertNotNull(proxy.pluginManager.getPlugin("SimpleWhoIs"));
        String whois = type("Alice /whois Bob");
        assertTrue(whois.contains("Info's for §b§lBob"));
        // The test command must print exactly what whois prints for the same target.
        assertEquals(whois, type("Alice /test Bob"));
    }

    @Test
    void whoisTellsNameIpServerAndOthersFromTheSameIp() {
        String answer = type("Alice /whois Bob");
        assertTrue(answer.contains("Alice: §8× §cWho§4Is §8┃ §6Info's for §b§lBob\n"));
        assertTrue(answer.contains("Online§8: §2§l✔\n"));
        assertTrue(answer.contains("IP§8:§a 127.0.0.2:50003\n"));
        assertTrue(answer.contains("Server§8:§a game\n"));
        assertTrue(answer.contains("§c[Carol, Eve]\n"));
    }

    @Test
    void refusals() {
        assertEquals("CONSOLE: §8× §cWho§4Is §8┃ §7You must be a player!\n", type("console /whois Bob"));
        // Mallory lacks whois.use, so the command prints nothing rather than a refusal message.
        assertEquals("", type("Mallory /whois Bob"));
        String usage = "Please use this command§8: §6/whois §8<§6Player§8>";
        assertTrue(type("Alice /whois").contains(usage));
        assertTrue(type("Alice /whois Bob Carol").contains(usage));
        String offline = "Alice: §8× §cWho§4Is §8┃ §7The §6player §7must me §aonline§7!\n";
        assertEquals(offline, type("Alice /whois Nobody"));
        // Eve joined with no server, so she gets the same offline answer as a name nobody joined
        // with.
        assertEquals(offline, type("Alice /whois Eve"));
    }
}
