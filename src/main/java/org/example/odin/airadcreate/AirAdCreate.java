package org.example.odin.airadcreate;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(AirAdCreate.MOD_ID)
public class AirAdCreate {
    public static final String MOD_ID = "air_adcreate";
    public static final String VERSION = "1.1.1";

    public AirAdCreate() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Слушатель логики (расходники Ad Astra/Create и появление пузырьков)
        MinecraftForge.EVENT_BUS.register(new AirLogicHandler());

        // Overlay registration goes on the mod bus and only on the client, where the GUI overlay
        // event exists. The logic handler above is registered on every side.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Регистрация нашего ЕДИНОГО оверлея поверх всех остальных
            modBus.addListener(this::onRegisterOverlays);
        }
    }

    /**
     * Registered above all other overlays, so it draws over vanilla HUD elements, including the
     * air bar hidden below.
     */
    public void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Используем registerAboveAll и передаем экземпляр класса как IGuiOverlay
        event.registerAboveAll("air_overlay", new AirGuiOverlay());
    }
}
