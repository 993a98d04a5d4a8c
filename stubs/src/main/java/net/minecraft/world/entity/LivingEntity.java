// Stand-in for Minecraft's LivingEntity: hands, effects that count down, and item use ticks.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Map<MobEffects, MobEffectInstance> effects = new EnumMap<>(MobEffects.class);
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    public LivingEntity(Level level, UUID uuid, double width, double height) {
        super(level, uuid, width, height);
    }

    /** Moves, counts effects down, then gives the used item its use tick while it stays in hand. */
    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        if (useItem.isEmpty()) {
            return;
        }
        if (getItemInHand(usedHand) != useItem) {
            useItem = ItemStack.EMPTY;
            return;
        }
        useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        // Running out only clears the item here, where Minecraft would call the item's finishing
        // hook.
        if (--useItemRemaining <= 0) {
            useItem = ItemStack.EMPTY;
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && useItem.isEmpty()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getItem().getUseDuration(stack, this);
        }
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    /** The button is released: the item is told how many use ticks were left. */
    public void releaseUsingItem() {
        ItemStack stack = useItem;
        useItem = ItemStack.EMPTY;
        if (!stack.isEmpty()) {
            stack.getItem().releaseUsing(stack, level(), this, useItemRemaining);
        }
    }

    public MobEffectInstance getEffect(MobEffects effect) {
        return effects.get(effect);
    }

    /**
     * Replaces any existing instance of the same effect and always returns true; Minecraft merges
     * with the existing one and can refuse an effect.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }
}
