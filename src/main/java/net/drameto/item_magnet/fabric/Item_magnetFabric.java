package net.drameto.item_magnet.fabric;

import net.fabricmc.api.ModInitializer;
import net.drameto.item_magnet.Item_magnet;

/**
 * Entrada do mod no Fabric. Os handlers de rede são registrados em Item_magnet.init() via
 * Architectury; aqui apenas dispara a inicialização comum.
 */
public final class Item_magnetFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Common setup registers items, networking and events for both sides.
        Item_magnet.init();
    }
}
