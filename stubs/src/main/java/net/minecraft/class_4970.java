// Stand-in for Minecraft 1.21.1's net.minecraft.block.AbstractBlock (intermediary class_4970), with Settings and AbstractBlockState.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public class_2251 getSettings() { return settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return class_259.fullCube();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return settings.collidable ? state.getOutlineShape(world, pos) : class_259.empty();
    }

    protected boolean method_9526(class_2680 state) { return false; }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {}

    /** The state after the neighbour in direction dir changed to neighborState (panes reconnect); unchanged by default. */
    protected class_2680 getStateForNeighborUpdate(class_2680 state, class_2350 dir, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    // Stand-in for AbstractBlock$Settings (intermediary class_2251).
    public static class class_2251 {
        public float hardness;
        public ToIntFunction<class_2680> luminance = s -> 0;
        public boolean collidable = true, requiresTool, dropsNothing, replaceable;
        /** null: solid follows the shape; otherwise forced. */
        public Boolean solid;

        public static class_2251 method_9637() { return new class_2251(); }

        /**
         * The map colour is ignored here, while the game's settings store it.
         */
        public class_2251 method_31710(class_3620 color) { return this; }
        public class_2251 method_29292() { requiresTool = true; return this; }
        /**
         * Only hardness is kept and the blast resistance argument is dropped, unlike the game,
         * which stores both.
         */
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; return this; }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        public class_2251 method_22488() { return this; }
        /**
         * The sound group is ignored here, while the game keeps it for the block's sounds.
         */
        public class_2251 method_9626(class_2498 sounds) { return this; }
        public class_2251 method_42327() { dropsNothing = true; return this; }
        /**
         * Only collision is turned off, whereas the game's noCollision also marks the block as not
         * opaque.
         */
        public class_2251 noCollision() { collidable = false; return this; }
        public class_2251 replaceable() { replaceable = true; return this; }
        public class_2251 notSolid() { solid = false; return this; }
    }

    // Stand-in for AbstractBlock$AbstractBlockState (intermediary class_4971).
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

        public class_2248 method_26204() { return owner; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public boolean method_26164(class_6862<class_2248> tag) { return class_3481.contains(tag, owner); }
        public boolean method_26215() { return owner.isAir(); }
        public boolean method_31709() { return owner instanceof class_2281; }
        public boolean method_45474() { return owner.settings.replaceable; }

        /** Legacy "solid": forced by the settings, else a collision shape of (nearly) full size. */
        public boolean method_51367() {
            if (owner.settings.solid != null) return owner.settings.solid;
            class_238 b = getCollisionShape(null, null).getBoundingBox();
            return b != null && ((b.getLengthX() + b.getLengthY() + b.getLengthZ()) / 3 >= 0.7291666666666666 || b.getLengthY() >= 1.0);
        }

        /** Hardness; below 0 the block cannot be broken (bedrock, the floor seal). */
        public float getHardness() { return owner.settings.hardness; }
        public int getLuminance() { return owner.settings.luminance.applyAsInt(asBlockState()); }

        public class_265 getOutlineShape(class_1922 world, class_2338 pos) {
            return owner.method_9530(asBlockState(), world, pos, class_3726.absent());
        }
        public class_265 getCollisionShape(class_1922 world, class_2338 pos) {
            return owner.method_9549(asBlockState(), world, pos, class_3726.absent());
        }

        /** The game's block interaction with an item: the block's onUseWithItem. */
        public class_9062 onUseWithItem(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_55765(stack, asBlockState(), world, hit.getBlockPos(), player, hand, hit);
        }
        public void onBlockAdded(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
            owner.method_9615(asBlockState(), world, pos, oldState, notify);
        }
        public void scheduledTick(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9588(asBlockState(), world, pos, random);
        }

        protected abstract class_2680 asBlockState();

        /**
         * Prints the registry id followed by the properties, unlike the game's Block{id}[...]
         * form.
         */
        @Override public String toString() { return class_7923.field_41175.getId(owner) + propertiesString(); }
    }
}
