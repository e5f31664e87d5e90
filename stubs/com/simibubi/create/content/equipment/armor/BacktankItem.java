// Stand-in for Create.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.world.item.Item;

public class BacktankItem extends Item {}
