// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    @Override public void onEnable() { }

    @Override public void onDisable() { }

    @Override public Server getServer() {
        return Bukkit.getServer();
    }

}
