// Stands in for a Minecraft server: a console that runs one plug-in.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {

    private final PrintStream out;
    private final Map<String, Player> online = new HashMap<>();
    private final Set<String> joined = new HashSet<>();
    private final Set<String> ops = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();
    private JavaPlugin plugin;

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.load(new File(args[0]));
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine() && server.handle(console.nextLine())) {
        }
    }

    // Enables the plug-in in a jar or folder; its data folder lies beside that.
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(jar.getAbsoluteFile().getParentFile(), description.getName()));
        plugin.onEnable();
    }

    // Runs a console line; false once the server has stopped.
    public boolean handle(String line) throws Exception {
        String[] words = line.trim().split(" +");
        String name = words[words.length - 1];
        switch (words[0]) {
            case "stop":
                plugin.onDisable();
                return false;
            case "op":
                ops.add(name);
                return true;
            case "join":
                // hasPlayedBefore reflects only names joined since this server object was made,
                // not saved player data.
                PlayerJoinEvent join = new PlayerJoinEvent(new OnlinePlayer(this, name, !joined.add(name)), "§e" + name + " joined the game");
                online.put(name, join.getPlayer());
                fire(join);
                broadcastMessage(join.getJoinMessage());
                return true;
            case "quit":
                PlayerQuitEvent quit = new PlayerQuitEvent(online.remove(name), "§e" + name + " left the game");
                fire(quit);
                broadcastMessage(quit.getQuitMessage());
                return true;
        }
        String[] command = line.trim().split(" /", 2);
        CommandSender sender = command.length > 1 ? online.get(command[0]) : this;
        words = command[command.length - 1].split(" +");
        PluginCommand pluginCommand = plugin.getCommand(words[0]);
        if (pluginCommand == null) {
            sender.sendMessage("Unknown command");
        } else {
            pluginCommand.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        return true;
    }

    /**
     * Handlers run in listener order, then reflection order, with none of Bukkit's event
     * priorities.
     */
    private void fire(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    // An event's message is null when hidden.
    public int broadcastMessage(String message) {
        if (message == null) {
            return 0;
        }
        sendMessage(message);
        online.values().forEach(player -> player.sendMessage(message));
        return online.size() + 1;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    /**
     * The plugin argument is ignored; Bukkit registers each handler under its plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    // Only an operator holds a permission, as none is declared.
    private record OnlinePlayer(StandInServer server, String name, boolean hasPlayedBefore) implements Player {

        public void sendMessage(String message) {
            server.out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String permission) {
            return server.ops.contains(name);
        }

        public Player getPlayer() {
            return this;
        }

        public String getDisplayName() {
            return name;
        }
    }
}
