// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;

public class PacketPlayOutChat implements Packet {

    public final IChatBaseComponent component;
    public final byte position;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        this.component = component;
        this.position = position;
    }

    @Override public String toString() {
        return "chat at position " + position + ": " + BaseComponent.toLegacyText(component.components());
    }

}
