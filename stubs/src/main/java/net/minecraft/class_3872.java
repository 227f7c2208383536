// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screen.ingame.BookScreen (intermediary class_3872).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3872 extends class_437 {
    private final class_3931 contents;
    private int pageIndex;

    public class_3872(class_3931 contents) {
        super(class_2561.method_43470(""));
        this.contents = contents;
    }

    /** setPage: 0-based, clamped to the book; true when the shown page changed. */
    public boolean method_17556(int index) {
        int i = Math.max(0, Math.min(index, contents.getPageCount() - 1));
        if (i == pageIndex) return false;
        pageIndex = i;
        return true;
    }

    public int getPageIndex() { return pageIndex; }

    public int getPageCount() { return contents.getPageCount(); }

    public class_2561 getPage() { return contents.getPage(pageIndex); }

    /** The shown page's text, translated. */
    public String pageText() { return getPage().getString(); }

    /** A clickable run of text on the page: its text and its click event. */
    public record Link(String text, class_2558 event) {}

    /** The clickable links on the shown page in reading order; a click event shared by consecutive parts is one link. */
    public List<Link> links() {
        List<class_2558> events = new ArrayList<>();
        List<StringBuilder> texts = new ArrayList<>();
        getPage().visit((style, s) -> {
            class_2558 e = style.getClickEvent();
            if (e == null) return;
            if (events.isEmpty() || events.get(events.size() - 1) != e) {
                events.add(e);
                texts.add(new StringBuilder());
            }
            texts.get(texts.size() - 1).append(s);
        });
        List<Link> out = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) out.add(new Link(texts.get(i).toString(), events.get(i)));
        return out;
    }

    /** Clicks the n-th (1-based) link of the shown page; returns whether the click was handled. */
    public boolean clickLink(int n) {
        List<Link> links = links();
        if (n < 1 || n > links.size()) return false;
        return handleTextClick(links.get(n - 1).event());
    }

    /** As the book does: change_page jumps to the 1-based page in the value; other actions are not handled here. */
    protected boolean handleTextClick(class_2558 e) {
        if (e.getAction() != class_2558.class_2559.field_11748) return false;
        try {
            return method_17556(Integer.parseInt(e.getValue()) - 1);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /** BookScreen$Contents: the pages of a book. */
    public record class_3931(List<class_2561> pages) {
        public static final class_3931 EMPTY = new class_3931(List.of());

        /** Reads the stack's written book content (raw pages); a stack without one gives an empty book. */
        public static class_3931 method_17562(class_1799 stack) {
            class_9302 book = stack.method_57824(class_9334.field_49606);
            if (book == null) return EMPTY;
            List<class_2561> pages = new ArrayList<>();
            for (class_9262<class_2561> p : book.pages()) pages.add(p.get(false));
            return new class_3931(List.copyOf(pages));
        }

        public int getPageCount() { return pages.size(); }

        public class_2561 getPage(int index) { return index >= 0 && index < pages.size() ? pages.get(index) : class_2561.method_43470(""); }
    }
}
