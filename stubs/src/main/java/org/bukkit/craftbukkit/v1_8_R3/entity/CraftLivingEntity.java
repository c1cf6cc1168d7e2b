// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.Server;
import org.bukkit.craftbukkit.StandInEntity;

public class CraftLivingEntity extends StandInEntity {

    private final EntityLiving handle;

    public CraftLivingEntity(Server server, String name, EntityLiving handle) {
        super(server, name);
        this.handle = handle;
    }

    public EntityLiving getHandle() {
        return handle;
    }

}
