// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.EntityNavigation (intermediary class_1408): heads straight for its goal.
package net.minecraft;

public class class_1408 {
    protected final class_1308 entity;
    private class_1297 targetEntity;
    private class_243 targetPos;
    private double speed;

    public class_1408(class_1308 entity) { this.entity = entity; }

    public boolean method_6335(class_1297 target, double speed) {
        this.targetEntity = target;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public boolean startMovingTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() { targetEntity = null; targetPos = null; }

    public boolean method_6357() { return targetEntity == null && targetPos == null; }

    /** Moves toward the goal: follows a target entity until stopped (waiting while next to it); stops within half a block of a position. */
    public void tick() {
        if (method_6357()) return;
        if (targetEntity != null && (!targetEntity.method_5805() || targetEntity.world != entity.world)) { method_6340(); return; }
        class_243 goal = targetEntity != null ? targetEntity.method_19538() : targetPos;
        double dx = goal.field_1352 - entity.method_23317(), dy = goal.field_1351 - entity.method_23318(), dz = goal.field_1350 - entity.method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? (entity.getWidth() + targetEntity.getWidth()) / 2.0 + 0.25 : 0.5;
        boolean vertical = !entity.noGravity || Math.abs(dy) < 1.0;
        if (h <= reach && vertical) {
            if (targetEntity == null) method_6340();
            return;
        }
        entity.setMoveInput(dx, dy, dz, speed);
    }
}
