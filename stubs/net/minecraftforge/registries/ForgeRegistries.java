// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries<V> {
    public static final ForgeRegistries<Item> ITEMS = new ForgeRegistries<>();
    private final HashMap<V, ResourceLocation> keys = new HashMap<>();
    public ResourceLocation getKey(V value) { return keys.get(value); }
    /**
     * Never rejects a late registration, unlike Forge's frozen registries.
     */
    public void register(ResourceLocation key, V value) { keys.put(value, key); }
}
