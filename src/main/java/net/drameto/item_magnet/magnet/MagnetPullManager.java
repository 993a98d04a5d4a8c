package net.drameto.item_magnet.magnet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Servidor: enquanto um jogador segura o botão direito com o ímã, puxa os itens ao redor na direção
 * dele e aplica glow neles. Itens ficam com glow enquanto estão em alcance, e ao sair do alcance a
 * tag de glow é imediatamente retirada.
 *
 * <p>Cada jogador ativo guarda o próprio conjunto de itens com glow, e esse estado só é limpo via
 * deactivate / onPlayerQuit / serverTick (que detecta o jogador ausente, morto ou sem uso).
 */
public final class MagnetPullManager {

    /**
     * Quantos ticks a puxada continua sem nova chamada a activate antes de ser cancelada.
     * activate é chamado a cada tick de uso do ímã.
     */
    private static final int GRACE_TICKS = 4;

    /** Velocidade aplicada em direção ao jogador. */
    private static final double PULL_SPEED = 0.9;

    /** Estado de um jogador com o ímã ativo. */
    private static final class Pull {
        /**
         * Overwritten by activate() before the first pullTick runs.
         */
        int radius = 12;
        Item filter = null;
        int graceTicks = GRACE_TICKS;
        /**
         * Entity ids, which are per level, of items that were in range and glowing on the last
         * pullTick.
         */
        final Set<Integer> glowing = new HashSet<>();
        /** The level those ids belong to. */
        ServerLevel level;
    }

    /**
     * Touched only from server-thread callbacks (use ticks, server tick, quit).
     */
    private static final Map<UUID, Pull> ACTIVE = new HashMap<>();

    private MagnetPullManager() {}

    /**
     * Called every use tick; refreshes the radius and filter, and restarts the grace countdown.
     */
    public static void activate(ServerPlayer player, int radius, Item filter) {
        Pull pull = ACTIVE.computeIfAbsent(player.getUUID(), id -> new Pull());
        // Keeps the radius at 1 or more even if a caller skips the config clamp.
        pull.radius = Math.max(1, radius);
        pull.filter = filter;
        pull.graceTicks = GRACE_TICKS;
        applyGlow(player);
    }

    public static void deactivate(ServerPlayer player) {
        removeAndClear(player.getUUID(), player.level().getServer());
    }

    /** Limpa o estado quando o jogador sai do jogo. */
    public static void onPlayerQuit(ServerPlayer player) {
        removeAndClear(player.getUUID(), player.level().getServer());
    }

    /**
     * With no server the entry is still removed, but item glow tags are left as they are.
     */
    private static void removeAndClear(UUID playerId, MinecraftServer server) {
        Pull pull = ACTIVE.remove(playerId);
        if (pull != null && server != null) {
            clearItemGlow(server, pull);
        }
    }

    /**
     * Tick do servidor: processa cada jogador ativo uma vez por tick.
     */
    public static void serverTick(MinecraftServer server) {
        if (ACTIVE.isEmpty()) {
            return;
        }

        // Uses an explicit iterator so entries can be removed mid-loop without
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Pull>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Pull> entry = it.next();
            Pull pull = entry.getValue();
            ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());

            // The countdown drops before the check. Starting at 4, the values are 3, 2 and 1, and
            // the pull ends on the tick it reaches 0 without a new activate.
            pull.graceTicks--;
            if (player == null || player.isRemoved() || !player.isAlive() || pull.graceTicks <= 0) {
                // Parou de usar o ímã, morreu, saiu do jogo ou foi removido
                clearItemGlow(server, pull);
                it.remove();
                continue;
            }

            pullTick(player, pull);
            applyGlow(player);
        }
    }

    private static void pullTick(ServerPlayer player, Pull pull) {
        ServerLevel level = player.level();
        double radius = pull.radius;
        Vec3 target =
                new Vec3(player.getX(), player.getY() + player.getBbHeight() * 0.5, player.getZ());
        // This cube also reaches past the sphere at its corners; the distance check below trims it
        // to a true radius.
        AABB box = player.getBoundingBox().inflate(radius);

        List<ItemEntity> items =
                level.getEntitiesOfClass(ItemEntity.class, box, Entity::isAlive);
        Set<Integer> nowGlowing = new HashSet<>();

        for (ItemEntity item : items) {
            // The distance is measured from the body centre. For radius 24, items farther than
            // sqrt(576) are skipped.
            if (item.distanceToSqr(target) > radius * radius) {
                continue;
            }
            if (pull.filter != null && !item.getItem().is(pull.filter)) {
                continue;
            }
            // noPhysics stays set until the item leaves range or the pull ends, where it is reset
            // to false.
            item.setGlowingTag(true);
            item.setNoPickUpDelay(); // permite pegar na hora após a puxada
            item.noPhysics = true; // ignora colisão para não ricochetear nas paredes ao ser puxado
            nowGlowing.add(item.getId());

            Vec3 toPlayer = target.subtract(item.position());
            double dist = toPlayer.length();
            // Desacelera ao chegar pra não passar reto pelo jogador e ficar vibrando na frente dele
            Vec3 motion = dist < 0.7 ? toPlayer.scale(0.2) : toPlayer.normalize().scale(PULL_SPEED);
            item.setDeltaMovement(motion);
            // Força o reenvio do movimento da entidade ao cliente
            item.hurtMarked = true;
        }

        // Retira imediatamente a tag de glow dos itens que saíram do alcance
        for (int id : pull.glowing) {
            if (!nowGlowing.contains(id)) {
                // An id may no longer resolve, for example after pickup or despawn; instanceof
                // also rejects null.
                if (pull.level.getEntity(id) instanceof ItemEntity leftover && leftover.isAlive()) {
                    leftover.setGlowingTag(false);
                    leftover.noPhysics = false;
                }
            }
        }

        // Replacing the set keeps only this tick's in-range ids, ready for the next comparison.
        pull.glowing.clear();
        pull.glowing.addAll(nowGlowing);
        pull.level = level;
    }

    private static void applyGlow(ServerPlayer player) {
        // Renova o efeito curto a cada tick; some sozinho cerca de 1s depois de desativar
        MobEffectInstance current =
                player.getEffect(MobEffects.GLOWING);
        // A 20-tick effect is renewed once below 5 ticks, so it is refreshed about every 15 ticks.
        // It is ambient, with no particles or icon.
        if (current == null || current.getDuration() < 5) {
            player.addEffect(
                    new MobEffectInstance(
                            MobEffects.GLOWING, 20, 0, true, false, false));
        }
    }

    /**
     * Used on every exit path so no item keeps the glow tag or noPhysics after the pull ends.
     */
    private static void clearItemGlow(MinecraftServer server, Pull pull) {
        for (int id : pull.glowing) {
            // Itera por todos os mundos para achar a entidade, que pode não estar no level do player
            // (raro, mas seguro)
            for (ServerLevel level : server.getAllLevels()) {
                Entity entity = level.getEntity(id);
                if (entity instanceof ItemEntity itemEntity) {
                    if (itemEntity.isAlive()) {
                        itemEntity.setGlowingTag(false);
                        itemEntity.noPhysics = false;
                    }
                    // Stops at the first level holding an item with that id. A non-item entity
                    // with the same id keeps the search going.
                    break;
                }
            }
        }
        pull.glowing.clear();
    }
}
