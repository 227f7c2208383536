// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.model.EntityModelLayers (intermediary class_5602).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5602 {
    public static final class_5601 field_27577 = layer("player", "main");
    public static final class_5601 field_27579 = layer("player", "inner_armor");
    public static final class_5601 field_27580 = layer("player", "outer_armor");
    public static final class_5601 field_27608 = layer("iron_golem", "main");
    public static final class_5601 field_27638 = layer("zombie", "main");
    public static final class_5601 field_27642 = layer("zombie", "inner_armor");
    public static final class_5601 field_27643 = layer("zombie", "outer_armor");
    public static final class_5601 SKELETON = layer("skeleton", "main");
    public static final class_5601 SKELETON_INNER_ARMOR = layer("skeleton", "inner_armor");
    public static final class_5601 SKELETON_OUTER_ARMOR = layer("skeleton", "outer_armor");

    /** The model data baked for each layer (EntityModels' role); EntityRendererFactory.Context.getPart reads it. */
    public static final Map<class_5601, class_5607> MODELS = new HashMap<>();

    static {
        // Player, zombie and every armor layer, skeleton armor included, get the same plain
        // four-pixel biped at 64×64. The game inflates armor cuboids on a 64×32 texture, and its
        // player layer also has sleeves, pants, jacket, ears and cloak, none of which exist here.
        for (class_5601 l : new class_5601[] {field_27577, field_27579, field_27580, field_27638, field_27642, field_27643, SKELETON_INNER_ARMOR, SKELETON_OUTER_ARMOR})
            MODELS.put(l, biped(4));
        MODELS.put(SKELETON, biped(2));
        MODELS.put(field_27608, ironGolem());
    }

    private static class_5601 layer(String id, String name) { return new class_5601(class_2960.method_60655("minecraft", id), name); }

    private static class_5606 box(int u, int v, float x, float y, float z, float sx, float sy, float sz) {
        return class_5606.method_32108().method_32101(u, v).method_32097(x, y, z, sx, sy, sz);
    }

    /** Biped: head, hat, body, arms and legs; limbs are `limb` pixels thick (4 for players/zombies, 2 for skeletons). */
    private static class_5607 biped(int limb) {
        class_5609 d = new class_5609();
        class_5610 r = d.method_32111();
        float h = limb / 2f;
        r.method_32117("head", box(0, 0, -4, -8, -4, 8, 8, 8), class_5603.field_27701);
        r.method_32117("hat", box(32, 0, -4.5f, -8.5f, -4.5f, 9, 9, 9), class_5603.field_27701);
        r.method_32117("body", box(16, 16, -4, 0, -2, 8, 12, 4), class_5603.field_27701);
        r.method_32117("right_arm", box(40, 16, limb == 4 ? -3 : -1, -2, -h, limb, 12, limb), class_5603.pivot(-5, 2, 0));
        r.method_32117("left_arm", box(40, 16, -1, -2, -h, limb, 12, limb), class_5603.pivot(5, 2, 0));
        r.method_32117("right_leg", box(0, 16, -h, 0, -h, limb, 12, limb), class_5603.pivot(-1.9f, 12, 0));
        r.method_32117("left_leg", box(0, 16, -h, 0, -h, limb, 12, limb), class_5603.pivot(1.9f, 12, 0));
        return class_5607.method_32110(d, 64, limb == 4 ? 64 : 32);
    }

    private static class_5607 ironGolem() {
        class_5609 d = new class_5609();
        class_5610 r = d.method_32111();
        r.method_32117("head", box(0, 0, -4, -12, -5.5f, 8, 10, 8).method_32101(24, 0).method_32097(-1, -5, -7.5f, 2, 4, 2), class_5603.pivot(0, -7, -2));
        // The lower body box has no dilation here, whereas the game's golem inflates it by half a
        // pixel.
        r.method_32117("body", box(0, 40, -9, -2, -6, 18, 12, 11).method_32101(0, 70).method_32097(-4.5f, 10, -3, 9, 5, 6), class_5603.pivot(0, -7, 0));
        r.method_32117("right_arm", box(60, 21, -13, -2.5f, -3, 4, 30, 6), class_5603.pivot(0, -7, 0));
        r.method_32117("left_arm", box(60, 58, 9, -2.5f, -3, 4, 30, 6), class_5603.pivot(0, -7, 0));
        r.method_32117("right_leg", box(37, 0, -3.5f, -3, -3, 6, 16, 5), class_5603.pivot(-4, 11, 0));
        r.method_32117("left_leg", box(60, 0, -3.5f, -3, -3, 6, 16, 5), class_5603.pivot(5, 11, 0));
        return class_5607.method_32110(d, 128, 128);
    }
}
