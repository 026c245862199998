// Stands in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * No colour constants here, unlike Bukkit's ChatColor.
     */
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile("(?i)" + Pattern.quote("" + altColorChar) + "([0-9a-fk-orx])").matcher(textToTranslate)
                .replaceAll(code -> "§" + code.group(1).toLowerCase());
    }
}
