// Stands in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A plain class here; Bukkit's extends PlayerEvent and has a handler list.
 */
public class PlayerJoinEvent {

    private final Player player;
    private String joinMessage;

    public PlayerJoinEvent(Player playerJoined, String joinMessage) {
        this.player = playerJoined;
        this.joinMessage = joinMessage;
    }

    public final Player getPlayer() {
        return player;
    }

    public String getJoinMessage() {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage) {
        this.joinMessage = joinMessage;
    }
}
