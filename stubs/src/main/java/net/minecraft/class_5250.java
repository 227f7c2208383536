// Stand-in for Minecraft 1.21.1's net.minecraft.text.MutableText (intermediary class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String literal;   // set for literal text
    private final String key;       // set for translatable text
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override public String asString() {
        if (key == null) return literal;
        String pattern = class_2561.LANG.get(key);
        return pattern == null ? key : format(pattern);
    }

    /**
     * Any letter after % takes the next argument, or the numbered one (%2$s reads index 1), and an
     * index with no argument is simply skipped. The game accepts only s and %, and treats an
     * out-of-range index as an error instead.
     */
    private String format(String pattern) {
        StringBuilder out = new StringBuilder();
        Matcher m = ARG.matcher(pattern);
        int next = 0, last = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) { out.append('%'); continue; }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index >= 0 && index < args.length) {
                Object arg = args[index];
                out.append(arg instanceof class_2561 t ? t.getString() : String.valueOf(arg));
            }
        }
        return out.append(pattern.substring(last)).toString();
    }

    @Override public class_2583 method_10866() { return style; }

    @Override public List<class_2561> method_10855() { return Collections.unmodifiableList(siblings); }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }

    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override public String toString() { return getString(); }
}
