package net.drameto.item_magnet;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import net.drameto.item_magnet.config.MagnetConfig;
import net.drameto.item_magnet.magnet.MagnetPullManager;
import net.drameto.item_magnet.magnet.ServerRangedState;
import net.drameto.item_magnet.network.ModNetworking;

/**
 * Ponto de entrada comum do Item Magnet, com a lógica compartilhada via Architectury.
 */
public final class Item_magnet {

    /**
     * Namespace for registered ids such as item_magnet:item_magnet; the config file name does not
     * use it.
     */
    public static final String MOD_ID = "item_magnet";

    /**
     * Order matters: the config is loaded before items, networking or ticks can call
     * MagnetConfig.get().
     */
    public static void init() {
        // Carrega (e cria, se preciso) a config antes de qualquer uso
        MagnetConfig.get();

        // Itens e aba criativa
        ModItems.register();

        // Handlers de rede
        ModNetworking.init();

        // Tick do servidor: executa a puxada dos itens e limpa ao sair do jogo
        TickEvent.SERVER_POST.register(MagnetPullManager::serverTick);
        // Quitting drops both the stored radius and any active pull, so glow tags on items are
        // cleared too.
        PlayerEvent.PLAYER_QUIT.register(player -> {
            ServerRangedState.remove(player.getUUID());
            MagnetPullManager.onPlayerQuit(player);
        });

        // Renderer client-side (classe separada para não carregar cedo no servidor)
        EnvExecutor.runInEnv(Env.CLIENT, () -> net.drameto.item_magnet.client.ItemMagnetClient::init);
    }

    private Item_magnet() {}
}
