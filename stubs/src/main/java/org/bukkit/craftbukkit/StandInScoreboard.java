// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Holds objectives, teams and scores, and shows the sidebar as a player sees it.
 */
public class StandInScoreboard implements Scoreboard {

    private final List<StandInObjective> objectives = new ArrayList<>();
    private final List<StandInTeam> teams = new ArrayList<>();

    /**
     * The criteria is ignored, and a repeated name adds a second objective, whereas Bukkit throws
     * for a name already registered.
     */
    @Override public Objective registerNewObjective(String name, String criteria) {
        StandInObjective objective = new StandInObjective(name);
        objectives.add(objective);
        return objective;
    }

    /**
     * The name is ignored and repeated names are allowed, whereas Bukkit throws for a team name
     * already registered.
     */
    @Override public Team registerNewTeam(String name) {
        StandInTeam team = new StandInTeam();
        teams.add(team);
        return team;
    }

    @Override public void resetScores(String entry) {
        objectives.forEach(objective -> objective.scores.remove(entry));
    }

    /**
     * The sidebar objective's display name, then a line a scored entry, highest score first, each shown as its
     * team's prefix, the entry, then its team's suffix.
     */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        for (StandInObjective objective : objectives) {
            if (objective.slot == DisplaySlot.SIDEBAR) {
                lines.add(objective.displayName);
                objective.scores.entrySet().stream()
                        .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .forEach(score -> lines.add(show(score.getKey())));
            }
        }
        return lines;
    }

    private String show(String entry) {
        for (StandInTeam team : teams) {
            if (team.entries.contains(entry)) {
                return team.prefix + entry + team.suffix;
            }
        }
        return entry;
    }

    private static final class StandInObjective implements Objective {

        private final Map<String, Integer> scores = new HashMap<>();
        private String displayName;
        private DisplaySlot slot;

        private StandInObjective(String name) {
            this.displayName = name;
        }

        @Override public void setDisplaySlot(DisplaySlot slot) {
            this.slot = slot;
        }

        @Override public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }

    }

    private static final class StandInTeam implements Team {

        private final Set<String> entries = new HashSet<>();
        private String prefix = "";
        private String suffix = "";

        /**
         * An entry can be in several teams here, and show uses the first one listed, whereas on
         * the server joining a team leaves the previous one.
         */
        @Override public void addEntry(String entry) {
            entries.add(entry);
        }

        @Override public void removeEntry(String entry) {
            entries.remove(entry);
        }

        @Override public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        @Override public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

    }

}
