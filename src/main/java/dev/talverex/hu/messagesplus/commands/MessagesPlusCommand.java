/*
 * Handles /messagesplus for players with messagesplus.admin: info lists the plugin details and the
 * current message settings, and reload rereads the config through Main.reload() and reports the
 * time taken. Every config value is read on each call rather than cached, so a reload shows up on
 * the next use. Senders that are not players, and players who give an unknown subcommand, get
 * false back, which makes Bukkit show the usage text from plugin.yml.
 */
package dev.talverex.hu.messagesplus.commands;

import dev.talverex.hu.messagesplus.Main;
import dev.talverex.hu.messagesplus.utils.Color;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessagesPlusCommand implements CommandExecutor {

    private final Main plugin;

    public MessagesPlusCommand(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Read before the sender checks because both the denial and the reload reply use it; a
        // missing key gives null, which the concatenation prints as the text null.
        String alertmsg = plugin.getConfig().getString("prefixes.alert-prefix");
        if(sender instanceof Player){
            Player p = (Player) sender;
            // Checked before the arguments, so a player without the permission gets the denial
            // even for an empty or unknown subcommand.
            if(!p.hasPermission("messagesplus.admin")){
                p.getPlayer().sendMessage(Color.translate(alertmsg + "&cYou don't have permission to this command."));
                return true;
            }

            // Returning true here keeps Bukkit from adding its own usage text to this message.
            if(args.length == 0){
                p.getPlayer().sendMessage(Color.translate("&cInvalid usage! Please use /messagesplus info|reload"));
                return true;
            }

            // Matching ignores case, so INFO or Reload also work.
            if(args[0].equalsIgnoreCase("info")){
                p.getPlayer().sendMessage(Color.translate("&7&m----------------------"));
                p.getPlayer().sendMessage(Color.translate("&6&lMessages&e&lPlus"));
                p.getPlayer().sendMessage(Color.translate(""));
                p.getPlayer().sendMessage(Color.translate("&6&lVersion: &e&l" + plugin.getDescription().getVersion()));
                p.getPlayer().sendMessage(Color.translate("&6&lAuthor: &e&l" + plugin.getDescription().getAuthors()));
                p.getPlayer().sendMessage(Color.translate("&6&lSupport: &e&l" + plugin.getDescription().getWebsite()));
                p.getPlayer().sendMessage(Color.translate("&7&m----------------------"));
                p.getPlayer().sendMessage(Color.translate("&f&lCommands Status:"));
                // Always reported as true; nothing is checked.
                p.getPlayer().sendMessage(Color.translate("&6&lMessagesPlus Command: &etrue"));
                p.getPlayer().sendMessage(Color.translate(""));
                p.getPlayer().sendMessage(Color.translate("&f&lListeners Status:"));
                // These show the raw setting values the listener tests, so an admin can see which
                // join and leave branches apply.
                p.getPlayer().sendMessage(Color.translate("&6&lFirst Join Message: &e" + plugin.getConfig().getString("settings.messages.first-join-message")));
                p.getPlayer().sendMessage(Color.translate("&6&lJoin Message: &e" + plugin.getConfig().getString("settings.messages.join-message")));
                p.getPlayer().sendMessage(Color.translate("&6&lLeave Message: &e" + plugin.getConfig().getString("settings.messages.leave-message")));
                p.getPlayer().sendMessage(Color.translate(""));
                p.getPlayer().sendMessage(Color.translate("&6&lDEFAULT Join Message: &e" + plugin.getConfig().getString("settings.messages.default-join-message")));
                p.getPlayer().sendMessage(Color.translate("&6&lDEFAULT Leave Message: &e" + plugin.getConfig().getString("settings.messages.default-leave-message")));
                p.getPlayer().sendMessage(Color.translate("&7&m----------------------"));
                return true;
            }

            if(args[0].equalsIgnoreCase("reload")){
                // The timer wraps only the reload call, not the messages sent afterwards.
                long start = System.currentTimeMillis();
                plugin.reload();
                p.getPlayer().sendMessage(Color.translate(alertmsg + "&fSuccessfully reloaded the configuration file in &a" + (System.currentTimeMillis() - start) + " ms."));
                Bukkit.getConsoleSender().sendMessage(Color.translate("&8&l(&6&lMessages&e&lPlus&8&l) &aPlugin has been reloaded successfully by &6&l" + p.getDisplayName()));
                return true;
            }
        }
        return false;
    }
}
