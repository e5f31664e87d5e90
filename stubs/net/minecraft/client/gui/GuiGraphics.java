// Stand-in for Minecraft's renderer.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Each draw call only appends a line here, while Minecraft's GuiGraphics renders.
     */
    public final ArrayList<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    public PoseStack m_280168_() { return pose; }
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { drawn.add("fill %d,%d %d,%d %X".formatted(x1, y1, x2, y2, colour)); }
    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) { drawn.add("gradient %d,%d %d,%d %X %X".formatted(x1, y1, x2, y2, top, bottom)); }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) { drawn.add("blit %s %d,%d %d,%d %dx%d".formatted(texture, x, y, u, v, w, h)); }
    public void m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) { drawn.add("text %s %d,%d %X".formatted(text, x, y, colour)); }
}
