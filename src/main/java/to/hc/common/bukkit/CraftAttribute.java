package to.hc.common.bukkit;

/**
 * Entity attributes that each compat layer maps to its server's own attribute.
 */
public enum CraftAttribute {

    MAX_HEALTH,
    FOLLOW_RANGE,
    KNOCKBACK_RESISTANCE,
    MOVEMENT_SPEED,
    ATTACK_DAMAGE

}
