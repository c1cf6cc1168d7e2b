// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends LivingEntity, CommandSender {

    UUID getUniqueId();

    Server getServer();

    void setScoreboard(Scoreboard scoreboard);

    Spigot spigot();

    class Spigot {

        public void sendMessage(BaseComponent component) {
            sendMessage(new BaseComponent[] { component });
        }

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

}
