/*
 * Simulates a ten-unit air supply per player on the server tick and stores it in synced entity
 * data that the overlay reads. onEntityJoin defines the two accessors for each player, and
 * onPlayerTick then decides whether the player is protected: by an effect, by being in water as an
 * aquatic origin, or by a working Ad Astra or Create suit. The suit path drains oxygen from the
 * item's NBT. When the player is unprotected in a danger zone, CUSTOM_AIR drains on a
 * per-dimension timer and damage starts once it reaches 0. The UUID sets and the map persist
 * across ticks and keep one-shot and throttled chat messages from repeating.
 */
package org.example.odin.airadcreate;

import com.simibubi.create.content.equipment.armor.BacktankItem;
import com.simibubi.create.content.equipment.armor.DivingHelmetItem;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class AirLogicHandler {
    /**
     * onEntityJoin defines both accessors with the defaults 10 and 0. Every read and write here
     * and in the overlay relies on that definition, and CUSTOM_AIR stays within 0..10.
     */
    public static final EntityDataAccessor<Integer> CUSTOM_AIR = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> AIR_TIMER = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135028_);

    /**
     * Each set marks that a one-shot message was sent. add returns true only on first insertion,
     * so a message fires once until its condition clears and the UUID is removed.
     */
    private final Set<UUID> wasSuitComplete = new HashSet<>();
    private final Set<UUID> lowOxygenWarned = new HashSet<>();
    private final Set<UUID> wasCreateSuitComplete = new HashSet<>();
    private final Set<UUID> lowCreateAirWarned = new HashSet<>();
    private final Set<UUID> wasInDangerZone = new HashSet<>();
    /**
     * Holds the m_46467_() value at which each player last got an empty-supply message.
     */
    private final Map<UUID, Long> lastEmptyMsgTime = new HashMap<>();

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Player player) {
            try {
                player.m_20088_().m_135372_(CUSTOM_AIR, 10);
                player.m_20088_().m_135372_(AIR_TIMER, 0);
            } catch (Exception ignored) {}
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase only, and only when f_46443_ is false.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        Player player = event.player;
        if (player.m_7500_() || player.m_5833_()) return;

        // Уведомление о входе в зону
        boolean inDanger = player.m_20186_() < -15 || player.m_20186_() > 250 || player.m_9236_().m_46472_() == Level.f_46429_ || player.m_9236_().m_46472_() == Level.f_46430_;
        // Because add succeeds only on the first tick inside the zone, the warning is sent once
        // per entry. Leaving the zone clears the flag.
        if (inDanger && wasInDangerZone.add(player.m_20148_())) {
            player.m_213846_(Component.m_237113_("§6[!] Вы вошли в зону с разреженной атмосферой!"));
        } else if (!inDanger) {
            wasInDangerZone.remove(player.m_20148_());
        }

        // Проверка на водную расу
        boolean isAquatic = isOriginsAquatic(player);

        // Short-circuiting matters here. When the effect or the aquatic-in-water check passes,
        // processDetailedSuitLogic is not called, so no suit oxygen is consumed and no suit
        // messages are sent that tick.
        boolean isProtected = player.m_21023_(MobEffects.f_19608_) || (player.m_20069_() && isAquatic) || processDetailedSuitLogic(player, inDanger);

        if (!isProtected && inDanger && player.f_19797_ % 600 == 0) {
            player.m_213846_(Component.m_237113_("§4[Критически] §cУ вас нет защиты! Вы задыхаетесь!"));
        }

        int air = player.m_20088_().m_135370_(CUSTOM_AIR);
        if (isProtected) {
            // Protection refills air to 10 at once and resets the timer. In danger it also pins
            // m_20301_ to m_6062_().
            if (air < 10) player.m_20088_().m_135381_(CUSTOM_AIR, 10);
            player.m_20088_().m_135381_(AIR_TIMER, 0);
            if (inDanger) player.m_20301_(player.m_6062_());
            return;
        }

        if (inDanger) {
            int timer = player.m_20088_().m_135370_(AIR_TIMER) + 1;
            // This is the number of ticks per lost unit. For example, at 200 a full 10 units last
            // 2000 ticks.
            int max = player.m_9236_().m_46472_() == Level.f_46429_ ? 120 :
                    player.m_9236_().m_46472_() == Level.f_46430_ ? 40 : 200;
            if (timer >= max) { if (air > 0) player.m_20088_().m_135381_(CUSTOM_AIR, air - 1); timer = 0; }
            player.m_20088_().m_135381_(AIR_TIMER, timer);
            // The vanilla value is scaled from the custom one, so with 5 air it becomes half of
            // m_6062_().
            player.m_20301_((int)(air * (player.m_6062_() / 10f)));
        } else if (air < 10 && player.f_19797_ % 30 == 0) {
            player.m_20088_().m_135381_(CUSTOM_AIR, air + 1);
        }

        // This uses air as read before this tick's decrement, so 2.0 damage every 40 ticks begins
        // from the tick after air reaches 0.
        if (air <= 0 && player.f_19797_ % 40 == 0 && inDanger) player.m_6469_(player.m_269291_().m_269063_(), 2.0f);
    }

    private boolean isOriginsAquatic(Player player) {
        try {
            // Any string value under ForgeData.Origins that contains "mer" or "aqua" counts as
            // aquatic. Otherwise the result falls back to m_6040_(), and any exception gives
            // false.
            CompoundTag forgeData = player.getPersistentData().m_128469_("ForgeData");
            if (forgeData.m_128441_("Origins")) {
                CompoundTag origins = forgeData.m_128469_("Origins");
                for (String key : origins.m_128431_()) {
                    String id = origins.m_128461_(key).toLowerCase();
                    if (id.contains("mer") || id.contains("aqua")) return true;
                }
            }
            return player.m_6040_();
        } catch (Exception e) { return false; }
    }

    private boolean processDetailedSuitLogic(Player player, boolean inDanger) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        UUID uuid = player.m_20148_();

        int adAstra = 0;
        // Counts armour-type slots holding an item from the "ad_astra" namespace, so 4 means a
        // complete set. When the set is complete, the Create branch is never reached.
        for (EquipmentSlot s : EquipmentSlot.values()) {
            if (s.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(player.m_6844_(s).m_41720_());
                if (id != null && id.m_135827_().equals("ad_astra")) adAstra++;
            }
        }

        if (adAstra > 0 && adAstra < 4 && inDanger && player.f_19797_ % 400 == 0) {
            player.m_213846_(Component.m_237113_("§e[Ad Astra] §7Скафандр собран не полностью! Герметичность нарушена."));
        }

        if (adAstra == 4) {
            // Oxygen is the Amount of the first StoredFluids entry under BotariumData.
            long ox = getOxygen(chest);
            if (ox > 0 && wasSuitComplete.add(uuid)) { player.m_213846_(Component.m_237113_("§a[Ad Astra] §fСкафандр герметичен. Подача кислорода в норме.")); }
            if (ox <= 100 && ox > 0 && lowOxygenWarned.add(uuid)) { player.m_213846_(Component.m_237113_("§6[Ad Astra] §cВнимание: Критически низкий уровень кислорода!")); }
            else if (ox > 100) lowOxygenWarned.remove(uuid);
            // In danger, one unit is consumed every 15 ticks. On the other ticks, and outside
            // danger, protection just follows whether the stored amount is above 0.
            if (inDanger && player.f_19797_ % 15 == 0) {
                boolean hasOx = consumeOxygen(player, chest, 1);
                if (!hasOx) handleEmptyMsg(player, "§4[Ad Astra] §lКИСЛОРОД ИСЧЕРПАН!");
                return hasOx;
            }
            return ox > 0;
        } else wasSuitComplete.remove(uuid);

        boolean hasHelmet = head.m_41720_() instanceof DivingHelmetItem;
        boolean hasTank = chest.m_41720_() instanceof BacktankItem;
        if (hasHelmet && hasTank) {
            int cAir = chest.m_41784_().m_128451_("Air");
            if (cAir > 0 && wasCreateSuitComplete.add(uuid)) { player.m_213846_(Component.m_237113_("§b[Create] §fБаллоны подключены. Давление стабилизировано.")); }
            if (cAir <= 100 && cAir > 0 && lowCreateAirWarned.add(uuid)) { player.m_213846_(Component.m_237113_("§b[Create] §eПредупреждение: Низкое давление в системе!")); }
            else if (cAir > 100) lowCreateAirWarned.remove(uuid);
            if (inDanger) {
                // One unit of "Air" is drained per interval of 13, 7 or 20 ticks. For example, 900
                // lasts 18000 ticks at 20.
                int interval = player.m_9236_().m_46472_() == Level.f_46429_ ? 13 :
                        player.m_9236_().m_46472_() == Level.f_46430_ ? 7 : 20;
                if (player.f_19797_ % interval == 0) {
                    if (cAir > 0) { chest.m_41784_().m_128405_("Air", cAir - 1); return true; }
                    else { handleEmptyMsg(player, "§b[Create] §cВоздух в баллонах закончился!"); return false; }
                }
                // Outside danger the Create pair counts as protection even when the tank is empty.
                return cAir > 0;
            } return true;
        } else wasCreateSuitComplete.remove(uuid);
        return false;
    }

    private void handleEmptyMsg(Player player, String msg) {
        long time = player.m_9236_().m_46467_();
        long last = lastEmptyMsgTime.getOrDefault(player.m_20148_(), 0L);
        // A stored 0 is treated as never sent. Otherwise the message repeats no sooner than 400
        // after the last one.
        if (last == 0 || time - last >= 400) { player.m_213846_(Component.m_237113_(msg)); lastEmptyMsgTime.put(player.m_20148_(), time); }
    }

    private long getOxygen(ItemStack stack) {
        try {
            CompoundTag tag = stack.m_41783_().m_128469_("BotariumData");
            // Any missing tag or list throws and yields 0.
            return tag.m_128437_("StoredFluids", 10).m_128728_(0).m_128454_("Amount");
        } catch (Exception e) { return 0; }
    }

    /**
     * Edits the fluid compound in place. If fewer than amount remain, nothing is taken and false
     * is returned.
     */
    private boolean consumeOxygen(Player player, ItemStack stack, long amount) {
        try {
            CompoundTag tag = stack.m_41783_();
            CompoundTag botarium = tag.m_128469_("BotariumData");
            ListTag fluids = botarium.m_128437_("StoredFluids", 10);
            CompoundTag fluid = fluids.m_128728_(0);
            long cur = fluid.m_128454_("Amount");
            if (cur < amount) return false;
            fluid.m_128356_("Amount", cur - amount);
            return true;
        } catch (Exception e) { return false; }
    }
}
