/*
 * Drives the mod through ExampleHost and checks each feature. Every test builds a host, puts the
 * magnet in a hand, drops items around the player at 0, 0, 0 and advances ticks. It then reads
 * glow and noPhysics on the items, their positions, the sounds played, the HUD text and the radius
 * the server stores per player. The magnet is taken from the tools tab, so the mod's registration
 * must have appended it there. Tests that write config/item_magnet.json rely on restoreConfig to
 * delete it and reload before the next test.
 */
package net.drameto.item_magnet;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.CreativeTabRegistry;
import example.ExampleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.drameto.item_magnet.client.ItemMagnetClient;
import net.drameto.item_magnet.config.MagnetConfig;
import net.drameto.item_magnet.magnet.ServerRangedState;
import net.drameto.item_magnet.network.ModNetworking;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each feature through the mod as ExampleHost loads it, then the rules that the features rest on. */
class ItemMagnetTest {

    /**
     * Relative to the working directory, the same folder that Platform.getConfigFolder() resolves
     * in these runs.
     */
    private static final Path CONFIG = Path.of("config/item_magnet.json");

    private ExampleHost host;
    private Item magnet;

    @BeforeEach
    void start() throws Exception {
        host = new ExampleHost();
        // The magnet is the first item appended to the tools tab, and per
        // loadingWritesConfigAndListsMagnet the only one. Registries are static, so it stays
        // across hosts.
        magnet = CreativeTabRegistry.contents(CreativeModeTabs.TOOLS_AND_UTILITIES).get(0);
    }

    @AfterEach
    void restoreConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
        // JUnit does not fix test order, so loadingWritesConfigAndListsMagnet can run right after
        // this cleanup. It passes only if this reload writes the default file again.
        MagnetConfig.reload();
    }

    /** The magnet in the main hand, then dirt dropped at x, y, z; the player stands at 0, 0, 0. */
    private ItemEntity holdAndDrop(double x, double y, double z) {
        host.hold(MAIN_HAND, new ItemStack(magnet));
        // This tick lets the client see the magnet enter the main hand and send the default
        // radius, which the server applies on the following tick.
        host.tick();
        return host.drop(ExampleHost.item("dirt"), x, y, z);
    }

    private void assertCleared(ItemEntity item) {
        // Cleared means neither the glow nor noPhysics is left on the item.
        assertFalse(item.hasGlowingTag() || item.noPhysics);
    }

    @Test
    void loadingWritesConfigAndListsMagnet() throws Exception {
        String config = Files.readString(CONFIG);
        assertTrue(config.contains("\"ranged_min\": 1") && config.contains("\"ranged_max\": 24"), config);
        assertEquals(1, CreativeTabRegistry.contents(CreativeModeTabs.TOOLS_AND_UTILITIES).size());
        assertEquals("Item Magnet", magnet.getName().getString());
        assertEquals(1, magnet.getDefaultMaxStackSize());
    }

    @Test
    void holdingPullsItemInRangeServerSide() {
        ItemEntity item = holdAndDrop(5, 0.9, 0);
        host.pressUse();
        host.tick();
        host.tick();
        assertTrue(item.hasGlowingTag() && item.noPhysics && !item.hasPickUpDelay());
        // Dropped at x = 5, the item has moved 0.9 toward the player at x = 0 over the two ticks
        // after the press.
        assertEquals(4.1, item.getX(), 1e-9);
        assertTrue(host.serverPlayer.getEffect(MobEffects.GLOWING) != null);
        // One sound on the server and none on the client, so the pull runs only on the server.
        assertEquals(1, host.serverLevel.playedSounds.size());
        assertEquals(List.of(), host.clientLevel.playedSounds);
    }

    @Test
    void releaseClearsItemsAtOnce() {
        ItemEntity item = holdAndDrop(5, 0.9, 0);
        host.pressUse();
        host.tick();
        host.releaseUse();
        assertCleared(item);
    }

    @Test
    void pullEndsAfterGraceTicksWithoutUseTick() {
        ItemEntity item = holdAndDrop(5, 0.9, 0);
        host.pressUse();
        host.tick();
        host.hold(MAIN_HAND, ItemStack.EMPTY); // another slot: use ticks stop, with no release
        host.tick();
        host.tick();
        // Two ticks without a use tick keep the pull, and the third clears it.
        assertTrue(item.hasGlowingTag());
        host.tick();
        assertCleared(item);
    }

    @Test
    void quitDropsPullAndStoredRadius() {
        ItemEntity item = holdAndDrop(5, 0.9, 0);
        host.pressUse();
        host.tick();
        ServerRangedState.set(host.playerId, 20);
        host.quit();
        assertCleared(item);
        // 12 is the default radius, so the stored 20 was dropped on quit.
        assertEquals(12, ServerRangedState.get(host.playerId));
    }

    @Test
    void magnetEnteringMainHandSendsDefaultRadius() {
        ServerRangedState.set(host.playerId, 20);
        holdAndDrop(0, 0, 0);
        assertEquals(20, ServerRangedState.get(host.playerId)); // queued for the next server tick
        // host.tick() runs server.tick() first, which runs the queued task and replaces 20 with
        // the default 12.
        host.tick();
        assertEquals(12, ServerRangedState.get(host.playerId));
    }

    @Test
    void serverClampsRadiusOutOfBounds() {
        // Sent with no magnet held, the 500 is clamped by the server to ranged_max 24.
        ModNetworking.sendSetRanged(500);
        host.tick();
        assertEquals(24, ServerRangedState.get(host.playerId));
    }

    @Test
    void shiftScrollWithMagnetAdjustsRadius() {
        holdAndDrop(0, 0, 0);
        host.clientPlayer.setShiftKeyDown(true);
        // With shift and the magnet, the scroll interrupts, so later scroll listeners don't run.
        // The steps 12 + 1 + 1 − 1 give 13.
        assertTrue(host.scroll(1).interruptsFurtherEvaluation());
        host.scroll(1);
        host.scroll(-1);
        host.tick();
        assertEquals(13, ServerRangedState.get(host.playerId));
        host.hold(MAIN_HAND, ItemStack.EMPTY);
        // Without the magnet, or without shift, the scroll passes and the client radius stays at
        // 13.
        assertFalse(host.scroll(1).interruptsFurtherEvaluation());
        host.clientPlayer.setShiftKeyDown(false);
        host.hold(MAIN_HAND, new ItemStack(magnet));
        assertFalse(host.scroll(1).interruptsFurtherEvaluation());
        assertEquals(13, ItemMagnetClient.getRanged());
    }

    @Test
    void adjustingPastBoundSendsNothing() {
        holdAndDrop(0, 0, 0);
        host.clientPlayer.setShiftKeyDown(true);
        // Twelve steps take the radius from 12 to 24, and the thirteenth is past the bound.
        for (int i = 0; i < 13; i++) {
            host.scroll(1);
        }
        host.tick();
        assertEquals(24, ServerRangedState.get(host.playerId));
        // The client still holds 24, so the next step up sends nothing and the server keeps 5.
        ServerRangedState.set(host.playerId, 5);
        host.scroll(1);
        host.tick();
        assertEquals(5, ServerRangedState.get(host.playerId));
    }

    @Test
    void hudShowsRadiusOnlyWithMagnetInMainHandAndGuiShown() {
        holdAndDrop(0, 0, 0);
        // x = (320 − 17 × 6) / 2 = 109, since Font.width counts 6 per character of the
        // 17-character text.
        assertEquals(List.of("\"Magnet radius: 12\" at 109,167 color FFFFFFFF with shadow"), host.hud.drawn);
        host.hold(MAIN_HAND, ItemStack.EMPTY);
        host.hold(OFF_HAND, new ItemStack(magnet));
        host.tick();
        assertEquals(List.of(), host.hud.drawn);
        host.hold(MAIN_HAND, new ItemStack(magnet));
        host.client.options.hideGui = true;
        host.tick();
        assertEquals(List.of(), host.hud.drawn);
        host.client.options.hideGui = false;
        host.clientPlayer.setSpectator(true);
        host.tick();
        assertEquals(List.of(), host.hud.drawn);
    }

    /**
     * Distances are measured from (0, 0.9, 0). √(9² + 9²) ≈ 12.7 exceeds the default 12, while
     * 12.5 − 0.9 = 11.6 does not.
     */
    @Test
    void rangeIsSphereAroundBodyCentre() {
        ItemEntity corner = holdAndDrop(9, 0.9, 9); // inside the box, 12.7 from the centre
        ItemEntity above = host.drop(ExampleHost.item("dirt"), 0, 12.5, 0); // 11.6 from the centre
        host.pressUse();
        host.tick();
        assertFalse(corner.hasGlowingTag());
        assertTrue(above.hasGlowingTag());
    }

    @Test
    void offHandItemFilters() {
        Item stone = ExampleHost.item("cobblestone");
        ItemEntity dirt = holdAndDrop(3, 0.9, 0);
        ItemEntity cobble = host.drop(stone, -3, 0.9, 0);
        host.hold(OFF_HAND, new ItemStack(stone));
        host.pressUse();
        host.tick();
        // With cobblestone in the off hand only cobblestone is pulled, so the dirt three blocks
        // away stays untouched.
        assertTrue(cobble.hasGlowingTag());
        assertFalse(dirt.hasGlowingTag());
    }

    @Test
    void itemLeavingRangeIsClearedAtOnce() {
        ItemEntity item = holdAndDrop(3, 0.9, 0);
        host.pressUse();
        host.tick();
        // 30 blocks away is outside the radius of 12, and the item is cleared on the same tick.
        item.setPos(30, 0.9, 0);
        host.tick();
        assertCleared(item);
        item.setPos(3, 0.9, 0);
        host.tick();
        host.serverPlayer.setLevel(new ServerLevel(host.server)); // another dimension
        host.tick();
        assertCleared(item);
    }

    /** Writes the file, reloads, and checks min, max and default, in memory and written back. */
    private void assertConfig(String json, int min, int max, int defaultRanged) throws Exception {
        Files.writeString(CONFIG, json);
        MagnetConfig.reload();
        MagnetConfig config = MagnetConfig.get();
        assertEquals(List.of(min, max, defaultRanged), List.of(config.ranged_min, config.ranged_max, config.defaultRanged()));
        // The normalised max must also be written back to the file.
        assertTrue(Files.readString(CONFIG).contains("\"ranged_max\": " + max));
    }

    /**
     * min is raised to 1 and capped at 128, and max is raised to min. The default is 12 within
     * 1..24, but 8, 30 or 128 when the bounds exclude 12.
     */
    @Test
    void configBoundsAreNormalised() throws Exception {
        assertConfig("{\"ranged_min\": 30, \"ranged_max\": 10}", 30, 30, 30);
        assertConfig("{\"ranged_min\": 200, \"ranged_max\": 300}", 128, 128, 128);
        assertConfig("{\"ranged_min\": -5, \"ranged_max\": 8}", 1, 8, 8);
    }

    @Test
    void emptyOrUnreadableConfigKeepsDefaults() throws Exception {
        // Empty and malformed files both fall back to 1, 24 and 12.
        assertConfig("", 1, 24, 12);
        assertConfig("{ not json", 1, 24, 12);
    }
}
