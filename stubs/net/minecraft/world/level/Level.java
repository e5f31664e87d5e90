// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld"), f_46429_ = key("the_nether"), f_46430_ = key("the_end");
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    /**
     * Only callers advance this here, while a Minecraft level advances it each tick.
     */
    public long gameTime;
    public Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.f_46443_ = clientSide; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    private static ResourceKey<Level> key(String path) { return new ResourceKey<>(new ResourceLocation("minecraft", path)); }
}
