// Stand-in for Architectury's CreativeTabRegistry: keeps each tab's contents for the host to list.
package dev.architectury.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class CreativeTabRegistry {
    private static final Map<ResourceKey<CreativeModeTab>, List<Supplier<? extends Item>>> TABS = new HashMap<>();

    public static void append(ResourceKey<CreativeModeTab> tab, Supplier<? extends Item> item) {
        TABS.computeIfAbsent(tab, key -> new ArrayList<>()).add(item);
    }

    /** The items appended to the tab, in order. */
    public static List<Item> contents(ResourceKey<CreativeModeTab> tab) {
        return TABS.getOrDefault(tab, List.of()).stream().<Item>map(Supplier::get).toList();
    }

    private CreativeTabRegistry() {}
}
