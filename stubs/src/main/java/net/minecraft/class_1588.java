// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.HostileEntity (intermediary class_1588).
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        field_6194 = 5;
    }

    /** HostileEntity.createHostileAttributes: mob attributes plus attack damage. */
    public static class_5132.class_5133 method_26918() {
        return class_1308.createMobAttributes().add(class_5134.field_23721);
    }

    @Override protected boolean method_23734() { return true; }

    /**
     * HostileEntity.isSpawnDark without a light engine: sky light is 15 under open sky and 0 below cover,
     * darkened by night (11), thunder (10) or rain (3); then the game's random light tests.
     */
    public static boolean method_20679(class_5425 world, class_2338 pos, class_5819 random) {
        class_1937 w = (class_1937) world;
        boolean open = w.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260()) <= pos.method_10264();
        int sky = open ? 15 : 0;
        if (sky > random.method_43048(32)) return false;
        long t = w.time % 24000;
        int darkness = t >= 13000 && t < 23000 ? 11 : 0;
        if (w.thundering) darkness = Math.max(darkness, 10);
        else if (w.raining) darkness = Math.max(darkness, 3);
        int light = Math.max(0, sky - darkness);
        return light <= random.method_43048(8);
    }
}
