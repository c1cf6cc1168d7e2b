// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.scoreboard;

public interface Scoreboard {

    Objective registerNewObjective(String name, String criteria);

    Team registerNewTeam(String name);

    void resetScores(String entry);

}
