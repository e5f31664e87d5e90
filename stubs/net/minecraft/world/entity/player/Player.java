// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public Level level;
    public double y;
    public boolean creative, spectator, inWater, breathesUnderWater;
    /**
     * Nothing here changes airSupply or f_19797_ by itself, while in Minecraft the entity tick
     * does.
     */
    public int airSupply = 300, f_19797_;
    public float health = 20;
    public final Set<MobEffect> effects = new HashSet<>();
    public final Map<EquipmentSlot, ItemStack> worn = new EnumMap<>(EquipmentSlot.class);
    public final List<Component> messages = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final SynchedEntityData entityData = new SynchedEntityData();
    public Player(Level level, double y) { this.level = level; this.y = y; }
    public double m_20186_() { return y; }
    public Level m_9236_() { return level; }
    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    public void m_213846_(Component message) { messages.add(message); }
    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }
    public boolean m_20069_() { return inWater; }
    public boolean m_6040_() { return breathesUnderWater; }
    public void m_20301_(int air) { airSupply = air; }
    public int m_6062_() { return 300; }
    /**
     * Subtracts the full amount on every call and always returns true, while Minecraft's version
     * can refuse a hit and applies armour.
     */
    public boolean m_6469_(DamageSource source, float amount) { health -= amount; return true; }
    public DamageSources m_269291_() { return new DamageSources(); }
    public ItemStack m_6844_(EquipmentSlot slot) { return worn.getOrDefault(slot, ItemStack.EMPTY); }
    public SynchedEntityData m_20088_() { return entityData; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
}
