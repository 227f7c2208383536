// Stand-in for Minecraft 1.21.1's net.minecraft.world.RaycastContext (intermediary class_3959).
package net.minecraft;

public class class_3959 {
    public final class_243 start, end;
    public final class_3960 shapeType;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end; this.shapeType = shapeType;
    }

    /** The shape of a block this ray tests against. */
    public class_265 getBlockShape(class_2680 state, class_1922 world, class_2338 pos) {
        return shapeType == class_3960.field_17558 ? state.getCollisionShape(world, pos) : state.getOutlineShape(world, pos);
    }

    // Stand-in for RaycastContext$ShapeType (intermediary class_3960).
    public enum class_3960 { field_17558, field_17559 } // COLLIDER, OUTLINE

    // Stand-in for RaycastContext$FluidHandling (intermediary class_242); there are no fluids here.
    public enum class_242 { field_1348 } // NONE
}
