package net.drameto.item_magnet.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.drameto.item_magnet.config.MagnetConfig;
import net.drameto.item_magnet.magnet.MagnetPullManager;
import net.drameto.item_magnet.magnet.ServerRangedState;

/**
 * O item Item Magnet. Enquanto o botão direito fica pressionado, puxa itens próximos na direção do
 * jogador.
 */
public class ItemMagnetItem extends Item {

    /** Duração longa o bastante para o uso continuar enquanto o botão estiver pressionado. */
    private static final int USE_DURATION_TICKS = 72000;

    /**
     * Properties must already carry the item id (see ModItems).
     */
    public ItemMagnetItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns CONSUME so the hand stays in use and onUseTick keeps firing while the button is
     * held.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Começa a usar, o que gera "use ticks" enquanto o botão estiver pressionado
        player.startUsingItem(hand);
        // A null player sends the sound to everyone nearby, including the user. The sound plays
        // only on the server to avoid a duplicate client-side copy.
        if (!level.isClientSide()) {
            level.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.PLAYERS,
                    0.7F,
                    1.5F);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (level.isClientSide() || !(livingEntity instanceof ServerPlayer serverPlayer)) {
            // O controle da puxada é feito só no servidor, que é quem tá autoritativo
            return;
        }

        InteractionHand hand = serverPlayer.getUsedItemHand();

        // The stored value is clamped again, so a config reload also limits radii already stored.
        int radius = MagnetConfig.get().clampRanged(ServerRangedState.get(serverPlayer.getUUID()));

        // Item filtro na outra mão; se ela estiver vazia, todos os itens são puxados
        InteractionHand otherHand =
                hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack filterStack = serverPlayer.getItemInHand(otherHand);
        // The match is by Item type only, so any stack of that item passes regardless of count or
        // components.
        Item filter = filterStack.isEmpty() ? null : filterStack.getItem();

        MagnetPullManager.activate(serverPlayer, radius, filter);
    }

    @Override
    public boolean releaseUsing(
            ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        // Ends the pull at once instead of waiting for the grace countdown in serverTick.
        if (!level.isClientSide() && livingEntity instanceof ServerPlayer serverPlayer) {
            MagnetPullManager.deactivate(serverPlayer);
        }
        return false;
    }

    /**
     * 72000 ticks is one hour at 20 ticks per second, longer than any realistic hold.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return USE_DURATION_TICKS;
    }
}
