// Stand-in for Minecraft's Player; destroyBlock and useItemOn do the game's part of breaking and using.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.stats.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class Player {
    private final Level level;
    private final Vec3 position;
    private final UUID uuid = UUID.randomUUID();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public Component overlayMessage;

    public Player(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
        level.players().add(this);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void awardStat(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /**
     * Luck is fixed at 0 here; the game reads it from the player's luck attribute.
     */
    public float getLuck() {
        return 0;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessage = message;
    }

    public void destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        level.removeBlock(pos);
        // The held stack is passed as is: no copy, no tool damage and no harvest check, all of
        // which the game's breaking does.
        state.getBlock().playerDestroy(level, this, pos, state, blockEntity, getItemInHand(InteractionHand.MAIN_HAND));
    }

    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = getItemInHand(hand);
        BlockState state = level.getBlockState(hit.pos());
        if (stack.isEmpty()) {
            return state.useWithoutItem(level, this, hit);
        }
        InteractionResult result = state.useItemOn(stack, level, this, hand, hit);
        return result == InteractionResult.PASS ? stack.getItem().useOn(level, this, hand, hit) : result;
    }
}
