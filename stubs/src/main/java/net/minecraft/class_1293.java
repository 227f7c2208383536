// Stand-in for Minecraft 1.21.1's net.minecraft.entity.effect.StatusEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration, amplifier;
    private boolean ambient, showParticles, showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.showParticles = showParticles; this.showIcon = showIcon;
    }

    public class_1293(class_1293 that) { this(that.type, that.duration, that.amplifier, that.ambient, that.showParticles, that.showIcon); }

    public class_6880<class_1291> method_5579() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    /** Takes over a stronger or longer instance of the same effect, as the game does; true when this changed. */
    public boolean upgrade(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) { amplifier = that.amplifier; duration = that.duration; changed = true; }
        else if (that.amplifier == amplifier && that.duration > duration) { duration = that.duration; changed = true; }
        if ((!that.ambient && ambient) || changed) { ambient = that.ambient; changed = true; }
        if (that.showParticles != showParticles) { showParticles = that.showParticles; changed = true; }
        if (that.showIcon != showIcon) { showIcon = that.showIcon; changed = true; }
        return changed;
    }

    /** One tick: the effect's update when it asks for it, then the duration counts down. False when it ended. */
    public boolean update(class_1309 entity) {
        if (duration > 0) {
            if (type.comp_349().method_5552(duration, amplifier) && !type.comp_349().method_5572(entity, amplifier)) duration = 0;
            else duration--;
        }
        return duration > 0;
    }

    @Override public String toString() {
        return class_7923.field_41174.getId(type.comp_349()) + (amplifier > 0 ? " " + (amplifier + 1) : "") + " (" + duration + " ticks)";
    }
}
