package to.hc.common.bukkit.chat;

import javax.annotation.Nullable;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;

/**
 * A title made by {@link TitleBuilder}; one subclass per server internals package sends its packets.
 */
public abstract class Title {

    protected final boolean hide;
    protected final boolean reset;
    protected final int fadeInTicks;
    protected final int stayTicks;
    protected final int fadeOutTicks;
    protected final boolean timesChanged;
    protected final BaseComponent[] subtitle;
    protected final BaseComponent[] title;

    protected Title(boolean hide, boolean reset, int fadeInTicks, int stayTicks, int fadeOutTicks, boolean timesChanged, BaseComponent[] subtitle, BaseComponent[] title) {
        this.hide = hide;
        this.reset = reset;
        this.fadeInTicks = fadeInTicks;
        this.stayTicks = stayTicks;
        this.fadeOutTicks = fadeOutTicks;
        this.timesChanged = timesChanged;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Sends the packets this title asks for, in the order the client applies them.
     */
    public void send(Player player) {
        if (hide) {
            sendPacket(player, "CLEAR", null);
        }
        if (reset) {
            sendPacket(player, "RESET", null);
        }
        if (timesChanged) {
            sendPacket(player, "TIMES", null);
        }
        if (subtitle != null) {
            sendPacket(player, "SUBTITLE", subtitle);
        }
        if (title != null) {
            sendPacket(player, "TITLE", title);
        }
    }

    /**
     * Sends one title packet of the action named; a TIMES packet carries the three tick counts.
     */
    protected abstract void sendPacket(Player player, String action, @Nullable BaseComponent[] text);

}
