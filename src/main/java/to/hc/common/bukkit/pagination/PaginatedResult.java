/*
 * Sends one page of a list to a command sender: a dashed header with the page counter, one line
 * per item from the subclass's build and buildFallback, then a footer with clickable previous and
 * next buttons. Each line goes out as chat components paired with a plain string. Button commands
 * come from the pageCommand template, and the result of the last send is passed to after.
 */
package to.hc.common.bukkit.pagination;

import com.google.common.base.Strings;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import to.hc.common.bukkit.chat.ChatSendResult;
import to.hc.common.bukkit.chat.ChatUtil;
import to.hc.common.bukkit.util.NMSHacks;
import to.hc.common.core.collect.Pair;

public abstract class PaginatedResult<T> {

    /**
     * Must be positive, since display divides the list size by it.
     */
    private final int resultsPerPage;
    private final String header;
    protected final String pageCommand;

    public PaginatedResult(String header, String pageCommand) {
        this(header, pageCommand, 6);
    }

    public PaginatedResult(String header, String pageCommand, int resultsPerPage) {
        this.header = header;
        this.pageCommand = pageCommand;
        this.resultsPerPage = resultsPerPage;
    }

    public void display(CommandSender viewer, List<? extends T> results, int page) {
        if (results.size() == 0) {
            viewer.sendMessage(ChatColor.GRAY + "No results match.");
            return;
        }
        // Ceiling division: 13 results at 6 per page give 2 + 1 - 0 = 3 pages, and 12 results give
        // 2 + 1 - 1 = 2.
        final int maxPages = ((results.size() / resultsPerPage) + 1) - (results.size() % resultsPerPage == 0 ? 1 : 0);
        // Pages are 1-based, and the message reports the valid count.
        if (page <= 0 || page > maxPages) {
            viewer.sendMessage(ChatColor.GRAY + "Unknown page selected. " + maxPages + " total pages.");
            return;
        }
        Pair<BaseComponent[], String> header = buildHeader(page, maxPages);
        ChatSendResult chatSendResult = NMSHacks.sendMessage(viewer, header.getLeft(), header.getRight());
        // Covers indices from resultsPerPage*(page-1) up to the next page's start or the list end;
        // page 3 of 13 items sends only index 12, and build receives that absolute index.
        for (int i = resultsPerPage * (page - 1); i < resultsPerPage * page && i < results.size(); i++) {
            chatSendResult = NMSHacks.sendMessage(viewer, build(results.get(i), i), buildFallback(results.get(i), i));
        }
        Pair<BaseComponent[], String> footer = buildFooter(page, maxPages);
        // buildFooter here never returns null; the check lets an override omit the footer.
        if (footer != null) {
            chatSendResult = NMSHacks.sendMessage(viewer, footer.getLeft(), footer.getRight());
        }
        after(viewer, chatSendResult);
    }

    protected abstract BaseComponent[] build(T item, int index);

    protected abstract String buildFallback(T item, int index);

    protected void after(CommandSender viewer, ChatSendResult chatSendResult) { }

    /**
     * Pads both sides of the title and counter with equal dash runs toward a 55-character line.
     * For " Warps " (7 long, colours stripped) and "(1/3)" (5 long), each side gets (55 - 7 - 2 -
     * 5) / 2 = 20 dashes, with odd remainders rounded down.
     */
    public Pair<BaseComponent[], String> buildHeader(int page, int maxPages) {
        String dash = "-";
        String header = " " + this.header + " ";
        int paginationLength = ("(" + page + "/" + maxPages + ")").length();
        String dashes = Strings.repeat(dash, (55 - ChatColor.stripColor(header).length() - 2 - paginationLength) / (dash.length() * 2));
        return Pair.of(new ComponentBuilder(dashes).color(ChatUtil.toBungee(ChatColor.DARK_GRAY))
                .append(header).color(ChatUtil.toBungee(ChatColor.RESET))
                .append("(").color(ChatUtil.toBungee(ChatColor.GRAY))
                .append(String.valueOf(page)).color(ChatUtil.toBungee(ChatColor.WHITE))
                .append("/").color(ChatUtil.toBungee(ChatColor.GRAY))
                .append(String.valueOf(maxPages)).color(ChatUtil.toBungee(ChatColor.WHITE))
                .append(") ").color(ChatUtil.toBungee(ChatColor.GRAY))
                .append(dashes).color(ChatUtil.toBungee(ChatColor.DARK_GRAY)).create(),
                ChatUtil.dashedChatMessage(this.header + ChatColor.GRAY + "(" + ChatColor.WHITE + page + ChatColor.GRAY + "/" + ChatColor.WHITE + maxPages + ChatColor.GRAY + ") ", "-", ChatColor.DARK_GRAY));
    }

    public Pair<BaseComponent[], String> buildFooter(int page, int maxPages) {
        if (page == 1 && page == maxPages) {
            return PaginationUtil.EMPTY_FOOTER;
        }
        // For pages in 1..maxPages these reduce to page > 1 and page < maxPages, so page 2 of 3
        // gets both buttons and page 3 of 3 gets only the previous one.
        final boolean hasPreviousPage = page > 1 && maxPages > 1;
        final boolean hasNextPage = (page < maxPages && page == 1) || (hasPreviousPage && page > 1 && page != maxPages);
        return new Pair<>(buildFooterComponents(page, maxPages, hasPreviousPage, hasNextPage), PaginationUtil.FULL_DASHED_STRING);
    }

    /**
     * Two buttons use 20 + 8 + 20 dashes and one button uses 26 + 25, leaving room for the second
     * button.
     */
    private BaseComponent[] buildFooterComponents(int page, int maxPages, boolean hasPreviousPage, boolean hasNextPage) {
        final ComponentBuilder builder = (hasNextPage && hasPreviousPage) ? new ComponentBuilder(PaginationUtil.PAGINATION_DASH_DOUBLE).color(ChatUtil.toBungee(ChatColor.DARK_GRAY)) : new ComponentBuilder(PaginationUtil.PAGINATION_DASH_SINGLE_L).color(ChatUtil.toBungee(ChatColor.DARK_GRAY));
        if (hasPreviousPage) {
            // The trailing empty append with null events stops the click and hover at the closing
            // bracket, since ComponentBuilder carries a part's events into text appended after it.
            builder.append("[").color(ChatUtil.toBungee(ChatColor.WHITE)).event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, buildPageCommand(page - 1))).event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Previous Page").color(ChatUtil.toBungee(ChatColor.RED)).create()))
                    .append(ChatUtil.LEFT_ARROW).color(ChatUtil.toBungee(ChatColor.RED)).append("]").color(ChatUtil.toBungee(ChatColor.WHITE)).append("").event((ClickEvent) null).event((HoverEvent) null);
            if (hasNextPage) {
                builder.append(PaginationUtil.PAGINATION_DASH_SINGLE_M).color(ChatUtil.toBungee(ChatColor.DARK_GRAY));
            }
        }
        if (hasNextPage) {
            builder.append("[").color(ChatUtil.toBungee(ChatColor.WHITE)).event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, buildPageCommand(page + 1))).event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Next Page").color(ChatUtil.toBungee(ChatColor.GREEN)).create()))
                    .append(ChatUtil.RIGHT_ARROW).color(ChatUtil.toBungee(ChatColor.GREEN)).append("]").color(ChatUtil.toBungee(ChatColor.WHITE));
        }
        if (hasNextPage && hasPreviousPage) {
            builder.append(PaginationUtil.PAGINATION_DASH_DOUBLE);
        } else {
            builder.append(PaginationUtil.PAGINATION_DASH_SINGLE_R);
        }
        // Clears the events that the trailing dashes would otherwise inherit from the next button.
        builder.color(ChatUtil.toBungee(ChatColor.DARK_GRAY)).event((ClickEvent)null).event((HoverEvent)null);
        return builder.create();
    }

    /**
     * Replaces every {INDEX} with the page number, so "/warps {INDEX}" for page 2 becomes "/warps
     * 2"; a template without the marker runs unchanged.
     */
    public String buildPageCommand(int page) {
        return pageCommand.replace("{INDEX}", String.valueOf(page));
    }
}
