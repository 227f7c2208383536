// Stand-in for Fabric API's ConventionalBlockTags (the c: block tags the mod reads).
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_6862;

public final class ConventionalBlockTags {
    public static final class_6862<class_2248> ORES = class_3481.of("c:ores");

    static {
        class_3481.add(ORES, class_2246.field_10418, class_2246.field_10212, class_2246.field_27120, class_2246.field_10571,
                class_2246.field_10080, class_2246.field_10090, class_2246.field_10013, class_2246.field_10442);
    }
}
