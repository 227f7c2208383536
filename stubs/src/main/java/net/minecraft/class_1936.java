// Stand-in for Minecraft 1.21.1's net.minecraft.world.WorldAccess (intermediary class_1936), also carrying WorldView, EntityView and ModifiableWorld methods.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1936 extends class_1922 {
    boolean method_8608();

    class_5819 method_8409();

    class_1267 method_8407();

    class_1266 method_8404(class_2338 pos);

    int method_31607();

    int method_31600();

    int method_8624(class_2902.class_2903 type, int x, int z);

    class_5455 method_30349();

    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    boolean method_8650(class_2338 pos, boolean move);

    boolean method_8649(class_1297 entity);

    void method_39279(class_2338 pos, class_2248 block, int delay);

    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz);

    void method_20290(int eventId, class_2338 pos, int data);

    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);

    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box);

    List<? extends class_1657> method_18456();

    class_1657 method_18470(UUID uuid);
}
