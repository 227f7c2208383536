// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.ModelTransform (intermediary class_5603).
package net.minecraft;

public final class class_5603 {
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);
    public final float pivotX, pivotY, pivotZ, pitch, yaw, roll;

    private class_5603(float px, float py, float pz, float pitch, float yaw, float roll) {
        pivotX = px; pivotY = py; pivotZ = pz; this.pitch = pitch; this.yaw = yaw; this.roll = roll;
    }

    /**
     * Only a bare pivot can be built here; Minecraft's ModelTransform also offers of with angles.
     */
    public static class_5603 pivot(float x, float y, float z) { return new class_5603(x, y, z, 0, 0, 0); }
}
