// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R3;

public class GenericAttributes {

    public static final IAttribute maxHealth = () -> "generic.maxHealth";
    public static final IAttribute FOLLOW_RANGE = () -> "generic.followRange";
    public static final IAttribute c = () -> "generic.knockbackResistance";
    public static final IAttribute MOVEMENT_SPEED = () -> "generic.movementSpeed";
    public static final IAttribute ATTACK_DAMAGE = () -> "generic.attackDamage";

}
