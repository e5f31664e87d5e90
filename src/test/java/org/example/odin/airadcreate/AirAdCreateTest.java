/*
 * Checks the air mod end to end through ForgeHost: players join with a chosen dimension, height
 * and kit, are ticked, and are then checked for own air, vanilla air, health, chat, worn tags and
 * recorded HUD lines. Most tests bundle several results into one List, so a single assertEquals
 * reports them together. Chat is matched by fragment through said.
 */
package org.example.odin.airadcreate;

import static host.ForgeHost.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;

/**
 * JUnit creates a new instance for each test, so the initializer gives every test fresh buses and
 * a loaded client overlay.
 */
class AirAdCreateTest {
    { load(Dist.CLIENT); }

    static Player run(String dimension, double y, String kit, long amount, int ticks) {
        Player player = join(dimension, y, kit, amount);
        tick(player, ticks);
        return player;
    }
    static long said(Player player, String text) { return player.messages.stream().filter(m -> m.getString().contains(text)).count(); }

    @Test void loadRegistersTheOverlayOnTheClientOnly() {
        assertInstanceOf(AirGuiOverlay.class, load(Dist.CLIENT));
        // After the server load, which returns no overlay, even a nether player's vanilla bar
        // reports not hidden, unlike the client case tested further down.
        assertNull(load(Dist.DEDICATED_SERVER));
        assertEquals("vanilla air bar hidden: false", hud(join("the_nether", 64, "", 0)).get(0));
    }
    @Test void joiningGivesOwnAirAndTimer() {
        Player player = join("overworld", 64, "", 0);
        assertEquals(List.of(10, 0), List.of(air(player), player.m_20088_().m_135370_(AirLogicHandler.AIR_TIMER)));
    }
    @Test void zoneNoticeOnceUntilLeft() {
        // Five ticks at y 300, one at 64, then one back at 300 give two notices. A player who
        // never leaves gets one.
        Player player = run("overworld", 300, "", 0, 5);
        player.y = 64;
        tick(player, 1);
        player.y = 300;
        tick(player, 1);
        assertEquals(List.of(2L, 1L), List.of(said(player, "зону"), said(run("overworld", 300, "", 0, 1), "зону")));
    }
    @Test void suffocationThenAirBackOutside() {
        // Once air is 0, the last 200 ticks leave health at 10 and send one "задыха" message.
        Player player = run("the_end", 64, "", 0, 600); // air 0 at tick 400
        assertEquals(List.of(0, 10f, 1L), List.of(player.airSupply, player.health, said(player, "задыха")));
        player.level = new Level(Level.f_46428_, false);
        tick(player, 59);
        // 59 ticks is one short of tick 60, when the second unit would return.
        assertEquals(1, air(player)); // a unit every 30 ticks
        Player creative = join("the_end", 64, "", 0), spectator = join("the_end", 64, "", 0), client = join("the_end", 64, "", 0);
        creative.creative = spectator.spectator = true;
        client.level = new Level(Level.f_46430_, true);
        // Each of the three is spared the drain, so 40 ticks in the end leaves it full, though the
        // same 40 ticks cost an unequipped player one unit.
        for (Player alone : List.of(creative, spectator, client)) tick(alone, 40);
        assertEquals(List.of(10, 10, 10), List.of(air(creative), air(spectator), air(client)));
    }
    @Test void zoneEdgesAndRates() {
        // At y -15 and 250, air stays full for 400 ticks. At -16, one unit is gone by tick 399.
        // The nether costs nothing in its first 119 ticks.
        assertEquals(List.of(10, 10, 9, 10), List.of(air(run("overworld", -15, "", 0, 400)), air(run("overworld", 250, "", 0, 400)),
                air(run("overworld", -16, "", 0, 399)), air(run("the_nether", 64, "", 0, 119))));
    }
    @Test void waterBreathingOrAquaticOriginInWaterKeepsAirFull() {
        Player merling = join("the_end", 64, "", 0), breather = join("the_end", 64, "", 0);
        CompoundTag origins = new CompoundTag(), forgeData = new CompoundTag();
        origins.m_128365_("origins:origin", "origins:merling");
        forgeData.m_128365_("Origins", origins);
        merling.getPersistentData().m_128365_("ForgeData", forgeData);
        breather.breathesUnderWater = merling.inWater = breather.inWater = true;
        for (Player player : List.of(merling, breather)) tick(player, 40);
        // The "water" kit player is not in water, so the effect alone keeps its air full.
        assertEquals(List.of(10, 10, 10), List.of(air(merling), air(breather), air(run("the_end", 64, "water", 0, 40))));
        merling.inWater = false;
        tick(merling, 40);
        assertEquals(9, air(merling));
    }
    @Test void createSuitDrawsFromTheBacktankUntilDry() {
        Player player = run("the_nether", 64, "create", 120, 600), dry = run("the_nether", 64, "create", 2, 26 + 120), lone = join("the_nether", 64, "create", 900);
        // 120 minus 74 is 46 draws, the number of whole 13-tick steps in 600 (13 × 46 = 598).
        assertEquals(List.of("{Air=74}", 10, 2L), List.of(player.m_6844_(CHEST).m_41783_().toString(), air(player), said(player, "[Create]"))); // every 13 ticks
        // Without the helmet, the full tank goes unused, and the nether drain takes a unit in 120
        // ticks.
        lone.worn.remove(HEAD);
        tick(lone, 120);
        // dry's two units go at ticks 13 and 26. The next 120 ticks cost one unit and bring one
        // "закончил" message.
        assertEquals(List.of(1L, 9, 9), List.of(said(dry, "закончил"), air(dry), air(lone)));
    }
    @Test void spaceSuitDrawsOxygenFromTheChest() {
        Player player = run("the_end", 64, "adastra", 100, 600), empty = join("the_end", 64, "adastra", 0), partial = join("the_end", 64, "adastra", 1000);
        // 100 minus 60 is 40 draws, one per 15 ticks over 600.
        assertEquals(List.of("{BotariumData={StoredFluids=[{Amount=60}]}}", 10, 2L), // every 15 ticks
                List.of(player.m_6844_(CHEST).m_41783_().toString(), air(player), said(player, "[Ad Astra]")));
        // A fresh stack of the same item has no tag, so the suit holds no oxygen and air runs down
        // to 0 as it would with no gear.
        empty.worn.put(CHEST, new ItemStack(empty.worn.get(CHEST).m_41720_()));
        partial.worn.remove(FEET);
        tick(empty, 420);
        tick(partial, 400);
        assertEquals(List.of(2L, 0, 1L), List.of(said(empty, "ИСЧЕРП"), air(empty), said(partial, "не полн"))); // empty at ticks 15, 420
    }
    @Test void vanillaAirBarHiddenInTheZoneOnly() {
        assertEquals("vanilla air bar hidden: true", hud(join("the_nether", 64, "", 0)).get(0));
        assertEquals("vanilla air bar hidden: false", hud(join("overworld", 64, "", 0)).get(0));
    }
    @Test void bubbleForEachUnitOfAirInTheZoneOrWhenShort() {
        Player player = run("overworld", 300, "", 0, 200);
        assertEquals("blit minecraft:textures/gui/icons.png 295,191 16,18 9x9", hud(player).get(1));
        // Moving to y 64 without a tick leaves air unchanged, and the overlay still adds nine
        // lines after the status line. A full-air player outside the zone gets none.
        player.y = 64;
        assertEquals(10, hud(player).size());
        assertEquals(1, hud(join("overworld", 64, "", 0)).size());
    }
    @Test void backtankGaugeColoursFillAndPercentage() {
        List<String> full = hud(join("overworld", 64, "create", 900)), low = hud(join("overworld", 64, "netherite", 135));
        // The text x moves from 25 to 28 because the font counts 6 pixels per character. "100.0%"
        // is 36 wide and "15.0%" is 30, so both are centred on x 43.
        assertEquals(List.of("fill 21,21 53,119 FF5D311E", "text 100.0% 25,78 FFFFFFFF"), List.of(full.get(1), full.get(5)));
        // 135 is 15.0% of 900, the amount that reads 100.0% in the copper tank. The fill colour
        // differs by tank kind.
        assertEquals(List.of("fill 21,21 53,119 FF1A1516", "gradient 25,102 49,115 FFB3E5FC FF26C6DA", "text 15.0% 28,78 FFFF5555"), List.of(low.get(1), low.get(4), low.get(5)));
    }
}
