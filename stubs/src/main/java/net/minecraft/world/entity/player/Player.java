// Stand-in for Minecraft's Player: a living entity that may sneak or spectate.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private boolean spectator;
    private boolean shiftKeyDown;

    public Player(Level level, UUID uuid) {
        // Height stays 1.8 even while the shift key is down, where Minecraft shrinks a crouching
        // player's box.
        super(level, uuid, 0.6, 1.8);
    }

    public boolean isSpectator() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }
}
