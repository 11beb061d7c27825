// Stand-in for Minecraft's SpawnEggItem.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(String id, EntityType<?> type) {
        super(id);
        this.type = type;
    }

    public static Optional<Holder<Item>> byId(EntityType<?> type) {
        return Items.SPAWN_EGGS.stream().filter(egg -> egg.type == type).findFirst().map(egg -> new Holder<>(egg));
    }

    public static EntityType<?> getType(ItemStack stack) {
        return stack.getItem() instanceof SpawnEggItem egg ? egg.type : null;
    }

    @Override
    public InteractionResult useOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!(level.getBlockEntity(hit.pos()) instanceof TrialSpawnerBlockEntity spawner)) {
            // Any block other than a trial spawner gives PASS here, where the game would spawn the
            // mob instead.
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            spawner.getTrialSpawner().overrideEntityToSpawn(type, level);
            player.getItemInHand(hand).consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
