/*
 * Checks that starting the server as v1_8_R2 makes Commons pick the v1_8_R2 code. The action bar
 * and a title reach the player's connection as that version's packets, and each CraftAttribute
 * lands on that version's attribute field.
 */
package to.hc.common.bukkit;

import static org.junit.Assert.assertEquals;

import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R2.EntityLiving;
import net.minecraft.server.v1_8_R2.GenericAttributes;
import net.minecraft.server.v1_8_R2.IAttribute;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.junit.Test;

import to.hc.common.bukkit.chat.TitleBuilder;
import to.hc.common.bukkit.util.NMSHacks;

public class CommonsR2Test extends ServerTest {

    @Test public void enablePicksTheV1_8_R2Layers() throws Exception {
        start("v1_8_R2");
        NMSHacks.sendActionBar(player, "bar");
        TitleBuilder.start().title(new TextComponent("Big")).build().send(player);
        // The text comes from each packet's toString with colours stripped. The action bar shows
        // as chat position 2, and the title shows as its action and plain text.
        assertEquals("[chat at position 2: bar, title TITLE: Big]", ((CraftPlayer) player).getHandle().playerConnection.packets.stream()
                .map(packet -> ChatColor.stripColor(packet.toString())).collect(Collectors.toList()).toString());

        CraftLivingEntity zombie = new CraftLivingEntity(server, "Zombie", new EntityLiving());
        // Kept in CraftAttribute order, so field i must hold i + 1: MAX_HEALTH gets 1 and
        // ATTACK_DAMAGE gets 5. In v1_8_R2 the middle four fields are named by letters only.
        IAttribute[] fields = { GenericAttributes.maxHealth, GenericAttributes.b, GenericAttributes.c, GenericAttributes.d, GenericAttributes.e };
        for (CraftAttribute attribute : CraftAttribute.values()) {
            NMSHacks.setAttributeValue(zombie, attribute, attribute.ordinal() + 1);
        }
        for (int i = 0; i < fields.length; i++) {
            // A delta of 0 demands the exact value.
            assertEquals(i + 1, zombie.getHandle().getAttributeInstance(fields[i]).getValue(), 0);
        }
    }

}
