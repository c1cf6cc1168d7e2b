// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R2;

import java.util.HashMap;
import java.util.Map;

public class EntityLiving {

    private final Map<IAttribute, AttributeInstance> attributes = new HashMap<>();

    public AttributeInstance getAttributeInstance(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute, key -> new AttributeInstance() {
            private double value;

            @Override public void setValue(double value) {
                this.value = value;
            }

            @Override public double getValue() {
                return value;
            }
        });
    }

}
