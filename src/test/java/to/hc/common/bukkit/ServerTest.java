package to.hc.common.bukkit;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.StandInEntity;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;

/**
 * Starts a stand-in server of a version and enables Commons from its plugin.yml, as the server does.
 */
public abstract class ServerTest {

    protected StandInServer server;
    protected Commons commons;
    protected Player player;

    protected void start(String version) throws Exception {
        server = StandInServer.start(version);
        commons = (Commons) server.enablePlugin(getClass().getClassLoader(), getClass().getResource("/plugin.yml"));
        player = server.newPlayer("Steve");
    }

    /**
     * The chat lines a player got, without colours.
     */
    protected static List<String> chat(Player player) {
        return ((StandInEntity) player).chat.stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

}
