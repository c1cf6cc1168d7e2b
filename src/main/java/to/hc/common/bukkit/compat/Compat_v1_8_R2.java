/*
 * Implements the adapter operations against the v1_8_R2 server internals. Chat goes through the
 * Spigot component API for players, while other senders get the fallback string or a FAIL result.
 * Action-bar text is wrapped as JSON, parsed into a server chat component and sent as a chat
 * packet straight to the player's connection. Attribute writes first map the portable attribute to
 * this version's server constant, then set it on the entity's handle; both packet and attribute
 * paths cast to CraftBukkit types, so they need entities from this server build.
 */
package to.hc.common.bukkit.compat;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R2.AttributeInstance;
import net.minecraft.server.v1_8_R2.GenericAttributes;
import net.minecraft.server.v1_8_R2.IAttribute;
import net.minecraft.server.v1_8_R2.IChatBaseComponent;
import net.minecraft.server.v1_8_R2.PacketPlayOutChat;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import to.hc.common.bukkit.CraftAttribute;
import to.hc.common.bukkit.chat.ChatSendResult;

public final class Compat_v1_8_R2 extends CompatBase {

    @Override public ChatSendResult sendMessage(CommandSender viewer, BaseComponent component, String fallback) {
        if (viewer instanceof Player) {
            ((Player) viewer).spigot().sendMessage(component);
            return ChatSendResult.COMPONENT;
        } else {
            // Non-player senders cannot show components; with no fallback nothing is sent and the
            // caller learns this from FAIL.
            if (fallback == null) {
                return ChatSendResult.FAIL;
            }
            viewer.sendMessage(fallback);
            return ChatSendResult.FALLBACK;
        }
    }

    @Override public ChatSendResult sendMessage(CommandSender viewer, BaseComponent[] components, String fallback) {
        if (viewer instanceof Player) {
            ((Player) viewer).spigot().sendMessage(components);
            return ChatSendResult.COMPONENT;
        } else {
            if (fallback == null) {
                return ChatSendResult.FAIL;
            }
            viewer.sendMessage(fallback);
            return ChatSendResult.FALLBACK;
        }
    }

    @Override public void sendActionBar(Player viewer, String message) {
        // Built with Gson so quotes and backslashes in the message are escaped.
        JsonObject json = new JsonObject();
        // String.valueOf turns a null message into the text "null" instead of failing; the
        // packet's position byte 2 shows the text above the hotbar rather than in the chat box.
        json.addProperty("text", String.valueOf(message));
        ((CraftPlayer) viewer).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(
                IChatBaseComponent.ChatSerializer.a(json.toString()), (byte) 2
        ));
    }

    @Override public void setAttributeValue(LivingEntity entity, CraftAttribute attribute, double value) {
        Preconditions.checkNotNull(entity, "entity");
        Preconditions.checkNotNull(attribute, "attribute");
        // An attribute with no mapping fails here with a NullPointerException labelled "mc
        // attribute" before any lookup happens.
        AttributeInstance attributeInstance = ((CraftLivingEntity) entity).getHandle().getAttributeInstance(Preconditions.checkNotNull(attributeFor(attribute), "mc attribute"));
        // An entity that lacks this attribute gets a null instance, and the value is then silently
        // not applied.
        if (attributeInstance != null) {
            attributeInstance.setValue(value);
        }
    }

    /**
     * Any constant without a case returns null, which setAttributeValue rejects.
     */
    private static IAttribute attributeFor(CraftAttribute attribute) {
        switch (attribute) {
            case MAX_HEALTH: return GenericAttributes.maxHealth;
            case FOLLOW_RANGE: return GenericAttributes.b;
            case KNOCKBACK_RESISTANCE: return GenericAttributes.c;
            case MOVEMENT_SPEED: return GenericAttributes.d;
            case ATTACK_DAMAGE: return GenericAttributes.e;
            default: return null;
        }
    }

}
