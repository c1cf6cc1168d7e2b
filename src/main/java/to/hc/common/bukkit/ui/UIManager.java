package to.hc.common.bukkit.ui;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import to.hc.common.bukkit.Commons;

/**
 * Manages UI related components of Commons. Action bars, score boards, etc.
 */
public final class UIManager implements Listener {

    /**
     * Both maps are keyed by player UUID, holding at most one bar and one scoreboard per player.
     */
    protected final BiMap<UUID, ActionBar> actionBarMap = HashBiMap.create();
    protected final BiMap<UUID, ManagedScoreboard> scoreboards = HashBiMap.create();

    public UIManager() {
        // Listens for kicks and quits as soon as the manager exists; Commons.get() must already be
        // available.
        Commons.get().getServer().getPluginManager().registerEvents(this, Commons.get());
    }

    /**
     * Gets or creates an action bar for a player.
     * @param player Player.
     * @return Action bar.
     */
    public ActionBar getActionBar(Player player) {
        ActionBar bar = actionBarMap.get(player.getUniqueId());
        if (bar == null) {
            bar = new ActionBar(player);
            actionBarMap.put(player.getUniqueId(), bar);
        }
        return bar;
    }

    /**
     * Gets or creates a scoreboard for a player.
     * @param player Player.
     * @return Scoreboard.
     */
    public ManagedScoreboard getScoreboard(Player player) {
        ManagedScoreboard scoreboard = scoreboards.get(player.getUniqueId());
        if (scoreboard == null) {
            scoreboard = new ManagedScoreboard(player);
            scoreboards.put(player.getUniqueId(), scoreboard);
        }
        return scoreboard;
    }

    /**
     * Disables the manager and removes all action bars and scoreboards.
     */
    public void disable() {
        actionBarMap.values().forEach(ActionBar::destroy);
        scoreboards.values().forEach(ManagedScoreboard::destroy);
        actionBarMap.clear();
        scoreboards.clear();
    }

    @EventHandler
    public void playerKick(PlayerKickEvent event) {
        // A kick may be followed by a quit; the second cleanup finds nothing left and does
        // nothing.
        cleanPlayer(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent event) {
        cleanPlayer(event.getPlayer().getUniqueId());
    }

    private void cleanPlayer(UUID uniqueId) {
        ActionBar bar = actionBarMap.get(uniqueId);
        if (bar != null) {
            bar.destroy();
        }
        ManagedScoreboard scoreboard = scoreboards.get(uniqueId);
        if (scoreboard != null) {
            scoreboard.destroy();
        }
        // Removes the entries by value through the inverse view; a null bar or scoreboard removes
        // nothing.
        actionBarMap.inverse().remove(bar);
        scoreboards.inverse().remove(scoreboard);
    }
}
