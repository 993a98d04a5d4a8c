package net.drameto.item_magnet.client;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.drameto.item_magnet.ModItems;
import net.drameto.item_magnet.config.MagnetConfig;
import net.drameto.item_magnet.network.ModNetworking;

/**
 * Lado cliente do Item Magnet. Guarda o raio efetivo, permite ajustá-lo e mostra o valor no HUD
 * enquanto o ímã está na mão principal.
 */
@Environment(EnvType.CLIENT)
public final class ItemMagnetClient {

    /**
     * Placeholder until the magnet is first equipped, when clientTick replaces it with the config
     * default.
     */
    private static int ranged = 12;
    /**
     * Tracks the previous tick so the reset fires only on the tick the magnet enters the main
     * hand.
     */
    private static boolean wasHolding = false;

    public static void init() {
        ClientTickEvent.CLIENT_POST.register(ItemMagnetClient::clientTick);
        ClientGuiEvent.RENDER_HUD.register(ItemMagnetClient::renderHud);
        ClientRawInputEvent.MOUSE_SCROLLED.register(ItemMagnetClient::mouseScrolled);
    }

    public static boolean isMagnet(ItemStack stack) {
        return stack.is(ModItems.ITEM_MAGNET.get());
    }

    public static int getRanged() {
        return ranged;
    }

    /** Ajusta o raio pelo delta informado (com clamp) e sincroniza com o servidor. */
    public static void adjustRanged(int delta) {
        // Clamped to the config range. A change of zero, or a push past a bound, gives the same
        // value and sends nothing.
        int next = MagnetConfig.get().clampRanged(ranged + delta);
        if (next != ranged) {
            ranged = next;
            sendRanged(ranged);
        }
    }

    /**
     * Shift + scroll com o ímã na mão principal ajusta o raio em 1 por clique; o evento é
     * interrompido para a hotbar não rolar junto.
     */
    private static EventResult mouseScrolled(Minecraft mc, double amountX, double amountY) {
        if (mc.player == null || !mc.player.isShiftKeyDown() || amountY == 0
                || !isMagnet(mc.player.getMainHandItem())) {
            return EventResult.pass();
        }
        adjustRanged(amountY > 0 ? 1 : -1);
        return EventResult.interruptFalse();
    }

    /**
     * With no player, wasHolding is cleared, so rejoining a world while holding the magnet resets
     * and resends the radius.
     */
    private static void clientTick(Minecraft mc) {
        if (mc.player == null) {
            wasHolding = false;
            return;
        }

        boolean holding = isMagnet(mc.player.getMainHandItem());
        if (holding && !wasHolding) {
            // Ao equipar o ímã, volta ao padrão da config
            ranged = MagnetConfig.get().defaultRanged();
            sendRanged(ranged);
        }
        wasHolding = holding;
    }

    private static void sendRanged(int value) {
        // Delega para a camada de rede comum
        ModNetworking.sendSetRanged(value);
    }

    /**
     * Shown only when the magnet is in the main hand; off-hand use gets no HUD.
     */
    public static void renderHud(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui || mc.player.isSpectator()) {
            return;
        }
        if (!isMagnet(mc.player.getMainHandItem())) {
            return;
        }

        Component text = Component.translatable("hud.item_magnet.ranged", ranged);
        int width = mc.font.width(text);
        // Centred horizontally. For example, a GUI width of 320 and text width 60 gives x = 130.
        int x = (graphics.guiWidth() - width) / 2;
        // Um pouco acima do hotbar
        int y = graphics.guiHeight() - 73;
        // Opaque white in ARGB, drawn with shadow.
        graphics.text(mc.font, text, x, y, 0xFFFFFFFF, true);
    }

    private ItemMagnetClient() {}
}
