/*
 * Each time a player joins, this reads the plugin config and sets things up in order: the tab list
 * header and footer, a title and subtitle, the player's prefix and suffix in Welcomer's shared
 * maps, a join message and the sidebar scoreboard. Each text goes through PlaceholderAPI only when
 * that plugin is loaded, and then its '&' color codes are translated. NameManager.reloadNames runs
 * last, after this player's map entries are stored, and PlayerLeave removes those entries on quit.
 */
package z3.welcomer.events;

import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

import z3.welcomer.core.NameManager;
import z3.welcomer.core.Welcomer;
import z3.welcomer.scoreboard.ScoreboardHandler;
import z3.welcomer.tab.Tab;
import z3.welcomer.title.Title;
import z3.welcomer.vault.VaultManager;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// Each branch assigns header and footer exactly once, so they are effectively final and
		// the repeating task below can capture them.
		String header;
		String footer;
		//Tab section
		if (Welcomer.getPlugin().getConfig().getBoolean("Tablist-Header-Footer", true)) {
			if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
				header = ChatColor.translateAlternateColorCodes('&',
						PlaceholderAPI.setPlaceholders(event.getPlayer(), Welcomer.getPlugin().getConfig().getString("Tablist-Header-Text")));
				footer = ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(event.getPlayer(),
						Welcomer.getPlugin().getConfig().getString("Tablist-Footer-Text")));
			} else {
				header = ChatColor.translateAlternateColorCodes('&', Welcomer.getPlugin().getConfig().getString("Tablist-Header-Text"));
				footer = ChatColor.translateAlternateColorCodes('&', Welcomer.getPlugin().getConfig().getString("Tablist-Footer-Text"));
			}
			// Resends the same header and footer at once and then every 20 ticks while the player
			// is online, and cancels the timer on the first run after they leave. The text is
			// built only once at join, so the repeats do not refresh placeholder values.
			new BukkitRunnable() {
				public void run() {
					if (event.getPlayer().isOnline()) {
						Tab.sendHeaderFooter(header, footer, event.getPlayer());
					} else {
						cancel();
					}
				}
			}.runTaskTimer(Welcomer.getPlugin(), 0L, 20L);
		}
		//Title & Subtitle section
		String title;
		String subtitle;

		if (Welcomer.getPlugin().getConfig().getBoolean("Title-Subtitle", true)) {
			if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
				title = PlaceholderAPI.setPlaceholders(event.getPlayer(), Welcomer.getPlugin().getConfig().getString("Title-Text"));
				subtitle = PlaceholderAPI.setPlaceholders(event.getPlayer(), Welcomer.getPlugin().getConfig().getString("Subtitle-Text"));
			} else {
				title = Welcomer.getPlugin().getConfig().getString("Title-Text");
				subtitle = Welcomer.getPlugin().getConfig().getString("Subtitle-Text");
			}

			title = ChatColor.translateAlternateColorCodes('&', (title));
			subtitle = ChatColor.translateAlternateColorCodes('&', (subtitle));
			Title.send(title, subtitle, event.getPlayer(), Welcomer.getPlugin().getConfig().getInt("Title-Subtitle-Fade-In"),
					Welcomer.getPlugin().getConfig().getInt("Title-Subtitle-Fade-Out"), Welcomer.getPlugin().getConfig().getInt("Title-Subtitle-Stay"));
		}
		//Hashmap section
		if (Welcomer.getPlugin().getConfig().getInt("Player-Name-Type") == 1) {
			// Type 1 reads the prefix and suffix from the config under the player's primary Vault
			// group, so the group "admin" reads "Custom-Prefix.admin". With no permission provider
			// the group is null and the key becomes "Custom-Prefix.null", and a missing key stores
			// null.
			Welcomer.prefixes.put(event.getPlayer(),
					Welcomer.getPlugin().getConfig().getString("Custom-Prefix." + VaultManager.getPlayerGroup(event.getPlayer())));
			Welcomer.suffixes.put(event.getPlayer(),
					Welcomer.getPlugin().getConfig().getString("Custom-Suffix." + VaultManager.getPlayerGroup(event.getPlayer())));
		} else if (Welcomer.getPlugin().getConfig().getInt("Player-Name-Type") == 2) {
			// Type 2 uses the Vault chat prefix and suffix, which are blank when no chat provider
			// is registered.
			Welcomer.prefixes.put(event.getPlayer(), VaultManager.getPrefix(event.getPlayer()));
			Welcomer.suffixes.put(event.getPlayer(), VaultManager.getSuffix(event.getPlayer()));
		} else {
			// Any other type, including an unset value that reads as 0, stores empty strings, so
			// the player still gets an entry in both maps.
			Welcomer.prefixes.put(event.getPlayer(), "");
			Welcomer.suffixes.put(event.getPlayer(), "");
		}

		//Join message section
		if (Welcomer.getPlugin().getConfig().getBoolean("Join-Message-Enabled", true)) {
			String joinmsg;
			if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
				joinmsg = PlaceholderAPI.setPlaceholders(event.getPlayer(), Welcomer.getPlugin().getConfig().getString("Join-Message"));
			} else {
				joinmsg = Welcomer.getPlugin().getConfig().getString("Join-Message");
			}
			event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', (joinmsg)));
		}
		//Scoreboard section
		if (Welcomer.getPlugin().getConfig().getBoolean("Scoreboard-Enabled", true)) {
			ArrayList<String> lines = (ArrayList<String>) Welcomer.getPlugin().getConfig().getStringList("Scoreboard-Lines");
			if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
				// This rebuilds the single "Welcomer" objective on the shared main scoreboard with
				// placeholders resolved for the joining player, so each join replaces the lines
				// built for the previous joiner. Each line's list index becomes its score, so
				// three lines score 0, 1 and 2. The line text is also the score key, so duplicate
				// lines merge into one entry.
				ScoreboardHandler.setupScoreboard(
						PlaceholderAPI.setPlaceholders(event.getPlayer(), Welcomer.getPlugin().getConfig().getString("Scoreboard-Title")),
						PlaceholderAPI.setPlaceholders(event.getPlayer(), lines));
			} else {
				ScoreboardHandler.setupScoreboard(Welcomer.getPlugin().getConfig().getString("Scoreboard-Title"), lines);
			}

			event.getPlayer().setScoreboard(ScoreboardHandler.getScoreboard());
		} else {
			// With the scoreboard off, the scores of the "Welcomer" objective are reset through the
			// console.
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players reset * Welcomer");
		}
		// This runs after both maps hold this player's entries.
		NameManager.reloadNames();
	}

}
