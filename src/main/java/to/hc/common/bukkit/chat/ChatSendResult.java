package to.hc.common.bukkit.chat;

/**
 * What a viewer was sent: the components, the plain fallback text, or nothing.
 */
public enum ChatSendResult {

    COMPONENT,
    FALLBACK,
    FAIL

}
