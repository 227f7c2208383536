// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.control.LookControl (intermediary class_1333).
package net.minecraft;

public class class_1333 {
    protected final class_1308 entity;
    private double x, y, z;
    private float maxYawChange, maxPitchChange;
    private int lookAtTimer;

    public class_1333(class_1308 entity) { this.entity = entity; }

    public void method_19615(class_243 pos) { lookAt(pos.field_1352, pos.field_1351, pos.field_1350, 10f, 40f); }

    public void method_6226(class_1297 target, float maxYaw, float maxPitch) {
        lookAt(target.method_23317(), target.method_33571().field_1351, target.method_23321(), maxYaw, maxPitch);
    }

    public void lookAt(double x, double y, double z, float maxYaw, float maxPitch) {
        this.x = x; this.y = y; this.z = z;
        this.maxYawChange = maxYaw; this.maxPitchChange = maxPitch;
        this.lookAtTimer = 2;
    }

    /** Turns head, body and pitch toward the look target, at most the given degrees per tick. */
    public void tick() {
        // Without a look target, the game eases the head back toward the body; this stub does
        // nothing.
        if (lookAtTimer <= 0) return;
        lookAtTimer--;
        class_243 eye = entity.method_33571();
        double dx = x - eye.field_1352, dy = y - eye.field_1351, dz = z - eye.field_1350;
        double h = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
            float yaw = turn(entity.field_6241, (float) Math.toDegrees(Math.atan2(-dx, dz)), maxYawChange);
            // The game sets only the head yaw here, not the body yaw and the yaw as well.
            entity.field_6241 = yaw;
            entity.field_6283 = yaw;
            entity.method_36456(yaw);
        }
        entity.setPitch(turn(entity.getPitch(), (float) -Math.toDegrees(Math.atan2(dy, h)), maxPitchChange));
    }

    private static float turn(float from, float to, float max) {
        float d = class_3532.wrapDegrees(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }
}
