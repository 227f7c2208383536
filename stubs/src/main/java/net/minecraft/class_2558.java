// Stand-in for Minecraft 1.21.1's net.minecraft.text.ClickEvent (intermediary class_2558).
package net.minecraft;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) { this.action = action; this.value = value; }

    public class_2559 getAction() { return action; }
    public String getValue() { return value; }

    @Override public String toString() { return "ClickEvent{action=" + action + ", value='" + value + "'}"; }

    /**
     * Only the page-change action exists; the game's enum also has actions such as opening a URL
     * or running a command.
     */
    public enum class_2559 {
        field_11748("change_page");

        private final String name;
        class_2559(String name) { this.name = name; }
        @Override public String toString() { return name; }
    }
}
