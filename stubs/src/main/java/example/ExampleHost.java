// Stand-in for the game and its Fabric loader: loads each mod from its fabric.mod.json, offers the
// game's steps (tests use them too), and plays one short session in main().
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.registry.CreativeTabRegistry;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.drameto.item_magnet.magnet.ServerRangedState;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ExampleHost {
    private static boolean modsLoaded;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel serverLevel = new ServerLevel(server);
    public final Level clientLevel = new Level(true, null);
    public final Minecraft client = new Minecraft(server);
    public final UUID playerId = UUID.randomUUID();
    public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel, playerId);
    public final Player clientPlayer = new Player(clientLevel, playerId);
    /** The last HUD frame. */
    public GuiGraphicsExtractor hud;

    /** Starts the game, loads the mods (once a run, as the loader does) and joins the world. */
    public ExampleHost() throws Exception {
        server.getAllLevels().add(serverLevel);
        // Mods load once a run, but each test builds a new host. Listeners and other static state
        // from the first load serve every later host.
        if (!modsLoaded) {
            loadMods();
            modsLoaded = true;
        }
        ClientTickEvent.CLIENT_POST.invoker().tick(client); // title screen: no player yet
        serverLevel.addFreshEntity(serverPlayer);
        server.getPlayerList().getPlayers().add(serverPlayer);
        clientLevel.addFreshEntity(clientPlayer);
        client.player = clientPlayer;
    }

    /** Reads every fabric.mod.json and its mod's en_us lang file, then runs the main and client entry points. */
    private static void loadMods() throws Exception {
        ClassLoader loader = ExampleHost.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            mods.add(mod);
            // Only en_us is read, whatever language is chosen, whereas the game also loads the
            // selected language.
            URL lang = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                read(lang).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        for (String point : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                for (JsonElement name : entrypoints.has(point) ? entrypoints.getAsJsonArray(point) : List.<JsonElement>of()) {
                    // Each entry must be a class name with a public no-argument constructor.
                    // Fabric also accepts object entries with an adapter and Class::member
                    // references, which this loop does not handle.
                    Object entry = Class.forName(name.getAsString()).getConstructor().newInstance();
                    if (entry instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) entry).onInitializeClient();
                    }
                }
            }
        }
    }

    private static JsonObject read(URL url) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** One game tick: the server and its post event, the client and its post event, then a HUD frame. */
    public void tick() {
        // Server and client tick in turn on the calling thread, server first. In the game the
        // integrated server has its own thread, so that order is not fixed.
        server.tick();
        TickEvent.SERVER_POST.invoker().tick(server);
        clientLevel.tick();
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
        // A HUD frame follows each tick on a fixed 320 by 240 GUI, whereas the game renders frames
        // apart from ticks, at its own rate.
        hud = new GuiGraphicsExtractor(320, 240);
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(hud, DeltaTracker.ZERO);
    }

    /** Puts the stack in a hand of the player, on both sides. */
    public void hold(InteractionHand hand, ItemStack stack) {
        clientPlayer.setItemInHand(hand, stack);
        serverPlayer.setItemInHand(hand, stack);
    }

    /** Right-click with the main hand's item: its use() on the client, then on the server. */
    public void pressUse() {
        for (Player player : List.of(clientPlayer, serverPlayer)) {
            player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        }
    }

    public void releaseUse() {
        clientPlayer.releaseUsingItem();
        serverPlayer.releaseUsingItem();
    }

    public EventResult scroll(double amountY) {
        return ClientRawInputEvent.MOUSE_SCROLLED.invoker().mouseScrolled(client, 0, amountY);
    }

    public ItemEntity drop(Item item, double x, double y, double z) {
        ItemEntity entity = new ItemEntity(serverLevel, x, y, z, new ItemStack(item));
        serverLevel.addFreshEntity(entity);
        return entity;
    }

    /** The player leaves: the quit event, then out of the player list, the level and the client. */
    public void quit() {
        PlayerEvent.PLAYER_QUIT.invoker().quit(serverPlayer);
        server.getPlayerList().getPlayers().remove(serverPlayer);
        serverPlayer.discard();
        client.player = null;
    }

    /** A plain item of the game, such as minecraft:dirt. */
    public static Item item(String path) {
        // Each call builds a new Item, whereas the game keeps one registered Item per id.
        return new Item(new Item.Properties().setId(
                ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path))));
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        for (var file : Files.list(Platform.getConfigFolder()).toList()) {
            System.out.println("Config " + file + ": " + Files.readString(file).replaceAll("\\s+", " "));
        }
        Item magnet = CreativeTabRegistry.contents(CreativeModeTabs.TOOLS_AND_UTILITIES).get(0);
        System.out.printf("Tools & Utilities tab: %s \"%s\" (stacks to %d), taken into the main hand%n",
                magnet, magnet.getName().getString(), magnet.getDefaultMaxStackSize());
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(magnet));
        host.tick();
        Item stone = item("cobblestone");
        Item dirt = item("dirt");
        List<ItemEntity> drops = List.of(host.drop(stone, 3, 0, 0), host.drop(dirt, 0, 0, -6),
                host.drop(stone, 10, 0, 10), host.drop(dirt, 0, 0, 13.5));
        host.pressUse();
        System.out.println("Right-click held. Sounds on the server: " + host.serverLevel.playedSounds
                + ", on the client: " + host.clientLevel.playedSounds);
        for (int i = 1; i <= 3; i++) {
            host.tick();
            host.show("Tick " + i, drops);
        }
        host.releaseUse();
        host.show("Released", drops);
        host.hold(InteractionHand.OFF_HAND, new ItemStack(stone));
        host.pressUse();
        host.tick();
        host.show("Held with " + stone + " in the off hand", drops);
        host.releaseUse();
        host.hold(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        host.clientPlayer.setShiftKeyDown(true);
        host.scroll(1);
        host.scroll(1);
        host.clientPlayer.setShiftKeyDown(false);
        host.scroll(1);
        host.pressUse();
        host.tick();
        host.show("Shift + scroll up twice, once without shift, held again", drops);
        host.quit();
        host.tick();
        host.show("The player left", drops);
    }

    private void show(String what, List<ItemEntity> items) {
        System.out.println(what + ". Radius on the server: " + ServerRangedState.get(playerId) + ", HUD: " + hud.drawn);
        for (ItemEntity item : items) {
            System.out.printf("  %s at (%.1f, %.1f, %.1f)%s%s%n", item.getItem().getItem(), item.getX(), item.getY(),
                    item.getZ(), item.hasGlowingTag() ? ", glowing" : "", item.noPhysics ? ", noPhysics" : "");
        }
    }
}
