package z3.welcomer.core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import z3.welcomer.vault.VaultManager;

public class NameManager {
	
	/**
	 * Only valid after reloadNames has filled prefixes for p. Otherwise get returns null and the
	 * colour translation fails.
	 */
	public static String getWelcomerPrefix(Player p) {
		return(ChatColor.translateAlternateColorCodes('&', Welcomer.prefixes.get(p)));
		
	}
	
	public static String getWelcomerSuffix(Player p) {
		return(ChatColor.translateAlternateColorCodes('&', Welcomer.suffixes.get(p)));		
		
	}
	
	/**
	 * With Player-Name-Type 1, names come from per-group config strings; a group without them gets
	 * the "§7" and blank suffix that enable gives each group. With 2 they come from
	 * Vault. Any other value gives a blank prefix and suffix.
	 */
	public static void reloadNames() {
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(Welcomer.getPlugin().getConfig().getInt("Player-Name-Type") == 1) {
				Welcomer.prefixes.put(p, Welcomer.getPlugin().getConfig().getString("Custom-Prefix." + VaultManager.getPlayerGroup(p), "§7"));
				Welcomer.suffixes.put(p, Welcomer.getPlugin().getConfig().getString("Custom-Suffix." + VaultManager.getPlayerGroup(p), ""));
			} else if(Welcomer.getPlugin().getConfig().getInt("Player-Name-Type") == 2){
				Welcomer.prefixes.put(p, VaultManager.getPrefix(p));
				Welcomer.suffixes.put(p, VaultManager.getSuffix(p));
			} else {
				Welcomer.prefixes.put(p, "");
				Welcomer.suffixes.put(p, "");
			}
			// The tab list name is rebuilt on every call, so it follows group changes.
			p.setPlayerListName(NameManager.getWelcomerPrefix(p) + p.getName() + NameManager.getWelcomerSuffix(p));
		}
	}
	
}
