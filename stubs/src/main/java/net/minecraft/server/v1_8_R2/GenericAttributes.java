// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R2;

public class GenericAttributes {

    public static final IAttribute maxHealth = () -> "generic.maxHealth";
    public static final IAttribute b = () -> "generic.followRange";
    public static final IAttribute c = () -> "generic.knockbackResistance";
    public static final IAttribute d = () -> "generic.movementSpeed";
    public static final IAttribute e = () -> "generic.attackDamage";

}
