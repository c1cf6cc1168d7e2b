/*
 * Runs NMSHacks and the chat helpers against a v1_8_R3 server, started fresh before each test,
 * then reads what arrived. That can be the player's chat lines, the raw packets on its connection,
 * or a list that a non-player receiver appends to. The tests cover which of components, fallback
 * or nothing each receiver gets, action-bar packets, attribute writes with their null checks, the
 * order of title packets, and the dashed-line and colour helpers.
 */
package to.hc.common.bukkit.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.GenericAttributes;
import net.minecraft.server.v1_8_R3.IAttribute;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

import to.hc.common.bukkit.CraftAttribute;
import to.hc.common.bukkit.ServerTest;
import to.hc.common.bukkit.util.NMSHacks;

public class ChatJobsTest extends ServerTest {

    @Before public void setUp() throws Exception {
        start("v1_8_R3");
    }

    /**
     * These are the packets the player's connection got, in send order. Each test sees only its
     * own packets, because setUp makes a new server and player.
     */
    private List<Packet> packets() {
        return ((CraftPlayer) player).getHandle().playerConnection.packets;
    }

    @Test public void playersGetComponentsAndOtherSendersTheFallback() {
        List<String> console = new ArrayList<>();
        BaseComponent[] two = { new TextComponent("a"), new TextComponent("b") };
        // A player takes components, so one component or several both give COMPONENT, and the
        // fallback text is never shown.
        assertEquals(ChatSendResult.COMPONENT, NMSHacks.sendMessage(player, new TextComponent("hi"), "plain"));
        assertEquals(ChatSendResult.COMPONENT, NMSHacks.sendMessage(player, two, "plain"));
        // console::add is not a player, so it gets the fallback string and FALLBACK.
        assertEquals(ChatSendResult.FALLBACK, NMSHacks.sendMessage(console::add, new TextComponent("hi"), "one"));
        assertEquals(ChatSendResult.FALLBACK, NMSHacks.sendMessage(console::add, two, "two"));
        // With a null fallback nothing reaches a non-player, giving FAIL, so console ends with
        // only "one" and "two".
        assertEquals(ChatSendResult.FAIL, NMSHacks.sendMessage(console::add, new TextComponent("hi"), null));
        assertEquals(ChatSendResult.FAIL, NMSHacks.sendMessage(console::add, two, null));
        // The components a and b arrive together as the single line "ab".
        assertEquals(Arrays.asList("hi", "ab"), chat(player));
        assertEquals(Arrays.asList("one", "two"), console);
    }

    @Test public void actionBarIsOneChatPacketAtPositionTwo() {
        // The quotes must come back unchanged after the text is turned into a packet component.
        NMSHacks.sendActionBar(player, "say \"hi\"");
        assertEquals(1, packets().size());
        PacketPlayOutChat packet = (PacketPlayOutChat) packets().get(0);
        // Position 2 is the action-bar slot, unlike ordinary chat.
        assertEquals(2, packet.position);
        assertEquals("say \"hi\"", TextComponent.toPlainText(packet.component.components()));
    }

    @Test public void attributesTakeTheValueOnTheirOwnFields() {
        CraftLivingEntity zombie = new CraftLivingEntity(server, "Zombie", new EntityLiving());
        // v1_8_R3 names these fields, except knockback resistance, which stays c. The order
        // matches CraftAttribute, so field i holds i + 1.
        IAttribute[] fields = { GenericAttributes.maxHealth, GenericAttributes.FOLLOW_RANGE, GenericAttributes.c, GenericAttributes.MOVEMENT_SPEED, GenericAttributes.ATTACK_DAMAGE };
        for (CraftAttribute attribute : CraftAttribute.values()) {
            NMSHacks.setAttributeValue(zombie, attribute, attribute.ordinal() + 1);
        }
        for (int i = 0; i < fields.length; i++) {
            assertEquals(i + 1, zombie.getHandle().getAttributeInstance(fields[i]).getValue(), 0);
        }
        // Each null argument is rejected with a NullPointerException whose message is the
        // parameter name.
        try {
            NMSHacks.setAttributeValue(null, CraftAttribute.MAX_HEALTH, 1);
            fail();
        } catch (NullPointerException e) {
            assertEquals("entity", e.getMessage());
        }
        try {
            NMSHacks.setAttributeValue(zombie, null, 1);
            fail();
        } catch (NullPointerException e) {
            assertEquals("attribute", e.getMessage());
        }
    }

    @Test public void titlesSendThePacketsTheBuilderAskedFor() {
        TitleBuilder.start().title(new TextComponent("Big")).subtitle(new TextComponent("small")).build().send(player);
        // defaultTimes() gives 20 ticks of fade-in, 60 of stay and 20 of fade-out, as the TIMES
        // line below shows.
        TitleBuilder.start().defaultTimes().hide().reset().build().send(player);
        // The subtitle goes before the title even though the builder set the title first. CLEAR,
        // RESET and TIMES follow in the order Title.send() uses, whatever order the builder calls
        // came in.
        assertEquals(Arrays.asList("title SUBTITLE: small", "title TITLE: Big", "title CLEAR", "title RESET", "title TIMES 20/60/20"),
                packets().stream().map(packet -> ChatColor.stripColor(packet.toString())).collect(Collectors.toList()));
    }

    @Test public void chatHelpers() {
        String dashes = Strings.repeat("-", 24);
        // The message has 24 dashes on each side, and a RESET comes before the colour starts again
        // on the right side.
        assertEquals(ChatColor.GOLD + dashes + ChatColor.RESET + " Hi " + ChatColor.RESET + ChatColor.GOLD + dashes, ChatUtil.dashedChatMessage("Hi", "-", ChatColor.GOLD));
        assertEquals(net.md_5.bungee.api.ChatColor.DARK_GRAY, ChatUtil.toBungee(ChatColor.DARK_GRAY));

        // Appending "c" as legacy text adds a third component, which comes out GRAY although "c"
        // has no colour code.
        BaseComponent[] parts = ChatUtil.addLegacyTextAndReturnComponentArrayBecauseTheBungeeCordChatAPIIsHorribleAndShouldDie(new ComponentBuilder("a").append("b"), "c");
        assertEquals("abc", BaseComponent.toPlainText(parts));
        assertEquals(3, parts.length);
        assertEquals(net.md_5.bungee.api.ChatColor.GRAY, parts[2].getColor());
    }

}
