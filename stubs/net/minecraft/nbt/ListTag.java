// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<CompoundTag> {
    /**
     * A negative index throws here, while Minecraft's gives an empty tag.
     */
    public CompoundTag m_128728_(int i) { return i < size() ? get(i) : new CompoundTag(); }
}
