// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R3;

public interface AttributeInstance {

    void setValue(double value);

    double getValue();

}
