package to.hc.common.bukkit.chat;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.annotation.Nullable;

import net.md_5.bungee.api.chat.BaseComponent;

/**
 * Fluent builder whose build() creates the Title through a reflected constructor of titleClass.
 */
@SuppressWarnings("unused") public class TitleBuilder {

    private static final int DEFAULT_TICKS_FADE_IN = 20;
    private static final int DEFAULT_TICKS_STAY = 60;
    private static final int DEFAULT_TICKS_FADE_OUT = 20;

    /**
     * build() needs this to be non-null; otherwise it throws a NullPointerException, which its
     * catch does not handle.
     */
    private static Class<? extends Title> titleClass;

    private boolean
            hide,
            reset;
    private int
            fadeInTicks = DEFAULT_TICKS_FADE_IN,
            stayTicks = DEFAULT_TICKS_STAY,
            fadeOutTicks = DEFAULT_TICKS_FADE_OUT;
    /**
     * Stays false until times() is given real values, so the initial defaults are passed to the
     * title marked as unchanged.
     */
    private boolean timesChanged = false;
    private BaseComponent[]
            subtitle,
            title;

    public static TitleBuilder start() {
        return new TitleBuilder();
    }

    private TitleBuilder() {

    }

    /**
     * Define the times for the titles timeouts.<br>
     *
     * The times are defined as so:<br>
     * {@code fadeInTicks} - The ticks the title should fade in for.<br>
     * {@code stayTicks} - The ticks the title should stay for.<br>
     * {@code fadeOutTicks} - The ticks the title should fade out for.
     *
     * If all three values are -1, the stored times are kept and marked as
     * unchanged.
     *
     * @see #defaultTimes() to restore the default times.
     */
    public TitleBuilder times(int fadeInTicks, int stayTicks, int fadeOutTicks) {
        if (fadeInTicks == -1 && stayTicks == -1 && fadeOutTicks == -1) {
            this.timesChanged = false;
        } else {
            this.fadeInTicks = fadeInTicks;
            this.stayTicks = stayTicks;
            this.fadeOutTicks = fadeOutTicks;
            this.timesChanged = true;
        }
        return this;
    }

    /**
     * Set the times to their defaults.
     *
     * @see #times(int, int, int) to set custom values.
     */
    public TitleBuilder defaultTimes() {
        // Unlike the initial state, this marks the times as changed even though the values equal
        // the defaults.
        return times(DEFAULT_TICKS_FADE_IN, DEFAULT_TICKS_STAY, DEFAULT_TICKS_FADE_OUT);
    }

    /**
     * Set the subtitle to an ordered array of BaseComponents.
     */
    public TitleBuilder subtitle(BaseComponent[] subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Set the subtitle to a single BaseComponent.
     */
    public TitleBuilder subtitle(BaseComponent subtitle) {
        // A null argument gives a one-element array holding null, not a null array.
        this.subtitle = new BaseComponent[] { subtitle };
        return this;
    }

    /**
     * Set the title to an ordered array of BaseComponents.
     */
    public TitleBuilder title(BaseComponent[] title) {
        this.title = title;
        return this;
    }

    /**
     * Set the title to a single BaseComponent.
     */
    public TitleBuilder title(BaseComponent title) {
        this.title = new BaseComponent[] { title };
        return this;
    }

    /**
     * Mark the title to be hidden.
     *
     * @see #reset()
     */
    public TitleBuilder hide() {
        this.hide = true;
        return this;
    }

    /**
     * Mark the title to be reset.
     *
     * @see #hide()
     */
    public TitleBuilder reset() {
        this.reset = true;
        return this;
    }

    /**
     * Build the title through reflection.
     *
     * @return the title, or {@code null} if it could not be constructed
     */
    @Nullable public Title build() {
        try {
            // The parameter types and the argument order below must match exactly: hide, reset,
            // three tick counts, timesChanged, then subtitle before title.
            Constructor<? extends Title> constructor = titleClass.getDeclaredConstructor(
                    boolean.class, boolean.class,
                    int.class, int.class,
                    int.class, boolean.class,
                    BaseComponent[].class, BaseComponent[].class
            );
            // Lets the constructor be called even when it is not public.
            constructor.setAccessible(true);
            return constructor.newInstance(
                    this.hide, this.reset,
                        this.fadeInTicks, this.stayTicks,
                        this.fadeOutTicks, this.timesChanged,
                        this.subtitle,
                        this.title
            );
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reflection failures are only printed, and the caller gets null.
        return null;
    }

}
