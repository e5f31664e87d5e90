// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    /**
     * Wraps a plain Item here, while Minecraft's EMPTY reports air and a count of zero.
     */
    public static final ItemStack EMPTY = new ItemStack(new Item());
    private final Item item;
    private CompoundTag tag;
    public ItemStack(Item item) { this.item = item; }
    public Item m_41720_() { return item; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public String m_41778_() { return "item." + ForgeRegistries.ITEMS.getKey(item).toString().replace(':', '.'); }
}
