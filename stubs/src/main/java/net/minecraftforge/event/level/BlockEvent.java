// Stand-in for Forge's BlockEvent (not Forge's code).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        /**
         * Ignores level, pos and state; Forge's keeps them, with getters.
         */
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
