// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit.scoreboard;

public interface Team {

    void addEntry(String entry);

    void removeEntry(String entry);

    void setPrefix(String prefix);

    void setSuffix(String suffix);

}
