/*
 * Enables the plug-in in a StandInServer for each test, feeds it console lines and matches the
 * printed text. run drains the single output buffer, so the first run of a test also returns the
 * enable messages. reload edits the config.yml in the temporary data folder, then has an op reload
 * it.
 */
package dev.talverex.hu.messagesplus;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// Drives the plug-in in the stand-in server, from a fresh data folder.
class MessagesPlusTest {

    @TempDir
    Path dir;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private StandInServer server;

    @BeforeEach
    void enable() throws Exception {
        server = new StandInServer(new PrintStream(out, true, "UTF-8"));
        // The link's parent is dir, so load puts the MessagesPlus data folder inside the temporary
        // folder; plugin.yml is read through the link.
        Path classes = Files.createSymbolicLink(dir.resolve("classes"), Path.of("target/classes").toAbsolutePath());
        server.load(classes.toFile());
        Files.delete(classes);
    }

    // Runs console lines split at commas; returns their output less colour codes.
    private String run(String lines) throws Exception {
        for (String line : lines.split(", ")) {
            server.handle(line);
        }
        // Drops § and the character after it, so "§eBob" becomes "Bob".
        String printed = out.toString("UTF-8").replaceAll("§.", "");
        // Emptied so that the next call returns only its own lines.
        out.reset();
        return printed;
    }

    // Replaces texts, given in pairs, in config.yml; then an op reloads it.
    private String reload(String... edits) throws Exception {
        Path config = dir.resolve("MessagesPlus/config.yml");
        String text = Files.readString(config);
        for (int i = 0; i < edits.length; i += 2) {
            // String.replace changes every match, so the pair "false", "true" flips every false
            // flag in the file.
            text = text.replace(edits[i], edits[i + 1]);
        }
        Files.writeString(config, text);
        return run("op Admin, join Admin, Admin /messagesplus reload, quit Admin");
    }

    @Test
    void enableWritesConfigAndStopDisables() throws Exception {
        // Output holds everything since enable, so the version and timing lines come before the
        // disable line.
        assertTrue(run("stop").matches("(?s).*Version: 1\\.0\n.* enabled in \\d{1,4} ms\\.\n.*Plugin has been disabled\\.\n"));
        // The config written on enable must equal the bundled config.yml text.
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(dir.resolve("MessagesPlus/config.yml")));
    }

    @Test
    void infoShowsDescriptionAndFlags() throws Exception {
        assertTrue(run("join Alex, op Alex, Alex /messagesplus info").matches("(?s).*Version: 1\\.0\n.*Author: \\[Talverex]\n"
                + ".*Support: https://example.com\n.*(Message: true\n.*){3}(Message: false\n.*){2}"));
    }

    @Test
    void reloadAppliesEditedPrefixAndText() throws Exception {
        run("join Bob, quit Bob");
        assertTrue(reload("[+]", "[IN]", "joined.", "is back.").matches("(?s).*\\[Admin] \\[MessagesPlus] "
                + "Successfully reloaded the configuration file in \\d{1,4} ms\\.\n.* by Admin\n.*"));
        assertTrue(run("join Bob").contains("[IN] Bob is back."));
    }

    @Test
    void refusesWithoutPermissionArgumentOrPlayer() throws Exception {
        run("join Alex");
        // One line per refused command: no op, no argument, an unknown argument, then the console,
        // whose lines carry no name prefix; op prints nothing.
        assertEquals("[Alex] [MessagesPlus] You don't have permission to this command.\n[Alex] Invalid usage! Please use /messagesplus info|reload\n"
                + "[Alex] /messagesplus info|reload\n/messagesplus info|reload\n",
                run("Alex /messagesplus info, op Alex, Alex /messagesplus, Alex /messagesplus help, messagesplus info"));
    }

    @Test
    void joinAndQuitMessagesFollowTheFlags() throws Exception {
        assertTrue(run("join Bob").contains("\n[+] Welcome, Bob!\n"));
        // Bob is offline when his leave message prints, so only the console shows it; the join
        // message reaches both the console and Bob.
        assertEquals("[-] Bob left.\n[+] Bob joined.\n[Bob] [+] Bob joined.\n", run("quit Bob, join Bob"));
        // Every false becomes true first, then the join and leave flags are set back to false.
        reload("false", "true", " join-message: true", " join-message: false", " leave-message: true", " leave-message: false");
        assertEquals("Bob has left the game\nBob joined the game\n[Bob] Bob joined the game\n", run("quit Bob, join Bob"));
        reload("true", "false");
        assertEquals("", run("quit Bob, join Bob"));
    }
}
