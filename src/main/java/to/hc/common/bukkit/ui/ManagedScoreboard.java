/*
 * Keeps a per-player sidebar of up to 16 lines, each shown as one team entry so the text can be
 * split into prefix, entry name and suffix. Registered components append lines to a shared list on
 * each render, and setRow writes only the rows whose text changed, caching the last text in rows.
 * Rendering repeats every 20 ticks once a render finds at least one component, and it stops when
 * none remain.
 */
package to.hc.common.bukkit.ui;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import to.hc.common.bukkit.Commons;

public class ManagedScoreboard implements Runnable {

    /**
     * Names the sidebar objective and prefixes the per-row team names.
     */
    public static final String IDENTIFIER = "commons";
    public static final int MAX_ROWS = 16;
    public static final int MAX_PREFIX_SUFFIX = 16;

    private Player player;
    private final Scoreboard scoreboard;
    private final Objective objective;
    private final String[] rows = new String[MAX_ROWS];
    private final Team[] teams = new Team[MAX_ROWS];
    /**
     * Current entry name per row: the row's placeholder from createEntry, followed by the middle
     * part of its text when the row is shown.
     */
    private final String[] entries = new String[MAX_ROWS];
    private BukkitTask task;
    private final List<Component> components = Lists.newLinkedList();

    public ManagedScoreboard(Player player) {
        this.player = player;
        scoreboard = this.player.getServer().getScoreboardManager().getNewScoreboard();
        objective = scoreboard.registerNewObjective(IDENTIFIER, IDENTIFIER);
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        for (int i = 0; i < MAX_ROWS; i++) {
            rows[i] = null;
            teams[i] = scoreboard.registerNewTeam(IDENTIFIER + "-r-" + i);
            entries[i] = createEntry(i);
            teams[i].addEntry(entries[i]);
            teams[i].setPrefix("");
            teams[i].setSuffix("");
        }
        this.player.setScoreboard(scoreboard);
    }

    public ManagedScoreboard init(Consumer<Scoreboard> consumer) {
        consumer.accept(scoreboard);
        return this;
    }

    @Override
    public void run() {
        render();
    }

    public void render() {
        if (components.size() == 0) {
            stop();
            return;
        }
        // The first render call with components is what begins the repeating updates; later calls
        // leave the running task alone.
        start();
        List<String> rows = Lists.newArrayListWithCapacity(MAX_ROWS);
        for (Component component : components) {
            component.render(player, rows);
        }
        for (int i = 0; i < MAX_ROWS; i++) {
            if (i < rows.size()) {
                // The first row collected gets the highest score and therefore shows at the top.
                // Past 16 rows, only the first 16 show.
                setRow(Math.min(rows.size(), MAX_ROWS) - i - 1, rows.get(i));
            } else {
                // Rows past the collected lines are set to null, which removes lines left over
                // from a longer render.
                setRow(i, null);
            }
        }
    }

    public void start() {
        if (task != null) { return; }
        // First run after 20 ticks, then every 20 ticks.
        task = Commons.get().getServer().getScheduler().runTaskTimer(Commons.get(), this, 20L, 20L);
    }

    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void setRow(int row, String text) {
        if ((row < 0) || (row >= MAX_ROWS)) {
            return;
        }
        if (Objects.equal(rows[row], text)) {
            return;
        }
        rows[row] = text;
        if (text == null) {
            // Clearing the score removes the line, and the entry goes back to the bare placeholder
            // so the row's team still holds it.
            scoreboard.resetScores(entries[row]);
            teams[row].removeEntry(entries[row]);
            entries[row] = createEntry(row);
            teams[row].addEntry(entries[row]);
        } else {
            // The old entry is unscored and taken out of the team first, because the entry name
            // changes with the text.
            scoreboard.resetScores(entries[row]);
            teams[row].removeEntry(entries[row]);
            final String[] parts = split(text);
            teams[row].setPrefix(parts[0]);
            // The row's placeholder leads its entry, so rows with the same text still get distinct entries.
            entries[row] = createEntry(row) + parts[1];
            teams[row].addEntry(entries[row]);
            teams[row].setSuffix(parts[2]);
            // Scores run from 1 to 16, so row 0 is the bottom line.
            objective.getScore(entries[row]).setScore(row + 1);
        }
    }

    /**
     * Two characters: the colour marker and a character whose code is the row index, which makes
     * the entry unique per row.
     */
    private static String createEntry(int row) {
        return String.valueOf(ChatColor.COLOR_CHAR) + ((char) row);
    }

    private static String[] split(String string) {
        // Text of up to 38 characters is used whole as the entry name, with no prefix or suffix; the
        // entry's other 2 of its 40 characters hold the row's placeholder.
        if (string.length() <= 38) {
            return new String[]{
                    "",
                    string,
                    ""
            };
        }
        String[] result = new String[3];
        int split = 15;
        // The prefix takes 16 characters unless the character at index 15 is the colour marker; in
        // that case it takes 15, so the marker and its code stay together in the entry part.
        if (string.length() < MAX_PREFIX_SUFFIX || string.charAt(split) != ChatColor.COLOR_CHAR) {
            ++split;
        }
        result[0] = StringUtils.substring(string, 0, split);
        String lastColors = ChatColor.getLastColors(result[0]);
        // The colour active at the end of each part is repeated at the start of the next, so the
        // formatting carries across parts. For example, a 50-char plain string splits into 16, 24
        // and 10 characters.
        // The suffix starts where the entry part ends.
        final int entryEnd = 40 - lastColors.length();
        result[1] = lastColors + StringUtils.substring(string, split, entryEnd);
        lastColors = ChatColor.getLastColors(result[1]);
        // Text beyond the suffix's 16 characters is dropped, and StringUtils.substring clamps
        // indices past the end instead of throwing.
        result[2] = lastColors + StringUtils.substring(string, entryEnd, entryEnd + MAX_PREFIX_SUFFIX);
        return result;
    }

    /**
     * Blanks every row's cache, prefix, suffix and score but keeps the entries, so the next render
     * writes all rows afresh.
     */
    public void clear() {
        for (int i = 0; i < MAX_ROWS; i++) {
            rows[i] = null;
            teams[i].setPrefix("");
            teams[i].setSuffix("");
            scoreboard.resetScores(entries[i]);
        }
    }

    public ManagedScoreboard setDisplayName(String string) {
        objective.setDisplayName(string);
        return this;
    }

    public List<Component> getComponents() {
        return components;
    }

    public boolean toggleComponent(Component component) {
        // Clearing first empties the cache, so the next render redraws every row for the new
        // component set. No render happens here, so the display changes only on the next render
        // call.
        clear();
        if (components.contains(component)) {
            components.remove(component);
            return false;
        } else {
            components.add(component);
            return true;
        }
    }

    public void destroy() {
        stop();
        player = null;
    }

    public interface Component {

        /**
         * Appends this component's lines to rows in top-to-bottom order, after the lines of
         * components registered earlier.
         */
        void render(Player player, List<String> rows);

        String getName();

    }
}
