// Stand-in for Bukkit's PlayerInventory: the first item added is the one in hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<>();
	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			items.add(item);
			Bukkit.getServer().print(owner + " got " + item.getType());
		}
	}
}
