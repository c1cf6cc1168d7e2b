// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit;

import com.google.common.base.Charsets;
import com.google.common.io.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * What every version's CraftServer shares: its scheduler, its plugin manager, and the players that joined. Its
 * subclass's package, such as org.bukkit.craftbukkit.v1_8_R3, tells the version.
 */
public abstract class StandInServer implements Server, BukkitScheduler, PluginManager {

    private final List<Task> tasks = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<StandInEntity> players = new ArrayList<>();
    private long currentTick;

    /**
     * Makes the server of a version, such as v1_8_R3, the one that {@link Bukkit#getServer()} gives.
     */
    public static StandInServer start(String version) throws ReflectiveOperationException {
        StandInServer server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
        Bukkit.setServer(server);
        return server;
    }

    /**
     * Loads the main class that a plugin.yml names, constructs it and enables it.
     */
    public JavaPlugin enablePlugin(ClassLoader loader, URL pluginYml) throws Exception {
        for (String line : Resources.readLines(pluginYml, Charsets.UTF_8)) {
            if (line.startsWith("main:")) {
                JavaPlugin plugin = (JavaPlugin) loader.loadClass(line.substring("main:".length()).trim()).newInstance();
                plugin.onEnable();
                return plugin;
            }
        }
        throw new IllegalArgumentException("No main in " + pluginYml);
    }

    /**
     * A player of this server's version joins.
     */
    public Player newPlayer(String name) throws ReflectiveOperationException {
        StandInEntity player = (StandInEntity) Class.forName(getClass().getPackage().getName() + ".entity.CraftPlayer")
                .getConstructor(Server.class, String.class).newInstance(this, name);
        players.add(player);
        return (Player) player;
    }

    /**
     * Runs the tasks that are due at each tick, then shows each player its sidebar where it changed.
     */
    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (tasks.contains(task) && task.nextTick <= currentTick) {
                    task.nextTick += task.period;
                    task.runnable.run();
                }
            }
            players.forEach(StandInEntity::showSidebar);
        }
    }

    @Override public BukkitScheduler getScheduler() {
        return this;
    }

    @Override public PluginManager getPluginManager() {
        return this;
    }

    @Override public ScoreboardManager getScoreboardManager() {
        return StandInScoreboard::new;
    }

    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + delay, period);
        tasks.add(task);
        return task;
    }

    @Override public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("Could not pass " + event + " to " + listener, e);
                    }
                }
            }
        }
    }

    private final class Task implements BukkitTask {

        private final Runnable runnable;
        private final long period;
        private long nextTick;

        private Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }

        @Override public void cancel() {
            tasks.remove(this);
        }

    }

}
