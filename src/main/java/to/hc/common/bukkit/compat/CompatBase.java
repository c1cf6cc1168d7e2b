/*
 * Declares the operations that each server-version adapter implements: sending component chat with
 * a plain-text fallback and reporting which path was taken, sending action-bar text to a player,
 * and setting a living entity's attribute value.
 */
package to.hc.common.bukkit.compat;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import to.hc.common.bukkit.CraftAttribute;
import to.hc.common.bukkit.chat.ChatSendResult;

public abstract class CompatBase {

    public abstract ChatSendResult sendMessage(CommandSender viewer, BaseComponent component, String fallback);
    public abstract ChatSendResult sendMessage(CommandSender viewer, BaseComponent[] components, String fallback);
    public abstract void sendActionBar(Player viewer, String message);
    public abstract void setAttributeValue(LivingEntity entity, CraftAttribute attribute, double value);

}
