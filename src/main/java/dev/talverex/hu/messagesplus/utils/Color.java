package dev.talverex.hu.messagesplus.utils;

import org.bukkit.ChatColor;

/**
 * Turns & colour codes into the server's own.
 */
public class Color {

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
