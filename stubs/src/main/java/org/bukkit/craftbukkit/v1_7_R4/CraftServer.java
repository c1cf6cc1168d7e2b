// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit.v1_7_R4;

import org.bukkit.craftbukkit.StandInServer;

/**
 * A server of a version that Commons does not support.
 */
public class CraftServer extends StandInServer {

}
