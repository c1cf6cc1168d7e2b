// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit;

import com.google.common.base.Throwables;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server's part in starting a plug-in: arguments are a version word, such as v1_8_R3, and the plug-in jar.
 */
public final class Main {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(args[0]);
        System.out.println("Started the " + args[0] + " server");
        URL jar = new File(args[1]).toURI().toURL();
        JavaPlugin plugin;
        try {
            plugin = server.enablePlugin(new URLClassLoader(new URL[] { jar }, Main.class.getClassLoader()), new URL("jar:" + jar + "!/plugin.yml"));
        } catch (Throwable e) {
            System.out.println("Could not enable " + args[1] + ": " + Throwables.getRootCause(e));
            System.exit(1);
            return;
        }
        System.out.println("Enabled " + plugin.getClass().getName());
        Player player = server.newPlayer("Steve");
        System.out.println("Steve joined");
        server.runTicks(100);
        server.callEvent(new PlayerQuitEvent(player));
        System.out.println("Steve quit");
        plugin.onDisable();
        System.out.println("Disabled " + plugin.getClass().getName());
    }

}
