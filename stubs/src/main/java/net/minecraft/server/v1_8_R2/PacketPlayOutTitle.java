// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R2;

import net.md_5.bungee.api.chat.BaseComponent;

public class PacketPlayOutTitle implements Packet {

    public final EnumTitleAction action;
    public final IChatBaseComponent component;
    public final int fadeIn;
    public final int stay;
    public final int fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
        this(action, component, -1, -1, -1);
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
    }

    private PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.component = component;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    /**
     * The server's own packet has no such toString; this text exists only for the tests to
     * compare.
     */
    @Override public String toString() {
        return "title " + action + (component == null ? "" : ": " + BaseComponent.toLegacyText(component.components()))
                + (action == EnumTitleAction.TIMES ? " " + fadeIn + "/" + stay + "/" + fadeOut : "");
    }

    public enum EnumTitleAction {

        TITLE, SUBTITLE, TIMES, CLEAR, RESET

    }

}
