// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/**
 * What every version's CraftLivingEntity and CraftPlayer share, and what a player was shown, each also printed
 * with its name.
 */
public abstract class StandInEntity implements LivingEntity {

    /**
     * The chat lines it got, components as legacy text.
     */
    public final List<String> chat = new ArrayList<>();
    /**
     * The components of each component message.
     */
    public final List<BaseComponent[]> components = new ArrayList<>();
    private final Server server;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private StandInScoreboard scoreboard;
    private List<String> sidebarShown = Collections.emptyList();

    protected StandInEntity(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Server getServer() {
        return server;
    }

    public void sendMessage(String message) {
        chat.add(message);
        show("chat", message);
    }

    public Player.Spigot spigot() {
        return new Player.Spigot() {
            @Override public void sendMessage(BaseComponent... message) {
                components.add(message);
                StandInEntity.this.sendMessage(BaseComponent.toLegacyText(message));
            }
        };
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = (StandInScoreboard) scoreboard;
    }

    /**
     * The sidebar as the player sees it, or nothing before it is given a scoreboard.
     */
    public List<String> getSidebar() {
        return scoreboard == null ? Collections.<String>emptyList() : scoreboard.getSidebar();
    }

    void showSidebar() {
        List<String> sidebar = getSidebar();
        if (!sidebar.equals(sidebarShown)) {
            sidebarShown = sidebar;
            show("sidebar", sidebar);
        }
    }

    public void show(String what, Object shown) {
        System.out.println(name + " sees " + what + ": " + shown);
    }

}
