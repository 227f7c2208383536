// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.Goal (intermediary class_1352).
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    /** Goal$Control. */
    public enum class_4134 { field_18405 /* MOVE */, field_18406 /* LOOK */, field_18407 /* JUMP */, field_18408 /* TARGET */ }

    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264();
    public boolean method_6266() { return method_6264(); }
    public boolean canStop() { return true; }
    public void method_6269() {}
    public void method_6270() {}
    public void method_6268() {}
    public boolean method_38846() { return false; }

    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    public EnumSet<class_4134> getControls() { return controls; }

    /** Ticks as counted by goals that run every other tick. */
    protected int getTickCount(int ticks) { return method_38846() ? ticks : (ticks + 1) / 2; }

    @Override public String toString() { return getClass().getSimpleName(); }
}
