// Stand-in for Minecraft 1.21.1's net.minecraft.entity.passive.IronGolemEntity (intermediary class_1439).
package net.minecraft;

public class class_1439 extends class_1314 {
    private boolean playerCreated;
    private int angerTime;

    public class_1439(class_1299<? extends class_1439> type, class_1937 world) { super(type, world); }

    /** IronGolemEntity.createIronGolemAttributes. */
    public static class_5132.class_5133 method_26886() {
        return class_1308.createMobAttributes().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23719, 0.25)
            .method_26868(class_5134.field_23718, 1.0).method_26868(class_5134.field_23721, 15.0);
    }

    @Override
    protected void method_5959() {
        // The game's golem also attacks monsters other than creepers unprovoked and defends
        // villagers; this stub fights only what hurts it.
        field_6201.method_6277(1, new class_1366(this, 1.0, true));
        field_6201.method_6277(2, new class_1394(this, 0.6));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 6.0f));
        field_6201.method_6277(8, new class_1376(this));
        field_6185.method_6277(2, new class_1399(this));
    }

    public boolean method_6496() { return playerCreated; }

    public int method_29507() { return angerTime; }
    public void method_29514(int ticks) { angerTime = ticks; }
    public void method_29509() { method_29514(20 * (20 + field_5974.method_43048(20))); }

    /** The golem's swing: a random half to one and a half of its attack damage, and the target is thrown up. */
    @Override
    public boolean method_6121(class_1297 target) {
        float f = getAttackDamage();
        float dmg = (int) f > 0 ? f / 2.0f + field_5974.method_43048((int) f) : f;
        boolean hit = target.method_5643(method_48923().method_48812(this), dmg);
        // The game scales this push by one minus the target's knockback resistance.
        if (hit) target.method_18799(target.method_18798().method_1031(0, 0.4, 0));
        return hit;
    }

    @Override protected void onLanding(float fallDistance) {}

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PlayerCreated", playerCreated);
        nbt.putInt("AngerTime", angerTime);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        playerCreated = nbt.method_10577("PlayerCreated");
        angerTime = nbt.getInt("AngerTime");
    }
}
