// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    void onEnable();

    void onDisable();

    Server getServer();

}
