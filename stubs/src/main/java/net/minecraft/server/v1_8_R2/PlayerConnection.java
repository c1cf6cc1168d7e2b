// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R2;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.StandInEntity;

public class PlayerConnection {

    /**
     * The packets the player got.
     */
    public final List<Packet> packets = new ArrayList<>();
    private final StandInEntity player;

    public PlayerConnection(StandInEntity player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        packets.add(packet);
        player.show("packet", packet);
    }

}
