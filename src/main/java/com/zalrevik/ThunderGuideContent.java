/*
 * Turns a fixed list of page keys into written-book content, with each key becoming one
 * translatable page in array order. The page text therefore comes from language files rather than
 * being stored in the item. Each call builds a new page list.
 */
package com.zalrevik;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_9262;
import net.minecraft.class_9302;

public final class ThunderGuideContent {

    /**
     * The class cannot be instantiated; only the static create method is meant to be used.
     */
    private ThunderGuideContent() {}

    // Keys for book page text; each is prefixed with "guide.thunder_axe." to form a translation key.
    private static final String[] PAGE_KEYS = {
        "book.cover",            //  0
        "book.toc",              //  1
        "book.materials",        //  2
        "book.rare_items",       //  3
        "book.consumables",      //  4
        "book.weapons_intro",    //  5
        "book.sword",            //  6
        "book.axe",              //  7
        "book.hammer",           //  8
        "book.staff",            //  9
        "book.drum",             // 10
        "book.cannon",           // 11
        "book.tools",            // 12
        "book.armor",            // 13
        "book.building_blocks",  // 14
        "book.device_blocks",    // 15
        "book.statues",          // 16
        "book.keys",             // 17
        "book.scrolls",          // 18
        "book.enemies_intro",    // 19
        "book.guardian",         // 20
        "book.wraith",           // 21
        "book.caster",           // 22
        "book.cannoneer",        // 23
        "book.boss_intro",       // 24
        "book.boss_trial",       // 25
        "book.shadow_stats",     // 26
        "book.shadow_actions",   // 27
        "book.god_stats",        // 28
        "book.god_actions",      // 29
        "book.god_loot",         // 30
        "book.shrine",           // 31
        "book.temple",           // 32
        "book.tactics",          // 33
        "book.boss_tactics_intro",// 34
        "book.shadow_tactics",   // 35
        "book.god_tactics_1",    // 36
        "book.god_tactics_2"     // 37
    };

    public static class_9302 create() {
        // The list is sized to the key count, 38 entries, so it never has to grow while it is
        // filled.
        List<class_9262<class_2561>> pages = new ArrayList<>(PAGE_KEYS.length);
        for (String key : PAGE_KEYS) {
            // For example, "book.sword" at index 6 becomes the key "guide.thunder_axe.book.sword"
            // on the seventh page, so reordering the array reorders the book.
            pages.add(class_9262.method_57137(class_2561.method_43471("guide.thunder_axe." + key)));
        }
        // Arguments in order: a title wrapped like the pages but as plain text, the author
        // "Thunder Mod", generation 0 and the pages built above. The final false marks the content
        // as not yet resolved.
        return new class_9302(
            class_9262.method_57137(""),
            "Thunder Mod",
            0,
            pages,
            false
        );
    }
}
