// Stand-in for Minecraft 1.21.1's net.minecraft.entity.projectile.thrown.ThrownEntity (intermediary class_3855).
package net.minecraft;

public abstract class class_3855 extends class_1676 {
    protected class_3855(class_1299<? extends class_3855> type, class_1937 world) { super(type, world); }

    protected class_3855(class_1299<? extends class_3855> type, class_1309 owner, class_1937 world) {
        this(type, world);
        setPosition(owner.method_23317(), owner.method_33571().field_1351 - 0.1, owner.method_23321());
        setOwner(owner);
    }

    protected double getGravity() { return 0.03; }

    /** Flies along its velocity: the first block or entity on this tick's path is hit (onCollision), then it moves, slows and falls. */
    @Override
    public void tick() {
        super.tick();
        class_243 from = method_19538(), vel = method_18798(), to = from.method_1019(vel);
        class_239 hit = world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit.method_17783() != class_239.class_240.field_1333) to = hit.method_17784();
        class_1297 hitEntity = null;
        double best = Double.MAX_VALUE;
        for (class_1297 e : world.method_8333(this, method_5829().stretch(vel.field_1352, vel.field_1351, vel.field_1350).method_1014(1.0), this::canHit)) {
            var p = e.method_5829().method_1014(0.3).method_992(from, to);
            if (p.isPresent() && from.method_1025(p.get()) < best) { best = from.method_1025(p.get()); hitEntity = e; }
        }
        if (hitEntity != null) hit = new class_3966(hitEntity, hitEntity.method_19538());
        if (hit.method_17783() != class_239.class_240.field_1333) method_7488(hit);
        if (isRemoved()) return;
        setPosition(from.field_1352 + vel.field_1352, from.field_1351 + vel.field_1351, from.field_1350 + vel.field_1350);
        // Drag is always 0.99 here; the game's thrown entities slow by 0.8 per tick while in
        // water.
        method_18799(vel.method_1021(0.99).method_1031(0, -getGravity(), 0));
    }
}
