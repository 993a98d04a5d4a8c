package net.drameto.item_magnet.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Entrada do lado cliente no Fabric. O ClientTickEvent e o HUD são registrados a partir de
 * Item_magnet.init() via Architectury.
 */
public final class Item_magnetFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {}
}
