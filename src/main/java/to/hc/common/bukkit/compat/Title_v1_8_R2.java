/*
 * Turns each title action into a v1_8_R2 PacketPlayOutTitle and writes it to the player's
 * connection. Title.send() decides which actions go and in what order, and calls sendPacket once
 * per action. A TIMES action takes the three tick counts kept in Title, and every other action
 * maps its name onto the server's EnumTitleAction.
 */
package to.hc.common.bukkit.compat;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import net.minecraft.server.v1_8_R2.IChatBaseComponent;
import net.minecraft.server.v1_8_R2.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

import to.hc.common.bukkit.chat.Title;

/**
 * Title packets for the v1_8_R2 server classes, built through the reflected constructor in TitleBuilder.build().
 */
public final class Title_v1_8_R2 extends Title {

    Title_v1_8_R2(boolean hide, boolean reset, int fadeInTicks, int stayTicks, int fadeOutTicks, boolean timesChanged, BaseComponent[] subtitle, BaseComponent[] title) {
        super(hide, reset, fadeInTicks, stayTicks, fadeOutTicks, timesChanged, subtitle, title);
    }

    /**
     * The player must be a v1_8_R2 CraftPlayer or the cast throws. Text goes through JSON, from
     * ComponentSerializer.toString into ChatSerializer.a, to become the server's chat component. A
     * null text gives a null component, as CLEAR and RESET send. An action name outside
     * EnumTitleAction makes valueOf throw IllegalArgumentException.
     */
    @Override protected void sendPacket(Player player, String action, BaseComponent[] text) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(action.equals("TIMES")
                ? new PacketPlayOutTitle(this.fadeInTicks, this.stayTicks, this.fadeOutTicks)
                : new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.valueOf(action),
                        text == null ? null : IChatBaseComponent.ChatSerializer.a(ComponentSerializer.toString(text))));
    }

}
