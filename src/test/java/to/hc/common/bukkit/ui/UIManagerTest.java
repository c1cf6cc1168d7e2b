/*
 * Drives the UIManager of a v1_8_R3 server by running ticks and reading what the player got: the
 * text of each action-bar chat packet and the visible sidebar lines. Action-bar components come
 * from component(), which renders a fixed text for a given length. The sidebar has one component
 * that copies the test's rows list, so editing rows between ticks changes the next render. The
 * tests cover rotation, hidden bars, sidebar refresh, long and overflowing rows, and how kick,
 * quit and disabling drop a player's UI.
 */
package to.hc.common.bukkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.StandInEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.Before;
import org.junit.Test;

import to.hc.common.bukkit.ServerTest;

public class UIManagerTest extends ServerTest {

    private UIManager ui;
    /**
     * The rows that the sidebar component writes, and how often it was rendered.
     */
    private final List<String> rows = new ArrayList<>();
    /**
     * Counts render calls, so a test can prove that rendering stopped.
     */
    private int sidebarRenders;
    private final ManagedScoreboard.Component sidebarComponent = new ManagedScoreboard.Component() {
        @Override public void render(Player player, List<String> rows) {
            sidebarRenders++;
            // The rows are copied at render time, so later edits to the list show on the next
            // render.
            rows.addAll(UIManagerTest.this.rows);
        }

        @Override public String getName() {
            return "rows";
        }
    };

    @Before public void setUp() throws Exception {
        start("v1_8_R3");
        ui = commons.getUIManager();
    }

    private static ActionBar.ActionBarComponent component(String text, int length, boolean canOverridePlayer) {
        return new ActionBar.ActionBarComponent() {
            @Override public String render(Player player, ActionBar actionBar) {
                return text;
            }

            @Override public String getName() {
                return text;
            }

            @Override public boolean canOverridePlayer() {
                return canOverridePlayer;
            }

            // This is how long the bar keeps this component before moving on. In the first test, A
            // and B both have length 2 and alternate.
            @Override public int length() {
                return length;
            }
        };
    }

    /**
     * The action-bar texts the player was shown.
     */
    private static String shown(Player player) {
        // Every packet on the connection is cast to a chat packet, so this expects that nothing
        // else was sent.
        return ((CraftPlayer) player).getHandle().playerConnection.packets.stream()
                .map(packet -> TextComponent.toPlainText(((PacketPlayOutChat) packet).component.components()))
                .collect(Collectors.joining(" "));
    }

    /**
     * The sidebar as the player reads it: a colour char and the char after it show nothing.
     */
    private List<String> sidebar() {
        // With (?s), "." also matches a line break that follows the colour char.
        return ((StandInEntity) player).getSidebar().stream().map(line -> line.replaceAll("(?s)" + ChatColor.COLOR_CHAR + ".", "")).collect(Collectors.toList());
    }

    @Test public void actionBarShowsEachComponentInTurnForItsLength() {
        ActionBar bar = ui.getActionBar(player);
        // The same bar comes back for the same player until their UI is dropped.
        assertSame(bar, ui.getActionBar(player));
        bar.add(component("A", 2, false));
        bar.add(component("B", 2, false));
        server.runTicks(1 + 20 * 8);
        assertEquals("A A A A B B A A B B A", shown(player));
    }

    @Test public void hiddenActionBarShowsOnlyComponentsThatOverrideThePlayer() {
        ActionBar bar = ui.getActionBar(player);
        // While the bar is hidden, only a component that can override the player shows, so "quiet"
        // is never seen.
        bar.setVisible(false);
        bar.add(component("loud", 1, true));
        server.runTicks(21);
        bar.add(component("quiet", 1, false));
        server.runTicks(60);
        assertEquals("loud loud loud loud", shown(player));

        // get() is the bar's live component list, so clearing it empties the bar.
        bar.get().clear();
        bar.setVisible(true);
        bar.add(component("A", 1, false));
        // A shows exactly once and B never. A component put straight into get() is not shown,
        // while one given to add() still shows once even if the list is cleared before the next
        // tick.
        bar.get().clear();
        server.runTicks(20);
        bar.get().add(component("B", 1, false));
        server.runTicks(60);
        assertEquals("loud loud loud loud A", shown(player));
    }

    @Test public void sidebarShowsTheRowsTopFirstAndRefreshes() {
        ManagedScoreboard board = ui.getScoreboard(player);
        assertSame(board, ui.getScoreboard(player));
        List<Scoreboard> handed = new ArrayList<>();
        // init hands the board's Scoreboard to the consumer once, and both init and setDisplayName
        // return the board for chaining.
        assertSame(board, board.init(handed::add).setDisplayName("Stats"));
        assertEquals(1, handed.size());
        rows.addAll(Arrays.asList("one", "two"));
        // toggleComponent returns true when it adds the component and false when it removes it, as
        // the call near the end shows.
        assertEquals(true, board.toggleComponent(sidebarComponent));
        board.render();
        // The display name heads the sidebar, and the rows follow top first.
        assertEquals(Arrays.asList("Stats", "one", "two"), sidebar());

        // The two empty rows must both show, so equal rows are kept apart.
        rows.addAll(Arrays.asList("", "", "three"));
        server.runTicks(20);
        rows.set(4, "four");
        // The change to row 4 shows within 20 ticks, without an explicit render().
        server.runTicks(20);
        assertEquals(Arrays.asList("Stats", "one", "two", "", "", "four"), sidebar());
        // This leaves rows as [one, two], and row 1 is then replaced by the long row.
        rows.subList(2, 5).clear();

        // 48 letters with a colour code after the 16th. The sidebar still shows every letter.
        String longRow = "ABCDEFGHIJKLMNOP" + ChatColor.AQUA + "QRSTUVWXYZabcdefghijklmnopqrstuvwx";
        rows.set(1, longRow);
        server.runTicks(20);
        assertEquals(Arrays.asList("Stats", "one", ChatColor.stripColor(longRow)), sidebar());

        rows.clear();
        // Of 18 rows only the first 16 show, plus the title line, for 17 lines.
        IntStream.range(0, 18).forEach(i -> rows.add("row" + i));
        server.runTicks(20);
        assertEquals(IntStream.range(0, 16).mapToObj(i -> "row" + i).collect(Collectors.toList()), sidebar().subList(1, 17));
        assertEquals(17, sidebar().size());

        assertEquals(false, board.toggleComponent(sidebarComponent));
        board.render();
        // With the component removed, only the title remains.
        assertEquals(Collections.singletonList("Stats"), sidebar());
    }

    @Test public void kickQuitAndDisableDestroyAndForgetThePlayersUI() throws Exception {
        Player alex = server.newPlayer("Alex");
        for (Player each : Arrays.asList(player, alex)) {
            ui.getActionBar(each).add(component("A", 1, false));
            ui.getScoreboard(each).toggleComponent(sidebarComponent);
            ui.getScoreboard(each).render();
        }
        ActionBar bar = ui.getActionBar(player);
        ManagedScoreboard board = ui.getScoreboard(player);
        // A kick and a quit each drop that player's UI, and the test shows no difference between
        // them.
        server.callEvent(new PlayerKickEvent(player));
        server.callEvent(new PlayerQuitEvent(alex));
        int renders = sidebarRenders;
        server.runTicks(60);
        // Each player saw A once before being dropped and nothing during the 60 ticks after.
        assertEquals("A A", shown(player) + " " + shown(alex));
        // The unchanged count proves that the dropped sidebars were not rendered again.
        assertEquals(renders, sidebarRenders);
        // Asking again after a drop builds a new bar and board.
        assertNotSame(bar, ui.getActionBar(player));
        assertNotSame(board, ui.getScoreboard(player));

        ui.getActionBar(player).add(component("B", 1, false));
        // After onDisable no more ticks reach the bar, so B shows once and then nothing more.
        commons.onDisable();
        server.runTicks(60);
        assertEquals("A B", shown(player));
    }

}
