/*
 * Lifts players standing on it and shows particles. method_9591 keeps the entity's horizontal
 * velocity, sets its vertical velocity to LIFT_VELOCITY, zeroes field_6017, and on a server level
 * sends a particle burst above the block. method_9496 occasionally draws one particle on the top
 * face. Entities that are not class_1657 return before anything changes.
 */
package com.zalrevik;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * 雷昇ブロック。
 *
 * 踏んだプレイヤーを垂直方向に押し上げる（上昇エレベーター）。
 * エフェクト付きのエレベーターとして機能。
 */
public class ThunderLiftBlock extends class_2248 {

    public static final MapCodec<ThunderLiftBlock> CODEC = method_54094(ThunderLiftBlock::new);

    /** 上昇時の縦方向速度（大きい＝高く跳ねる） */
    public static final double LIFT_VELOCITY = 1.2D;

    public ThunderLiftBlock(class_4970.class_2251 props) { super(props); }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    /**
     * エンティティがブロックに乗った際に毎tick呼ばれる。
     */
    @Override
    public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
        // プレイヤーのみ（MobEntityなど敵には適用しない）
        if (!(entity instanceof class_1657)) return;

        // 上向きに押し上げる
        class_243 vel = entity.method_18798();
        // Y is overwritten rather than added to, so repeated calls hold it at 1.2 instead of
        // accumulating; X and Z pass through unchanged.
        entity.method_18800(vel.field_1352, LIFT_VELOCITY, vel.field_1350);
        // 落下ダメージをリセット
        entity.field_6017 = 0;

        // パーティクル（少量）
        if (level instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_29644,
                pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5,
                12, 0.4, 0.1, 0.4, 0.2);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // ブロック上にときどきパーティクル
        if (random.method_43048(4) != 0) return;
        level.method_8406(class_2398.field_29644,
            pos.method_10263() + random.method_43058(),
            pos.method_10264() + 1.0,
            pos.method_10260() + random.method_43058(),
            0.0D, 0.05D, 0.0D);
    }
}
