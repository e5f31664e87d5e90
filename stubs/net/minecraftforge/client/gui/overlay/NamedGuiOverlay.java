// Stand-in for Forge.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * Forge's record also holds the overlay itself.
 */
public record NamedGuiOverlay(ResourceLocation id) {}
