// Stands in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Unlike Bukkit, this runs with no enabled or permission check and does not wrap exceptions
     * from the executor.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean handled = executor.onCommand(sender, this, commandLabel, args);
        if (!handled) {
            Object usage = owner.getDescription().getCommands().get(getName()).get("usage");
            sender.sendMessage(usage.toString().replace("<command>", commandLabel));
        }
        return handled;
    }
}
