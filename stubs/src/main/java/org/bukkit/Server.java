// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    ScoreboardManager getScoreboardManager();

}
