// Stand-in of the Minecraft 1.8 server (see README): only what Commons, its start and its tests use.
package org.bukkit;

public enum ChatColor {

    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override public String toString() {
        return new String(new char[] { COLOR_CHAR, code });
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    /**
     * The codes still in force at the end of the input: the last colour or reset, then the formats after it.
     */
    public static String getLastColors(String input) {
        String result = "";
        for (int i = input.length() - 2; i >= 0; i--) {
            for (ChatColor color : values()) {
                if (input.charAt(i) == COLOR_CHAR && color.code == Character.toLowerCase(input.charAt(i + 1))) {
                    result = color + result;
                    if (color.code < 'k' || color == RESET) {
                        return result;
                    }
                }
            }
        }
        return result;
    }

}
