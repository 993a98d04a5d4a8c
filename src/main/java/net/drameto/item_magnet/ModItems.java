package net.drameto.item_magnet;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.drameto.item_magnet.item.ItemMagnetItem;

/**
 * Registra os itens do mod via {@link DeferredRegister} com Identifier configurada no Properties
 * (API moderna de itens). O suplier envolve toda a construção para rodar na hora certa, dentro da
 * fase de registro.
 */
public final class ModItems {

    /**
     * Deferred: entries only reach the game registry when ITEMS.register() runs.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Item_magnet.MOD_ID, Registries.ITEM);

    /**
     * The id passed to setId must match the registered name, both item_magnet under MOD_ID.
     * stacksTo(1) keeps each magnet in its own slot.
     */
    public static final RegistrySupplier<Item> ITEM_MAGNET =
            ITEMS.register(
                    "item_magnet",
                    () ->
                            new ItemMagnetItem(
                                    new Item.Properties()
                                            .setId(
                                                    ResourceKey.create(
                                                            Registries.ITEM,
                                                            Identifier.fromNamespaceAndPath(
                                                                    Item_magnet.MOD_ID, "item_magnet")))
                                            .stacksTo(1)));

    /**
     * Called once from Item_magnet.init(). ITEMS.register() runs first so the supplier handed to
     * the creative tab resolves to a registered item.
     */
    public static void register() {
        ITEMS.register();
        // Colocado na aba Ferramentas e Utilidades do criativo
        CreativeTabRegistry.append(
                CreativeModeTabs.TOOLS_AND_UTILITIES, ITEM_MAGNET);
    }

    private ModItems() {}
}
