// Stand-in for Bukkit's Player: prints what the player is shown; an op has every permission.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements Entity, CommandSender {
	private final String name;
	private final PlayerInventory inventory;
	private String listName, headerFooter;

	public Player(String name) {
		this.name = name;
		inventory = new PlayerInventory(name);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(name + " chat: " + message);
	}

	public boolean hasPermission(String permission) {
		// The name is ignored; Bukkit also grants non-ops any permission that defaults to true.
		return Bukkit.getServer().ops.contains(name);
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	public void setPlayerListName(String listName) {
		if (!listName.equals(this.listName)) {
			Bukkit.getServer().print(name + " tab list name: " + listName);
		}
		this.listName = listName;
	}

	public void setPlayerListHeaderFooter(String header, String footer) {
		String text = "header: " + header + " | footer: " + footer;
		if (!text.equals(headerFooter)) {
			Bukkit.getServer().print(name + " tab list " + text);
		}
		headerFooter = text;
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		Bukkit.getServer().print(name + " title: " + title + " | subtitle: " + subtitle + " | fade-in " + fadeIn + ", stay " + stay + ", fade-out " + fadeOut);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Gives the first inventory item, not the held slot.
		return inventory.items.isEmpty() ? new ItemStack(Material.AIR) : inventory.items.get(0);
	}

	public void setScoreboard(Scoreboard scoreboard) {
		// The scoreboard is not kept; only its sidebar objective is printed.
		Objective sidebar = scoreboard.getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			Bukkit.getServer().print(name + " sidebar: " + sidebar);
		}
	}
}
