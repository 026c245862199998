/*
 * Rewrites join and quit messages from config settings read fresh from Main.instance on every
 * event. On join, a separate broadcast greets first-time players, and the event's own join message
 * is then replaced by a custom one for returning players, by a plain default, or by nothing. On
 * quit, the message is chosen from the same three options.
 */
package dev.talverex.hu.messagesplus.listener;

import dev.talverex.hu.messagesplus.Main;
import dev.talverex.hu.messagesplus.utils.Color;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player player = e.getPlayer();
        String joinprefix = Main.instance.getConfig().getString("prefixes.join-prefix");
        // When this is off the join message is cleared, but the block below may set it again, so
        // the clear only holds if both later settings are off too.
        if(Main.instance.getConfig().getBoolean("settings.messages.first-join-message")){
            if(!player.hasPlayedBefore()){
                Bukkit.broadcastMessage(Color.translate(joinprefix + Main.instance.getConfig().getString("messages.first-joined-message")
                        .replaceAll("%player%", player.getDisplayName())));
            }
        } else {
            e.setJoinMessage(null);
        }

        if(Main.instance.getConfig().getBoolean("settings.messages.join-message")) {
            // New players skip this, so with first-join and join both on, a first join gives the
            // broadcast plus the event's unchanged join message.
            if(player.hasPlayedBefore()) {
                e.setJoinMessage(Color.translate(joinprefix + Main.instance.getConfig().getString("messages.join-message").replaceAll("%player%",player.getDisplayName())));
            }
        } else if(Main.instance.getConfig().getBoolean("settings.messages.default-join-message")){
            e.setJoinMessage(Color.translate("&e" + player.getDisplayName() + " joined the game"));
        } else {
            e.setJoinMessage(null);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player player = e.getPlayer();
        String quitprefix = Main.instance.getConfig().getString("prefixes.quit-prefix");
        if(Main.instance.getConfig().getBoolean("settings.messages.leave-message")) {
            e.setQuitMessage(Color.translate(quitprefix + Main.instance.getConfig().getString("messages.quit-message").replaceAll("%player%",player.getDisplayName())));
        } else if (Main.instance.getConfig().getBoolean("settings.messages.default-leave-message")){
            e.setQuitMessage(Color.translate("&e" + player.getDisplayName() + " has left the game"));
        }else {
            e.setQuitMessage(null);
        }
    }
}
