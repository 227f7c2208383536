// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.PlayerInventory (intermediary class_1661): 36 main slots, 4 armor, 1 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36, OFF_HAND_SLOT = 40;
    public final class_1657 player;
    /** Slots 0-35 main (0-8 hotbar), 36-39 armor (feet, legs, chest, head), 40 offhand. */
    private final class_1799[] slots = new class_1799[41];
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    @Override public int method_5439() { return slots.length; }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < slots.length ? slots[slot] : class_1799.field_8037; }
    @Override public void method_5447(int slot, class_1799 stack) { if (slot >= 0 && slot < slots.length) slots[slot] = stack; }

    public class_1799 getMainHandStack() { return slots[selectedSlot]; }

    /** The slot index of an equipment slot. */
    public static int slotIndex(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> -1;
            case field_6171 -> OFF_HAND_SLOT;
            case field_6166 -> 36;
            case field_6172 -> 37;
            case field_6174 -> 38;
            case field_6169 -> 39;
            default -> -2;
        };
    }

    /**
     * PlayerInventory.insertStack: a damaged stack goes whole into the first empty main slot; others first
     * top up matching stacks (selected slot, offhand, then main slots) and then fill empty main slots.
     * The stack shrinks by what went in; true when something went in.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.isEmpty()) return false;
        if (stack.isDamageable() && stack.getDamage() > 0) {
            int empty = emptySlot();
            if (empty < 0) return false;
            slots[empty] = stack.copy();
            stack.setCount(0);
            return true;
        }
        int before = stack.getCount();
        int[] order = new int[MAIN_SIZE + 2];
        order[0] = selectedSlot;
        order[1] = OFF_HAND_SLOT;
        for (int i = 0; i < MAIN_SIZE; i++) order[i + 2] = i;
        for (int i : order) {
            class_1799 s = slots[i];
            if (stack.isEmpty()) break;
            if (s.isEmpty() || !class_1799.areItemsAndComponentsEqual(s, stack)) continue;
            int move = Math.min(stack.getCount(), s.getMaxCount() - s.getCount());
            if (move > 0) { s.increment(move); stack.method_7934(move); }
        }
        while (!stack.isEmpty()) {
            int empty = emptySlot();
            if (empty < 0) break;
            slots[empty] = stack.split(Math.min(stack.getCount(), stack.getMaxCount()));
        }
        return stack.getCount() < before;
    }

    public int emptySlot() {
        for (int i = 0; i < MAIN_SIZE; i++) if (slots[i].isEmpty()) return i;
        return -1;
    }

    /** Drops every stack at the player (on death). */
    public void dropAll() {
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].isEmpty()) player.method_7328(slots[i], true);
            slots[i] = class_1799.field_8037;
        }
    }

    public class_2487 save() {
        class_2487 nbt = new class_2487();
        for (int i = 0; i < slots.length; i++)
            if (!slots[i].isEmpty()) nbt.putStack(String.valueOf(i), slots[i]);
        nbt.putInt("Selected", selectedSlot);
        return nbt;
    }

    public void load(class_2487 nbt) {
        Arrays.fill(slots, class_1799.field_8037);
        for (int i = 0; i < slots.length; i++) slots[i] = nbt.getStack(String.valueOf(i));
        selectedSlot = nbt.getInt("Selected");
    }
}
