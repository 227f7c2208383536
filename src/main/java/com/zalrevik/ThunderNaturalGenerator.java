/*
 * Occasionally places a shrine in the overworld near a random player. tick advances a static
 * counter and, on every 600th call, walks the server's levels. Each level with players that passes
 * a 10% draw goes to tryGenerateShrine. That method picks a point 240 to 480 blocks from a random
 * player, takes the surface height there and rejects unsuitable ground. It then hands the
 * clear-area check and the placement to ThunderShrineScrollItem before messaging nearby players.
 */
package com.zalrevik;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * 雷の祭壇の自然生成。
 *
 * <h3>仕様</h3>
 * <ul>
 *   <li>サーバーの tick イベント経由で呼び出される</li>
 *   <li><b>30秒（600tick）ごと</b>に判定</li>
 *   <li><b>10%の確率</b>で祭壇を1つ生成</li>
 *   <li>プレイヤーから一定範囲（240〜480ブロック）の地表に設置</li>
 *   <li>地盤が安定している場所に限定</li>
 *   <li>既存構造物との重複は空き地チェックのみの軽めの判定</li>
 *   <li>プレイヤーが1人以上いるオーバーワールドでのみ実行</li>
 * </ul>
 */
public final class ThunderNaturalGenerator {

    /** 30秒 = 20tick * 30秒 */
    private static final int CHECK_INTERVAL = 20 * 30;
    /** 生成確率 0.10 (10%) */
    private static final double SHRINE_CHANCE = 0.10D;
    /** プレイヤーからの最小距離 */
    private static final int MIN_DIST = 240;
    /** プレイヤーからの最大距離 */
    private static final int MAX_DIST = 480;

    /**
     * Shared by all levels and reset on reaching CHECK_INTERVAL, so the 30-second period holds
     * only if tick runs once per server tick.
     */
    private static int tickCounter = 0;

    private ThunderNaturalGenerator() {}

    /**
     * 毎 tick 呼ばれる。
     */
    public static void tick(MinecraftServer server) {
        tickCounter++;
        if (tickCounter < CHECK_INTERVAL) return;
        tickCounter = 0;

        for (class_3218 level : server.method_3738()) {
            if (!level.method_27983().equals(class_1937.field_25179)) continue;
            if (!level.method_8546()) continue;
            if (level.method_18456().isEmpty()) continue;
            // Draws above 0.10 skip, so about one check in ten continues for each qualifying
            // level.
            if (level.field_9229.method_43058() > SHRINE_CHANCE) continue;

            tryGenerateShrine(level);
        }
    }

    private static void tryGenerateShrine(class_3218 level) {
        // ランダムにプレイヤーを選ぶ
        class_1657 anchor = level.method_18456().get(level.field_9229.method_43048(level.method_18456().size()));
        double angle = level.field_9229.method_43058() * Math.PI * 2.0D;
        // Uniform over [240, 480): a draw of 0.5 gives 240 + 0.5 × 240 = 360 blocks.
        double dist = MIN_DIST + level.field_9229.method_43058() * (MAX_DIST - MIN_DIST);
        // The int cast truncates toward zero, so -12.7 becomes -12 rather than -13.
        int x = (int) (anchor.method_23317() + Math.cos(angle) * dist);
        int z = (int) (anchor.method_23321() + Math.sin(angle) * dist);
        // 地面高さを動的に取得
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2338 pos = new class_2338(x, y, z);

        // ワールドの最低高度・最高高度付近は避ける
        if (y < level.method_31607() + 5) return;
        // Together with the check above, y must lie from 5 above method_31607 up to 32 below
        // method_31600.
        if (y > level.method_31600() - 32) return;

        // 地盤チェック：足元が固体ブロックかどうか
        if (!level.method_8320(pos.method_10074()).method_51367()) return;

        // 回転ランダム
        class_2350 facing = class_2350.method_10139(level.field_9229.method_43048(4));

        // The cast throws ClassCastException unless THUNDER_SHRINE_SCROLL is a
        // ThunderShrineScrollItem.
        ThunderShrineScrollItem shrine = (ThunderShrineScrollItem) ZalreVikMod.THUNDER_SHRINE_SCROLL;
        // シンプルな空き地チェック（範囲内に大きな建築は無いかサーチ）
        if (!shrine.isAreaClear(level, pos, facing)) return;

        // 設置
        shrine.placeShrine(level, pos, facing);

        // 近い範囲のプレイヤーに発見メッセージ
        class_2561 msg = class_2561.method_43470("§7§o雷鳴とともに、雷神の祠が出現したようだ…§r");
        for (class_1657 p : level.method_18456()) {
            // 640,000 is 800 squared, compared against a squared distance to the shrine position,
            // so no square root is needed.
            if (p.method_5649(x, y, z) < 640_000D) { // 800^2 範囲内
                p.method_7353(msg, false);
            }
        }
    }
}
