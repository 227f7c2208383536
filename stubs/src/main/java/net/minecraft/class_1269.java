// Stand-in for Minecraft 1.21.1's net.minecraft.util.ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    field_5812 /* SUCCESS */, field_21466 /* CONSUME */, field_5811 /* PASS */, field_5814 /* FAIL */;

    public boolean method_23665() { return this == field_5812 || this == field_21466; }

    /** SUCCESS on the client (swing), CONSUME on the server. */
    public static class_1269 method_29236(boolean swingHand) { return swingHand ? field_5812 : field_21466; }

    @Override public String toString() {
        return switch (this) { case field_5812 -> "SUCCESS"; case field_21466 -> "CONSUME"; case field_5811 -> "PASS"; case field_5814 -> "FAIL"; };
    }
}
