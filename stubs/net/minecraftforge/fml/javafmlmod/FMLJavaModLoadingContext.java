// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public record FMLJavaModLoadingContext(IEventBus getModEventBus) {
    public static FMLJavaModLoadingContext current;
    /**
     * Forge reads the active mod's context instead.
     */
    public static FMLJavaModLoadingContext get() { return current; }
}
