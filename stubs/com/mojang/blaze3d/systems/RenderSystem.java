// Stand-in for Minecraft's renderer.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /**
     * Empty here, while Minecraft binds the texture to that shader unit.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
}
