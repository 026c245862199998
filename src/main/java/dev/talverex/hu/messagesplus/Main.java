/*
 * Plugin entry point that, on enable, prints a banner to the console, stores itself in a static
 * field, hooks up the messagesplus command and the join/quit listener, and then writes the default
 * config. The command and the listener both reach the plugin's configuration through this class.
 * The command uses the instance passed to it, and the listener uses the static field, so that
 * field must be set before any event arrives.
 */
package dev.talverex.hu.messagesplus;

import dev.talverex.hu.messagesplus.commands.MessagesPlusCommand;
import dev.talverex.hu.messagesplus.listener.PlayerJoinListener;
import dev.talverex.hu.messagesplus.utils.Color;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {

    public static Main instance;

    public static File conf;

    public static FileConfiguration config;

    /**
     * Fixed text shown in the banner; it is not counted from what register() actually adds.
     */
    private String commandscount = "2";

    private String listenerscount = "1";

    @Override
    public void onEnable() {
        // Start time for the elapsed ms printed last, so that figure also covers the banner,
        // registration and config save.
        long start = System.currentTimeMillis();
        Bukkit.getConsoleSender().sendMessage(Color.translate("&8&l(&6&lMessages&e&lPlus&8&l) &6Loading &e" + commandscount + " &6commands.."));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&8&l(&6&lMessages&e&lPlus&8&l) &6Loading &e" + listenerscount + " &6listener.."));
        Bukkit.getConsoleSender().sendMessage(Color.translate(""));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&7&m----------------------"));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&6&lMessages&e&lPlus"));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&6Successfully loaded &e" + commandscount + " &6commands."));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&6Successfully loaded &e" + listenerscount + " &6listeners."));
        Bukkit.getConsoleSender().sendMessage(Color.translate(""));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&6&lVersion: &e" + getDescription().getVersion()));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&6&lAuthor: &e" + getDescription().getAuthors()));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&6&lSupport: &e" + getDescription().getWebsite()));
        Bukkit.getConsoleSender().sendMessage(Color.translate("&7&m----------------------"));
        // Set before register() so that the listener, which reads Main.instance on each event,
        // never sees it null.
        instance = this;
        register();
        config = getConfig();
        // Copying defaults and then saving writes any keys from the bundled config.yml that the
        // data-folder file lacks, or creates that file if it is missing.
        config.options().copyDefaults(true);
        saveConfig();
        Bukkit.getConsoleSender().sendMessage(Color.translate("&8&l(&6&lMessages&e&lPlus&8&l) &aPlugin has been enabled in " + (System.currentTimeMillis() - start) + " ms."));
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(Color.translate("&8&l(&6&lMessages&e&lPlus&8&l) &cPlugin has been disabled."));
    }

    public static Main getInstance(){
        return instance;
    }

    /**
     * Reloads the file. The command and listener read it again on each use, so none keeps its
     * old values.
     */
    public void reload() {
        this.reloadConfig();
    }

    public void register() {
        // Throws if plugin.yml declares no messagesplus command, since getCommand then returns
        // null.
        getCommand("messagesplus").setExecutor(new MessagesPlusCommand(this));
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
    }
}
