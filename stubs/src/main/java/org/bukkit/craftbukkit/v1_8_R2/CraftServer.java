// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit.v1_8_R2;

import org.bukkit.craftbukkit.StandInServer;

public class CraftServer extends StandInServer {

}
