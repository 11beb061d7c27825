// Stand-in for Minecraft's WallTorchBlock: FACING points away from the block it hangs on.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.properties.*;

public class WallTorchBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");

    public WallTorchBlock(Properties properties) {
        super(properties);
        defaultState = defaultState.setValue(FACING, Direction.NORTH);
    }
}
