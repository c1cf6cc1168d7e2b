// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

}
