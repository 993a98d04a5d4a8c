// Stand-in for Minecraft's MobEffectInstance: an effect that counts its duration down.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffects effect;
    private int duration;

    /** Amplifier, particles and icon are not modelled. */
    public MobEffectInstance(
            MobEffects effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffects getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        return --duration > 0;
    }
}
