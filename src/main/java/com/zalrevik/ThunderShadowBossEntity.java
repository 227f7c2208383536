/*
 * A boss whose combat logic runs only on the server. method_6007 runs each tick: it refreshes the
 * boss bar, counts down the teleport and nova cooldowns, plays sounds and aura particles, and may
 * start fireLightningNova or tryTeleportFar. Taking damage in method_5643 may start tryTeleport,
 * and both teleport paths share teleportCooldown. method_5722 defines the allies that the nova
 * skips. On death, method_6078 places two chests near the body through findGroundedSpot and fills
 * them with fixed stacks.
 */
package com.zalrevik;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

/**
 * 雷影の魔女（素材ドロップ専門ボス）。
 *
 * HP 300、テレポート回避戦法。
 *
 * 戦法:
 * 1. 被弾時に一定確率で周囲へテレポート。魔法陣演出。
 * 2. 標的が18ブロック未満にいると、周囲の敵に雷を落とす範囲攻撃。
 * 3. 標的に密着されると確率で間合いを取るテレポート。
 * 4. 近接攻撃命中時に標的へ一時的な状態異常を付与。
 * 5. 自然の落雷を受けると回復。
 *
 * ドロップ:
 * - 死亡地点に2つのチェストを設置（雷影の魂×1、雷の結晶×32、雷のインゴット×24 ほか）
 */
public class ThunderShadowBossEntity extends class_1588 {

    /**
     * Synced Boolean, read through isCharging; fireLightningNova sets it true and back to false
     * within the same call.
     */
    private static final class_2940<Boolean> CHARGING =
        class_2945.method_12791(ThunderShadowBossEntity.class, class_2943.field_13323);

    /**
     * Ticks until a teleport may happen; it starts at 80 and is decremented to 0 once per server
     * tick. Both teleport paths reset it, so a hit-triggered teleport also delays the close-range
     * one.
     */
    private int teleportCooldown = 80;
    /**
     * Ticks until the next nova; it starts at 200 and is reset to 240 after each nova.
     */
    private int novaCooldown = 200;
    /**
     * Progress is set to health divided by max health; the players shown are managed by
     * syncBossBarPlayers and the two tracking hooks.
     */
    private final class_3213 bossEvent = (class_3213) new class_3213(
        class_2561.method_43471("entity.thunder_axe.thunder_shadow_boss"),
        class_1259.class_1260.field_5783, class_1259.class_1261.field_5795)
        .method_5406(true).method_5410(true);

    public ThunderShadowBossEntity(class_1299<? extends ThunderShadowBossEntity> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 80;
    }

    /** ボスの基本属性（HP 300）。 */
    public static class_5132.class_5133 createShadowAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 300.0D)
            .method_26868(class_5134.field_23721, 12.0D)
            .method_26868(class_5134.field_23724, 4.0D)
            .method_26868(class_5134.field_23725, 0.0D)
            .method_26868(class_5134.field_23719, 0.32D)
            .method_26868(class_5134.field_23717, 48.0D)
            .method_26868(class_5134.field_23718, 1.0D)
            ;
    }

    /** 防具による軽減は最大30%まで。 */
    @Override
    protected float method_6132(class_1282 source, float damage) {
        // Keeps at least 70% of the incoming damage. If the parent reduces 20 to 10, max(10, 14)
        // returns 14; a smaller reduction, such as to 16, passes through unchanged.
        float reduced = super.method_6132(source, damage);
        return Math.max(reduced, damage * 0.7F);
    }

    /** 防具値は常に4。 */
    @Override
    public int method_6096() { return 4; }

    /**
     * Registers CHARGING with default false, which must exist before isCharging or setCharging
     * touch it.
     */
    @Override protected void method_5693(class_2945.class_9222 builder) { super.method_5693(builder); builder.method_56912(CHARGING, false); }
    public boolean isCharging() { return this.field_6011.method_12789(CHARGING); }
    private void setCharging(boolean v) { this.field_6011.method_12778(CHARGING, v); }

    @Override
    protected void method_5959() {
        // The goal selector orders goals by these numbers (0, 2, 5, 6, 6), and the last two share
        // a rank.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0D, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.8D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Counts itself, other bosses of this type and the four listed mod types as allies;
     * fireLightningNova filters on this, so those types are never struck.
     */
    @Override
    public boolean method_5722(class_1297 entity) {
        if (entity == this) return true;
        if (entity instanceof ThunderShadowBossEntity) return true;
        if (entity instanceof ThunderGuardianEntity) return true;
        if (entity instanceof ThunderHeavyInfantryEntity) return true;
        if (entity instanceof ThunderWraithEntity) return true;
        if (entity instanceof ThunderSkeletonEntity) return true;
        return false;
    }

    @Override public boolean method_5753() { return true; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean result = super.method_5643(source, amount);
        // Runs only when the parent accepted the damage and only on the server side. The bar
        // fraction is health over max, so 150 of 300 gives 0.5.
        if (result && !this.method_37908().method_8608()) {
            this.bossEvent.method_5408(this.method_6032() / this.method_6063());
            this.syncBossBarPlayers();
            // Needs the shared cooldown at 0 and a 1-in-3 draw. The cooldown becomes 60 even when
            // tryTeleport finds no spot or has no target.
            if (this.teleportCooldown <= 0 && this.field_5974.method_43048(3) == 0) {
                tryTeleport();
                this.teleportCooldown = 60;
            }
        }
        return result;
    }

    @Override
    public void method_5800(class_3218 level, class_1538 bolt) {
        // Only a bolt whose method_35052 is null heals 6; any other bolt goes to the parent
        // handling instead.
        if (bolt.method_35052() == null) this.method_6025(6.0F);
        else super.method_5800(level, bolt);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean result = super.method_6121(target);
        // Particles and the effect apply only when the parent attack succeeded in a server level.
        // The effect lasts 80 ticks at amplifier 0 and reaches only class_1309 targets.
        if (result && this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_23114, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.5, 0.5, 0.5, 0.1);
            sl.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 30, 0.6, 0.6, 0.6, 0.2);
            // ヒット時、一時的な状態異常を付与。
            if (target instanceof class_1309 le) {
                le.method_6092(new class_1293(
                    class_1294.field_5919, 80, 0, false, true, true));
            }
        }
        return result;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908().method_8608()) return;
        if (this.method_37908() instanceof class_3218 sl) {
            // The bar value is updated every tick, while its player list is re-synced only on
            // every 20th tick.
            this.bossEvent.method_5408(this.method_6032() / this.method_6063());
            if (this.field_6012 % 20 == 0) syncBossBarPlayers();
            // Both cooldowns stop at 0, so the checks below compare with <= 0.
            if (this.teleportCooldown > 0) this.teleportCooldown--;
            if (this.novaCooldown > 0) this.novaCooldown--;
            if (this.method_5968() != null) {
                // 戦闘中のSE（4秒おき）＋低音
                if (this.field_6012 % 80 == 0) {
                    this.method_5783(class_3417.field_38068, 1.5F, 0.5F);
                }
                // Any tick divisible by 240 is also divisible by 80, so at 240, 480 and so on both
                // sounds play.
                if (this.field_6012 % 240 == 0) {
                    this.method_5783(class_3417.field_23060.comp_349(), 1.5F, 0.4F);
                }
            }
            if (this.field_6012 % 4 == 0) {
                // オーラ演出
                sl.method_14199(class_2398.field_22246, this.method_23317(), this.method_23318() + this.method_17682() * 0.5, this.method_23321(), 2, 0.4, 0.6, 0.4, 0.02);
                sl.method_14199(class_2398.field_11237, this.method_23317(), this.method_23318(), this.method_23321(), 1, 0.3, 0.1, 0.3, 0.01);
            }
            // 雷雲召還：標的が18ブロック未満のとき一定間隔（240tick）で。
            if (this.novaCooldown <= 0 && this.method_5968() != null
                    && this.method_5739(this.method_5968()) < 18.0F) {
                // Fires once the cooldown reaches 0 while a target is under 18 away; a target at
                // 17 is hit at once, and the next nova waits 240 ticks.
                fireLightningNova(sl);
                this.novaCooldown = 240;
            }
            // 近距離のときは確率でテレポート
            if (this.method_5968() != null && this.method_5739(this.method_5968()) < 4.0F
                    && this.teleportCooldown <= 0 && this.field_5974.method_43048(80) == 0) {
                // Within 4 blocks, a 1-in-80 draw each eligible tick averages one attempt per 80
                // ticks. The cooldown is reset to 100 whether or not the move succeeds.
                tryTeleportFar();
                this.teleportCooldown = 100;
            }
        }
    }

    /** 二重魔法陣（外円＋内円）＋上方の演出でテレポートを告知。 */
    private void spawnMagicCircle(class_3218 sl, double cx, double cy, double cz) {
        // 外円周：高密度
        for (int i = 0; i < 36; i++) {
            // Angle step 2π/36 is 10°, giving 36 points on a radius-1.6 ring 0.05 above cy.
            double a = i * (Math.PI * 2 / 36);
            double r = 1.6;
            sl.method_14199(class_2398.field_11207,
                cx + Math.cos(a) * r, cy + 0.05, cz + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
        // 内円
        for (int i = 0; i < 24; i++) {
            // 24 points 15° apart on a radius-1.0 ring.
            double a = i * (Math.PI * 2 / 24);
            double r = 1.0;
            sl.method_14199(class_2398.field_22246,
                cx + Math.cos(a) * r, cy + 0.05, cz + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
        // 上方の演出
        sl.method_14199(class_2398.field_11214, cx, cy + 0.5, cz, 40, 0.4, 1.0, 0.4, 0.1);
        sl.method_14199(class_2398.field_29644, cx, cy + 0.4, cz, 30, 0.6, 0.6, 0.6, 0.15);
        // 中心に単発パーティクル
        sl.method_14199(class_2398.field_17909, cx, cy + 0.6, cz, 1, 0, 0, 0, 0);
    }

    /** 周囲へのランダムテレポート（最大8回試行）。演出付き。 */
    private void tryTeleport() {
        class_1309 target = this.method_5968();
        if (target == null) return;
        class_3218 sl = (class_3218) this.method_37908();
        for (int tries = 0; tries < 8; tries++) {
            // Offsets are uniform within ±4 on X and Z and 0 to 2 upward, so each try picks a
            // point in an 8×2×8 box.
            double tx = this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 8.0D;
            double ty = this.method_23318() + this.field_5974.method_43058() * 2.0D;
            double tz = this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 8.0D;
            // Captured before method_6082 moves the entity, so the first circle marks the
            // departure point and the second, read after the call, marks the arrival.
            double ox = this.method_23317(), oy = this.method_23318(), oz = this.method_23321();
            // A false result moves on to the next random point; after 8 failures the method
            // returns with no effects.
            if (this.method_6082(tx, ty, tz, true)) {
                spawnMagicCircle(sl, ox, oy, oz);
                spawnMagicCircle(sl, this.method_23317(), this.method_23318(), this.method_23321());
                this.method_5783(class_3417.field_14879, 1.2F, 0.6F);
                this.method_5783(class_3417.field_14858, 1.0F, 0.7F);
                return;
            }
        }
    }

    /** 標的から見て自分側へ6ブロック離れた位置にテレポートして間合いを取る。 */
    private void tryTeleportFar() {
        class_1309 target = this.method_5968();
        if (target == null) return;
        class_3218 sl = (class_3218) this.method_37908();
        // This is the horizontal unit vector from target to boss, and y is fixed at the target's
        // y + 1. For example, a boss at (3,0,0) and a target at (0,0,0) give (6,1,0).
        class_243 dirAway = this.method_19538().method_1020(target.method_19538()).method_18805(1.0D, 0.0D, 1.0D).method_1029();
        double tx = target.method_23317() + dirAway.field_1352 * 6.0D;
        double ty = target.method_23318() + 1.0D;
        double tz = target.method_23321() + dirAway.field_1350 * 6.0D;
        double ox = this.method_23317(), oy = this.method_23318(), oz = this.method_23321();
        // Only one destination is tried here; on false, no circles or sounds play.
        if (this.method_6082(tx, ty, tz, true)) {
            spawnMagicCircle(sl, ox, oy, oz);
            spawnMagicCircle(sl, this.method_23317(), this.method_23318(), this.method_23321());
            this.method_5783(class_3417.field_14879, 1.2F, 0.6F);
            this.method_5783(class_3417.field_14858, 1.0F, 0.7F);
        }
    }

    /** 雷雲召還：周囲の味方以外の生物に雷を落とす。 */
    private void fireLightningNova(class_3218 sl) {
        this.setCharging(true);
        this.method_5783(class_3417.field_14865, 1.4F, 0.6F);
        // Reaches 14 blocks each way horizontally, 4 below and 8 above the boss, so it spans
        // 28×12×28.
        class_238 box = new class_238(
            this.method_23317() - 14.0D, this.method_23318() - 4.0D, this.method_23321() - 14.0D,
            this.method_23317() + 14.0D, this.method_23318() + 8.0D, this.method_23321() + 14.0D
        );
        // Takes class_1309 entities other than the boss that method_5722 does not count as allies;
        // each gets one LightningHelper.strikeAtEntity call with 13.0F and the boss passed in.
        for (class_1297 e : sl.method_8333(this, box,
                ent -> ent instanceof class_1309 && ent != this && !this.method_5722(ent))) {
            LightningHelper.strikeAtEntity(sl, e, 13.0F, this, 0);
        }
        // 周囲ショック演出
        sl.method_14199(class_2398.field_17909, this.method_23317(), this.method_23318() + this.method_17682() * 0.5, this.method_23321(),
            1, 0.0, 0.0, 0.0, 0.0);
        sl.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
            3, 1.0, 0.5, 1.0, 0.0);
        this.setCharging(false);
    }

    protected boolean method_23734() { return false; }

    /** 初期装備：メインハンドに雷杖。 */
    @Override
    protected void method_5964(class_5819 random, class_1266 difficulty) {
        this.method_5673(class_1304.field_6173, new class_1799(ZalreVikMod.THUNDER_STAFF));
        this.method_5946(class_1304.field_6173, 0.0F); // 雷杖はドロップしない。
    }
    @Override
    public class_1315 method_5943(
            class_5425 level, class_1266 difficulty,
            class_3730 reason, class_1315 spawnData) {
        // The staff is equipped before the parent spawn handling, using the level's random source.
        method_5964(level.method_8409(), difficulty);
        return super.method_5943(level, difficulty, reason, spawnData);
    }

    private void syncBossBarPlayers() {
        // Starts from the bar's current players. Each in-range player for whom method_5805 holds
        // is added if absent and removed from this set, so whoever is left afterwards is removed
        // from the bar.
        Set<class_3222> current = new HashSet<>(this.bossEvent.method_14092());
        // Compared with the squared distance from method_5858, this gives a 200-block radius.
        double rangeSq = 200.0D * 200.0D;
        for (class_1657 player : this.method_37908().method_18456()) {
            if (player instanceof class_3222 sp
                    && sp.method_5858(this) <= rangeSq && sp.method_5805()) {
                if (!current.contains(sp)) this.bossEvent.method_14088(sp);
                current.remove(sp);
            }
        }
        for (class_3222 sp : current) this.bossEvent.method_14089(sp);
    }

    /**
     * These hooks add or remove the given player directly, outside the 20-tick sync.
     */
    @Override public void method_5837(class_3222 sp) { super.method_5837(sp); this.bossEvent.method_14088(sp); }
    @Override public void method_5742(class_3222 sp) { super.method_5742(sp); this.bossEvent.method_14089(sp); }
    /**
     * Keeps the bar title equal to method_5476 after a rename.
     */
    @Override public void method_5665(class_2561 name) { super.method_5665(name); this.bossEvent.method_5413(this.method_5476()); }

    /** 死亡時に報酬チェストを配置。 */
    @Override
    public void method_6078(class_1282 source) {
        // The parent death handling runs first; the chests are placed only in a class_3218 level.
        super.method_6078(source);
        if (this.method_37908().method_8608()) return;
        if (!(this.method_37908() instanceof class_3218 sl)) return;

        // チェストを2つ設置し、それぞれに報酬を入れる。
        class_2680 chestState = class_2246.field_10034.method_9564();
        // 各チェストは足元が固体で空気の位置へ上下に調整して置く。
        class_2338 basePos = this.method_24515();
        // The second search starts from method_10089(2) of the base. If both searches return the
        // same block, B moves one further with method_10078 so that the chests never share a
        // position.
        class_2338 chestAPos = findGroundedSpot(sl, basePos);
        class_2338 chestBPos = findGroundedSpot(sl, basePos.method_10089(2));
        if (chestAPos.equals(chestBPos)) chestBPos = chestBPos.method_10078();
        // Each chest block is set before its block entity is fetched. If the fetched entity is not
        // a class_2595, that chest stays empty.
        sl.method_8652(chestAPos, chestState, 3);
        if (sl.method_8321(chestAPos) instanceof class_2595 chestA) {
            // 中央チェスト：雷系素材
            chestA.method_5447(13, new class_1799(ZalreVikMod.THUNDER_SHADOW_SOUL, 1)); // 雷影の魂
            chestA.method_5447(11, new class_1799(ZalreVikMod.THUNDER_CRYSTAL, 32));
            chestA.method_5447(15, new class_1799(ZalreVikMod.THUNDER_INGOT, 24));
        }
        sl.method_8652(chestBPos, chestState, 3);
        if (sl.method_8321(chestBPos) instanceof class_2595 chestB) {
            // 外縁チェスト：一般素材
            chestB.method_5447(10, new class_1799(class_1802.field_8477, 12));
            chestB.method_5447(12, new class_1799(class_1802.field_8603, 2));
            chestB.method_5447(14, new class_1799(class_1802.field_22020, 3));
            chestB.method_5447(16, new class_1799(ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, 8));
        }

        sl.method_14199(class_2398.field_17909, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
            1, 0.0, 0.0, 0.0, 0.0);
        sl.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
            60, 1.5, 1.5, 1.5, 0.1);
        this.method_5783(class_3417.field_14703, 1.5F, 0.6F);
    }

    /** 足元が固体で自身が空気の位置を上下に最大4回探して返す。 */
    private static class_2338 findGroundedSpot(
            class_3218 sl, class_2338 start) {
        // Each try accepts p when the block below is solid (method_51367) and p is air; otherwise
        // p steps down from air or up from a filled block. Example: with ground at y=0 and start
        // at y=2, the first try fails because y=1 is air and p steps to y=1, where the second try
        // succeeds. After four misses the unchanged start is returned.
        class_2338 p = start;
        for (int tries = 0; tries < 4; tries++) {
            if (sl.method_8320(p.method_10074()).method_51367() && sl.method_8320(p).method_26215()) return p;
            // 簡易調整：空気なら一段下へ、埋まっていれば一段上へ
            if (sl.method_8320(p).method_26215()) p = p.method_10074();
            else p = p.method_10084();
        }
        // フォールバック：元の位置をそのまま（最後の手段）
        return start;
    }
}
