// Stand-in for Minecraft 1.21.1's net.minecraft.util.ItemActionResult (intermediary class_9062): a block's answer to use with an item.
package net.minecraft;

public enum class_9062 {
    field_47728 /* SUCCESS */, field_47729 /* CONSUME */, field_47731 /* PASS_TO_DEFAULT_BLOCK_INTERACTION */,
    field_47732 /* SKIP_DEFAULT_BLOCK_INTERACTION */, field_47733 /* FAIL */;

    public static class_9062 method_55644(boolean swingHand) { return swingHand ? field_47728 : field_47729; }

    public boolean isAccepted() { return this == field_47728 || this == field_47729; }

    @Override public String toString() {
        return switch (this) {
            case field_47728 -> "SUCCESS"; case field_47729 -> "CONSUME"; case field_47731 -> "PASS_TO_DEFAULT_BLOCK_INTERACTION";
            case field_47732 -> "SKIP_DEFAULT_BLOCK_INTERACTION"; case field_47733 -> "FAIL";
        };
    }
}
