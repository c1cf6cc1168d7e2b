/*
 * Chooses version-specific implementations when the class loads. The static initializer takes the
 * server implementation's package name, loads the matching Compat_ class into the shared compat
 * field, and writes the matching Title_ class into TitleBuilder's private titleClass field by
 * reflection. Each public static method then forwards its call to that compat instance.
 */
package to.hc.common.bukkit.util;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import to.hc.common.bukkit.CraftAttribute;
import to.hc.common.bukkit.chat.ChatSendResult;
import to.hc.common.bukkit.chat.Title;
import to.hc.common.bukkit.chat.TitleBuilder;
import to.hc.common.bukkit.compat.CompatBase;

/**
 * Compatibility fixes, loaded for the running server version.
 */
public final class NMSHacks
{
    private static CompatBase compat;

    static
    {
        String verString = Bukkit.getServer().getClass().getPackage().getName();
        // Keeps only the text after the last dot, so a package "a.b.c.vX" gives "vX". That suffix
        // selects both class names below.
        verString = verString.substring(verString.lastIndexOf('.') + 1);
        try
        {
            final Class<?> clazz = Class.forName("to.hc.common.bukkit.compat.Compat_" + verString);
            if (CompatBase.class.isAssignableFrom(clazz))
            {
                compat = (CompatBase) clazz.newInstance();
            }
        }
        catch (ClassNotFoundException | IllegalAccessException | InstantiationException e)
        {
            Logger.getLogger("Commons").log(Level.SEVERE, "Unable to load Compat layer for " + verString, e);
            // Throwing here makes class initialization fail. Any later use of NMSHacks then errors
            // instead of running without a compat layer.
            throw new UnsupportedOperationException("Unable to load Compat layer for " + verString);
        }
        try
        {
            final Class<?> clazz = Class.forName("to.hc.common.bukkit.compat.Title_" + verString);
            if (Title.class.isAssignableFrom(clazz))
            {
                // The field is set with a null target, which requires titleClass to be static.
                final Field field = TitleBuilder.class.getDeclaredField("titleClass");
                field.setAccessible(true);
                field.set(null, clazz);
            }
        }
        catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e)
        {
            Logger.getLogger("Commons").log(Level.SEVERE, "Unable to load Title layer for " + verString, e);
            throw new UnsupportedOperationException("Unable to load Title layer for " + verString);
        }
    }

    /**
     * The body is empty on purpose. Calling it only forces the static initializer to run, so the
     * version lookup and any failure happen at a point the caller chooses rather than on the first
     * message sent.
     */
    public static void init() { /* all work done in static */ }

    @SuppressWarnings("deprecated")
    public static ChatSendResult sendMessage(CommandSender viewer, BaseComponent component, String fallback)
    {
        return compat.sendMessage(viewer, component, fallback);
    }

    @SuppressWarnings("deprecated")
    public static ChatSendResult sendMessage(CommandSender viewer, BaseComponent[] components, String fallback)
    {
        return compat.sendMessage(viewer, components, fallback);
    }

    @SuppressWarnings("deprecated")
    public static void sendActionBar(Player viewer, String string)
    {
        compat.sendActionBar(viewer, string);
    }

    public static void setAttributeValue(LivingEntity entity, CraftAttribute attribute, double value) {
        compat.setAttributeValue(entity, attribute, value);
    }

}
