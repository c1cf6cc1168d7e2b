package to.hc.common.bukkit.ui;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import to.hc.common.bukkit.Commons;
import to.hc.common.bukkit.util.NMSHacks;

/**
 * Cycles through its components on the player's action bar, with one render per timer tick.
 */
public class ActionBar implements Runnable {

    private Player player;
    private final List<ActionBarComponent> components = Lists.newLinkedList();
    private ActionBarComponent current;
    private int index = -1;
    private long count = 0L;
    private BukkitTask task;
    private boolean visible = true;

    protected ActionBar(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        render();
    }

    /**
     * Renders the current action bar component.
     */
    public void render() {
        if (components.isEmpty()) {
            stop();
            return;
        }
        if (components.size() == 1) {
            this.current = components.get(0);
        } else {
            count++;
            // count is counted in renders and the timer fires every 20 ticks, so length() in
            // seconds maps to one render per second. The index advances only when the current
            // component is switched.
            if (count >= current.length()) {
                count = 0;
                index++;
                if (index >= components.size()) {
                    index = 0;
                }
                current = components.get(index);
            }
        }
        // While hidden, the timer stops. setVisible alone does not restart it; only a later render
        // call does, for example from add.
        if (!visible && !current.canOverridePlayer()) {
            stop();
            return;
        }
        // Starts the timer on the first render that shows something, and does nothing if it is
        // already running.
        start();
        if (player != null && current != null) {
            final String result = current.render(player, this);
            if (result != null) {
                NMSHacks.sendActionBar(player, result);
            }
        } else {
            stop();
        }
    }

    /**
     * Starts the scheduler to use this action bar.
     */
    public void start() {
        if (task != null) { return; }
        // Waits 1 tick, then repeats every 20 ticks, on the main thread.
        task = Commons.get().getServer().getScheduler().runTaskTimer(Commons.get(), this, 1L, 20L);
    }

    /**
     * Stops the scheduler from using this action bar.
     */
    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Destroys the action bar.
     */
    public void destroy() {
        stop();
        player = null;
    }

    /**
     * @return The current rendered component.
     */
    public ActionBarComponent getCurrent() {
        return current;
    }

    /**
     * @return The list of components.
     */
    public List<ActionBarComponent> get() {
        return components;
    }

    /**
     * Adds a component.
     * @param component The component.
     */
    public void add(ActionBarComponent component) {
        components.add(component);
        // Renders immediately, which also starts the timer and advances the rotation.
        render();
    }

    /**
     * @return Is the action bar visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the visibility of the action bar.
     *
     * If the action bar is not visible, only components
     * that can override the player will show up.
     *
     * @param visible Visibility.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public interface ActionBarComponent {

        /**
         * @param player Player.
         * @param actionBar Action bar rendering this component.
         *
         * @return String version of action bar.
         */
        String render(Player player, ActionBar actionBar);

        /**
         * @return Name of component.
         */
        String getName();

        /**
         * @return Can this component override the visible flag on
         *         the action bar.
         */
        boolean canOverridePlayer();

        /**
         * @return Length of component (in seconds).
         */
        int length();

    }
}
