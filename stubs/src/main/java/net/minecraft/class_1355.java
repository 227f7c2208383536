// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.GoalSelector (intermediary class_1355).
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    /** PrioritizedGoal: a goal with its priority and running flag. */
    public static final class Entry {
        public final int priority;
        public final class_1352 goal;
        private boolean running;

        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }

        public boolean isRunning() { return running; }
        void start() { running = true; goal.method_6269(); }
        void stop() { if (running) { running = false; goal.method_6270(); } }
        boolean canBeReplacedBy(Entry other) { return goal.canStop() && other.priority < priority; }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> byControl = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) { goals.add(new Entry(priority, goal)); }

    public void remove(class_1352 goal) {
        for (Entry e : goals) if (e.goal == goal) e.stop();
        goals.removeIf(e -> e.goal == goal);
        byControl.values().removeIf(e -> e.goal == goal);
    }

    /** Stops goals that may not continue, starts those that can start and whose controls are free or held by lower priorities, then ticks. */
    public void tick() {
        for (Entry e : goals) if (e.isRunning() && !e.goal.method_6266()) e.stop();
        byControl.values().removeIf(e -> !e.isRunning());
        for (Entry e : new ArrayList<>(goals)) {
            if (e.isRunning() || !controlsFree(e) || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.getControls()) {
                Entry old = byControl.get(c);
                if (old != null) old.stop();
                byControl.put(c, e);
            }
            e.start();
        }
        tickGoals(true);
    }

    private boolean controlsFree(Entry e) {
        for (class_1352.class_4134 c : e.goal.getControls()) {
            Entry holder = byControl.get(c);
            if (holder != null && !holder.canBeReplacedBy(e)) return false;
        }
        return true;
    }

    /** Ticks the running goals: all of them, or only those that ask to run every tick. */
    public void tickGoals(boolean all) {
        for (Entry e : new ArrayList<>(goals)) if (e.isRunning() && (all || e.goal.method_38846())) e.goal.method_6268();
    }
}
