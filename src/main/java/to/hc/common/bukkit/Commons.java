package to.hc.common.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import to.hc.common.bukkit.ui.UIManager;
import to.hc.common.bukkit.util.NMSHacks;
import to.hc.common.core.util.LazyLoad;

/**
 * Plugin entry point.
 * <p>
 * Keeps a static reference to the instance, set on construction, and a
 * lazily created {@link UIManager}.
 */
public final class Commons extends JavaPlugin {

    private static Commons commons;

    private final LazyLoad<UIManager> uiManager = new LazyLoad<UIManager>() {
        @Override protected UIManager load() {
            return new UIManager();
        }
    };

    public Commons() {
        // The static reference is set when the plugin is constructed, not on enable, so get()
        // returns null only before construction.
        commons = this;
    }

    @Override public void onEnable() {
        NMSHacks.init();
    }

    @Override public void onDisable() {
        // Checked first so that shutdown never creates a UIManager just to disable it.
        if (this.uiManager.isLoaded()) {
            this.uiManager.get().disable();
        }
    }

    public static Commons get() {
        return commons;
    }

    public UIManager getUIManager() {
        return uiManager.get();
    }

}
