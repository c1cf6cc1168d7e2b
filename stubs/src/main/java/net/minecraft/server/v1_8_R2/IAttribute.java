// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R2;

public interface IAttribute {

    String getName();

}
