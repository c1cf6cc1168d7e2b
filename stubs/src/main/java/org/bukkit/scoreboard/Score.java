// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.scoreboard;

public interface Score {

    void setScore(int score);

}
