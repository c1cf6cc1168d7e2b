// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {

    /**
     * The components that the JSON holds, as the chat library reads them.
     */
    BaseComponent[] components();

    class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            BaseComponent[] components = ComponentSerializer.parse(json);
            return () -> components;
        }

    }

}
