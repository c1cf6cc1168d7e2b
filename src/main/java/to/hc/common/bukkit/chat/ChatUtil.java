package to.hc.common.bukkit.chat;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;

import to.hc.common.core.util.ShinyUtil;

public class ChatUtil {

    public static final String LEFT_ARROW = "\u00AB";
    public static final String RIGHT_ARROW = "\u00BB";

    /**
     * Colour codes are stripped before measuring, but the two padding spaces count. For "Hi" with
     * dash "-": " Hi " is 4 wide, (55 - 4 - 2) / 2 = 24 dashes on each side.
     */
    public static String dashedChatMessage(String message, String dash, ChatColor color) {
        message = " " + message + " ";
        // Messages wider than the chat line get no dashes.
        String dashes = Strings.repeat(dash, Math.max(0, (55 - ChatColor.stripColor(message).length() - 2) / (dash.length() * 2)));
        return color + dashes + ChatColor.RESET + message + ChatColor.RESET + color + dashes;
    }

    public static net.md_5.bungee.api.ChatColor toBungee(org.bukkit.ChatColor color) {
        // Matched by constant name, so a Bukkit colour with no Bungee constant of the same name
        // makes valueOf throw IllegalArgumentException.
        return net.md_5.bungee.api.ChatColor.valueOf(color.name());
    }

    // Reads the builder's private "parts" field, whose last entry is the component still being built, to append
    // legacy text after them.
    public static BaseComponent[] addLegacyTextAndReturnComponentArrayBecauseTheBungeeCordChatAPIIsHorribleAndShouldDie(ComponentBuilder builder, String text) {
        try {
            List<BaseComponent> parts = ShinyUtil.field(builder, "parts");
            // The legacy text goes after the parts, prefixed with gray.
            parts.addAll(Arrays.asList(TextComponent.fromLegacyText(ChatColor.GRAY + text)));
            return parts.toArray(new BaseComponent[parts.size()]);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
            // Callers get null when the builder's fields cannot be read.
            return null;
        }
    }

}
