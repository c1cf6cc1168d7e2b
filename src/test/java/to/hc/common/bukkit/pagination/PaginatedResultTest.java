/*
 * Exercises PaginatedResult through an anonymous subclass that lists homes. Each item prints as
 * its index and name: as components for a player and as a plain string for other receivers. Every
 * display that actually sends a page records its ChatSendResult in after. The tests check a middle
 * page's header, items and clickable footer, a single page's closing line, the messages for no
 * items and out-of-range pages, and what a non-player gets.
 */
package to.hc.common.bukkit.pagination;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.StandInEntity;
import org.junit.Before;
import org.junit.Test;

import to.hc.common.bukkit.ServerTest;
import to.hc.common.bukkit.chat.ChatSendResult;

public class PaginatedResultTest extends ServerTest {

    private final List<ChatSendResult> after = new ArrayList<>();
    /**
     * {INDEX} in the command becomes the target page in the footer links, so page 2 links to
     * /homes 1 and /homes 3.
     */
    private final PaginatedResult<String> homes = new PaginatedResult<String>("Homes", "/homes {INDEX}") {
        // index is the item's position in the whole list, not on the page, so page 2 starts at 6.
        @Override protected BaseComponent[] build(String item, int index) {
            return new ComponentBuilder(index + " " + item).create();
        }

        @Override protected String buildFallback(String item, int index) {
            return index + " " + item;
        }

        // This runs once per page sent. It never runs for an empty list or an unknown page.
        @Override protected void after(CommandSender viewer, ChatSendResult chatSendResult) {
            after.add(chatSendResult);
        }
    };

    @Before public void setUp() throws Exception {
        start("v1_8_R3");
    }

    private static List<String> items(int count) {
        return IntStream.range(0, count).mapToObj(i -> "home" + i).collect(Collectors.toList());
    }

    @Test public void pageShowsHeaderItsItemsAndAFooterThatTurnsPages() {
        // 13 items make 3 pages of 6, 6 and 1, and page 2 holds items 6 to 11.
        homes.display(player, items(13), 2);
        List<String> chat = chat(player);
        // The header puts 20 dashes on each side of the title and the page out of the total.
        assertEquals(Strings.repeat("-", 20) + " Homes (2/3) " + Strings.repeat("-", 20), chat.get(0));
        assertEquals(Arrays.asList("6 home6", "7 home7", "8 home8", "9 home9", "10 home10", "11 home11"), chat.subList(1, 7));
        // Header, six items and footer make 8 lines.
        assertEquals(8, chat.size());

        // There is one component array per message, and the last one is the footer.
        List<BaseComponent[]> messages = ((StandInEntity) player).components;
        BaseComponent[] footer = messages.get(messages.size() - 1);
        Map<String, String> commands = new HashMap<>();
        for (BaseComponent part : footer) {
            if (part.getClickEvent() != null) {
                commands.put(((TextComponent) part).getText(), part.getClickEvent().getValue());
            }
        }
        // « leads to the previous page and » to the next.
        assertEquals("/homes 1", commands.get("\u00AB"));
        assertEquals("/homes 3", commands.get("\u00BB"));
        // The footer's last part is not clickable.
        assertEquals(null, footer[footer.length - 1].getClickEvent());
        assertEquals(Collections.singletonList(ChatSendResult.COMPONENT), after);
    }

    @Test public void singlePageEndsInTheFullDashedLine() {
        homes.display(player, items(3), 1);
        // With only one page there is nothing to link, so the footer is the full line of 55
        // dashes.
        assertEquals(Arrays.asList("0 home0", "1 home1", "2 home2", Strings.repeat("-", 55)), chat(player).subList(1, 5));
    }

    @Test public void emptyListsAndUnknownPagesAreSaid() {
        // Pages 0 and 4 both fall outside 1 to 3, so each just names the page total.
        homes.display(player, items(0), 1);
        homes.display(player, items(13), 0);
        homes.display(player, items(13), 4);
        // No page was sent in any of these cases, so after stays empty.
        assertEquals(Arrays.asList("No results match.", "Unknown page selected. 3 total pages.", "Unknown page selected. 3 total pages."), chat(player));
        assertEquals(Collections.emptyList(), after);
    }

    @Test public void otherSendersGetTheFallbackStrings() {
        List<String> console = new ArrayList<>();
        // Page 3 holds only item 12, followed by the full dashed line as footer, three lines in
        // all.
        homes.display(console::add, items(13), 3);
        assertEquals(Arrays.asList("12 home12", PaginationUtil.FULL_DASHED_STRING), console.subList(1, 3));
        assertEquals(3, console.size());
        // The fallback header has no space before the page numbers, checked once colours are
        // stripped.
        assertEquals(true, ChatColor.stripColor(console.get(0)).contains("Homes(3/3)"));
        assertEquals(Collections.singletonList(ChatSendResult.FALLBACK), after);
    }

}
