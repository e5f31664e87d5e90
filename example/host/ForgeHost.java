// The start: Forge's loader, the server's tick and the client's HUD frame, around the mod.
package host;

import com.simibubi.create.content.equipment.armor.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import org.example.odin.airadcreate.*;
import static net.minecraft.world.entity.EquipmentSlot.*;

/**
 * Shared state sits in statics: load sets the Forge buses that join, tick and hud post to, and
 * keeps the overlay that hud draws.
 */
public class ForgeHost {
    /**
     * Overlay from the latest load; hud skips it while it is null.
     */
    static IGuiOverlay overlay;

    /**
     * Each call replaces both buses, which drops the listeners from any earlier load. Returns the
     * overlay registered as "air_overlay", or null when none was registered, as the test expects
     * on a dedicated server.
     */
    public static IGuiOverlay load(Dist dist) {
        FMLEnvironment.dist = dist;
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(new EventBus());
        new AirAdCreate();
        // AirGuiOverlay's static subscribers join the Forge bus only if its annotation lists this
        // dist.
        if (List.of(AirGuiOverlay.class.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(dist)) MinecraftForge.EVENT_BUS.register(AirGuiOverlay.class);
        RegisterGuiOverlaysEvent event = new RegisterGuiOverlaysEvent();
        // Posted after the mod object is constructed, so any listener it put on the mod bus
        // receives the event.
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        return overlay = event.overlays.get("air_overlay");
    }

    /**
     * Any dimension other than "the_nether" or "the_end" gives the overworld. Kit "water" adds the
     * f_19608_ effect. "create" and "netherite" wear a helmet and a backtank. "adastra" wears four
     * pieces, with amount as the suit's first stored fluid. Any other kit wears nothing.
     */
    public static Player join(String dimension, double y, String kit, long amount) {
        Player player = new Player(new Level(dimension.equals("the_nether") ? Level.f_46429_ : dimension.equals("the_end") ? Level.f_46430_ : Level.f_46428_, false), y);
        if (kit.equals("water")) player.effects.add(MobEffects.f_19608_);
        if (kit.equals("create") || kit.equals("netherite")) {
            wear(player, HEAD, "create", "diving_helmet", new DivingHelmetItem());
            // Kit "create" becomes "copper_backtank", and "netherite" stays as it is. The int cast
            // keeps only the low 32 bits of amount.
            wear(player, CHEST, "create", kit.replace("create", "copper") + "_backtank", new BacktankItem()).m_128405_("Air", (int) amount);
        }
        if (kit.equals("adastra")) {
            wear(player, HEAD, "ad_astra", "space_helmet", new Item());
            wear(player, LEGS, "ad_astra", "space_pants", new Item());
            wear(player, FEET, "ad_astra", "space_boots", new Item());
            CompoundTag fluid = new CompoundTag(), botarium = new CompoundTag();
            ListTag fluids = new ListTag();
            fluid.m_128356_("Amount", amount);
            fluids.add(fluid);
            botarium.m_128365_("StoredFluids", fluids);
            wear(player, CHEST, "ad_astra", "space_suit", new Item()).m_128365_("BotariumData", botarium);
        }
        // Posted last, so join listeners see the gear and effects already in place.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player));
        return player;
    }

    /**
     * The counter and game time advance before START and then END, so handlers see the new tick. A
     * tick count of zero or less does nothing.
     */
    public static void tick(Player player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.f_19797_++;
            player.level.gameTime++;
            MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.END, player));
        }
    }

    /**
     * The first entry says whether a listener canceled the vanilla air bar's Pre event. Any later
     * entries come from the overlay, drawn on a 427 by 240 screen.
     */
    public static List<String> hud(Player player) {
        Minecraft.m_91087_().f_91074_ = player;
        GuiGraphics graphics = new GuiGraphics();
        graphics.drawn.add("vanilla air bar hidden: " + MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(new NamedGuiOverlay(VanillaGuiOverlay.AIR_LEVEL.id()))));
        if (overlay != null) overlay.render(new ForgeGui(), graphics, 0, 427, 240);
        return graphics.drawn;
    }

    public static int air(Player player) {
        return player.m_20088_().m_135370_(AirLogicHandler.CUSTOM_AIR);
    }

    /**
     * Arguments are dimension, y and ticks, then an optional kit and amount. For example, "the_end
     * 64 600" runs a player with no gear for 600 ticks.
     */
    public static void main(String[] args) {
        load(Dist.CLIENT);
        Player player = join(args[0], Double.parseDouble(args[1]), args.length > 3 ? args[3] : "", args.length > 4 ? Long.parseLong(args[4]) : 0);
        for (int t = 1, seen = 0; t <= Integer.parseInt(args[2]); t++) {
            tick(player, 1);
            // seen carries over between ticks, so each message prints once, tagged with the tick
            // it arrived on and with its § codes stripped.
            for (; seen < player.messages.size(); seen++) System.out.println("tick " + t + ": " + player.messages.get(seen).getString().replaceAll("§.", ""));
        }
        // With no chest item the tag prints null, because the empty stack never had one made.
        System.out.printf("own air %d, air supply %d, health %.1f, chest tag %s%n", air(player), player.airSupply, player.health, player.m_6844_(CHEST).m_41783_());
        hud(player).forEach(System.out::println);
    }

    /**
     * Registering the item lets ItemStack's m_41778_ find a key. The new stack replaces whatever
     * was in the slot, and its tag is created on first use.
     */
    private static CompoundTag wear(Player player, EquipmentSlot slot, String namespace, String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(namespace, path), item);
        player.worn.put(slot, new ItemStack(item));
        return player.worn.get(slot).m_41784_();
    }
}
