// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftPlayer extends CraftLivingEntity implements Player {

    public CraftPlayer(Server server, String name) {
        super(server, name, new EntityPlayer());
        getHandle().playerConnection = new PlayerConnection(this);
    }

    @Override public EntityPlayer getHandle() {
        return (EntityPlayer) super.getHandle();
    }

}
