// Stands in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A plain class here; Bukkit's extends PlayerEvent and has a handler list.
 */
public class PlayerQuitEvent {

    private final Player player;
    private String quitMessage;

    public PlayerQuitEvent(Player who, String quitMessage) {
        this.player = who;
        this.quitMessage = quitMessage;
    }

    public final Player getPlayer() {
        return player;
    }

    public String getQuitMessage() {
        return quitMessage;
    }

    public void setQuitMessage(String quitMessage) {
        this.quitMessage = quitMessage;
    }
}
