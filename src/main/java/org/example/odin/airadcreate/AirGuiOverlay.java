/*
 * Draws the client-side air HUD and hides the vanilla air bar in danger zones. The static
 * onRenderGui listener is subscribed on the Forge bus and cancels only the AIR_LEVEL overlay,
 * while render runs as the overlay that AirAdCreate registers above all others. render draws
 * bubble icons from the synced CUSTOM_AIR value kept by AirLogicHandler, then draws a tank gauge
 * whenever the chest slot holds a BacktankItem.
 */
package org.example.odin.airadcreate;

import com.mojang.blaze3d.systems.RenderSystem;
import com.simibubi.create.content.equipment.armor.BacktankItem;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AirAdCreate.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AirGuiOverlay implements IGuiOverlay {
    private static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    // Скрытие ванильных пузырьков в опасной зоне
    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Pre event) {
        // Every other overlay passes through untouched. Danger here means m_20186_() is below -15
        // or above 250, or the dimension path contains "nether" or "end", the same test
        // renderCustomBubbles uses.
        if (event.getOverlay().id().equals(VanillaGuiOverlay.AIR_LEVEL.id())) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                boolean inDanger = mc.f_91074_.m_20186_() < -15 || mc.f_91074_.m_20186_() > 250
                        || mc.f_91074_.m_9236_().m_46472_().m_135782_().m_135815_().contains("nether")
                        || mc.f_91074_.m_9236_().m_46472_().m_135782_().m_135815_().contains("end");

                // Отменяем ТОЛЬКО если мы в опасности
                if (inDanger) {
                    // Cancelling here stops the vanilla bubbles from drawing under the custom
                    // ones. Outside danger the vanilla bar is left alone.
                    event.setCanceled(true);
                }
            }
        }
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        // AirLogicHandler skips its tick on the same two checks, so nothing is drawn for players
        // whose air it does not simulate.
        if (mc.f_91074_ == null || mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_()) return;

        // Bubbles are drawn first, so the tank is layered over them.
        renderCustomBubbles(mc.f_91074_, guiGraphics, width, height);
        renderAdaptiveTank(mc.f_91074_, guiGraphics, width, height);
    }

    private void renderAdaptiveTank(Player player, GuiGraphics guiGraphics, int width, int height) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (!(chest.m_41720_() instanceof BacktankItem)) return;

        // The gauge treats 900 as a full tank. For example, 450 gives 50.0% and a fill height of
        // (450/900)*90 = 45 px.
        int currentAir = chest.m_41784_().m_128451_("Air");
        float displayPercentage = currentAir * 100f / 900f;

        int x = 25, y = 25, tankWidth = 24, tankHeight = 90;
        // Any string from m_41778_ that contains "netherite" switches all three frame and
        // background colours.
        boolean isNetherite = chest.m_41778_().contains("netherite");

        int colorBorder = isNetherite ? 0xFF1A1516 : 0xFF5D311E;
        int colorMetal = isNetherite ? 0xFF443A3B : 0xFFBD724B;

        // Three nested rectangles are drawn: an outer one 4 px beyond the tank, a middle one 3 px
        // beyond, then the tank interior.
        guiGraphics.m_280509_(x - 4, y - 4, x + tankWidth + 4, y + tankHeight + 4, colorBorder);
        guiGraphics.m_280509_(x - 3, y - 3, x + tankWidth + 3, y + tankHeight + 3, colorMetal);
        guiGraphics.m_280509_(x, y, x + tankWidth, y + tankHeight, isNetherite ? 0xFF252021 : 0xFF4D2A1A);

        if (currentAir > 0) {
            int fillHeight = (int) ((currentAir / 900f) * tankHeight);
            // The gradient fill grows upward from the tank's bottom edge.
            guiGraphics.m_280024_(x, y + tankHeight - fillHeight, x + tankWidth, y + tankHeight, 0xFFB3E5FC, 0xFF26C6DA);
        }

        Font font = Minecraft.m_91087_().f_91062_;
        String text = String.format(Locale.US, "%.1f%%", displayPercentage);

        // Поднимаем центр шрифта ближе к центру колбы
        guiGraphics.m_280168_().m_85836_();
        // The text is drawn under a 0.85 scale, so the target point is divided by 0.85. With x=25
        // the centre is 37/0.85 ≈ 43.5 scaled units, minus half the text width. Values of 15% or
        // less are drawn in the alternate colour.
        guiGraphics.m_280168_().m_85841_(0.85f, 0.85f, 0.85f);
        // Итоговая позиция: (x+12) - центр колбы, (y+45) - центр по высоте
        guiGraphics.m_280056_(font, text, (int)((x + 12) / 0.85f - font.m_92895_(text) / 2f), (int)((y + 45) / 0.85f - 4f), displayPercentage <= 15 ? 0xFFFF5555 : 0xFFFFFFFF, true);
        // Popping restores the matrix, so later overlays are not scaled.
        guiGraphics.m_280168_().m_85849_();
    }

    private void renderCustomBubbles(Player player, GuiGraphics guiGraphics, int width, int height) {
        int air = 0;
        // If reading the accessor throws, air stays 0 and no icons are drawn.
        try { air = player.m_20088_().m_135370_(AirLogicHandler.CUSTOM_AIR); } catch (Exception ignored) {}

        boolean inDanger = player.m_20186_() < -15 || player.m_20186_() > 250 || player.m_9236_().m_46472_().m_135782_().m_135815_().contains("nether") || player.m_9236_().m_46472_().m_135782_().m_135815_().contains("end");

        // Outside danger, icons still show while air is below 10, so the recovery is visible.
        if (inDanger || air < 10) {
            RenderSystem.setShaderTexture(0, ICONS);
            for (int i = 0; i < air; i++) {
                // One icon is drawn per unit of air, stepping 8 px left from width/2+82. At 10 air
                // the leftmost icon sits at width/2+10.
                guiGraphics.m_280218_(ICONS, width / 2 + 82 - (i * 8), height - 49, 16, 18, 9, 9);
            }
        }
    }
}
