/*
 * Tests the plug-in's enable, join, tick and quit handling by printed lines, config.yml and its
 * shared maps. A join prints a title, a chat line, a sidebar, a tab-list header and footer and a
 * list name. Placeholders are filled only while PlaceholderAPI is registered. Config flags switch
 * parts off, Player-Name-Type changes list names, and quitting drops the cached prefix and suffix.
 */
package z3.welcomer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import z3.welcomer.core.Welcomer;

class WelcomeTest extends ServerTest {

	@Test
	void enableWritesDefaultsAndAPrefixForEachGroup() throws Exception {
		Map<String, Object> saved = new Yaml().load(new FileInputStream(dir + "/plugins/Welcomer/config.yml"));
		assertEquals("&6Welcome", saved.get("Title-Text"));
		assertEquals(Map.of("default", "§7", "admin", "§7"), saved.get("Custom-Prefix"));
		assertEquals(Map.of("default", "", "admin", ""), saved.get("Custom-Suffix"));
	}

	@Test
	void joinWelcomesThePlayer() {
		// Steve joined first, so both counts read 2.
		List<String> printed = run("join Steve", "join Alex", "tick");
		expect(printed, "Alex title: §6Welcome | subtitle: §eAlex | fade-in 10, stay 70, fade-out 20",
				"Alex chat: §aWelcome to the server, Alex!",
				"Alex sidebar: §6§lWelcome | §7Online: §f2 | §7Name: §fAlex",
				"Alex tab list header: §6Welcome, Alex! | footer: §7Players online: 2", "Alex tab list name: §7Alex");
	}

	@Test
	void joinWithoutPlaceholderApiOrWithSectionsOff() {
		// Removing the entry makes the plug-in see PlaceholderAPI as missing.
		Bukkit.getPluginManager().plugins.remove("PlaceholderAPI");
		expect(run("join Alex", "tick"), "Alex chat: §aWelcome to the server, %player_name%!",
				"Alex tab list header: §6Welcome, %player_name%! | footer: §7Players online: %server_online%");
		// An objective outside the plug-in, used below to show that its scores survive.
		Objective deaths = Bukkit.getScoreboardManager().getMainScoreboard().registerNewObjective("deaths", "dummy");
		deaths.setDisplayName("Deaths");
		deaths.getScore("Alex").setScore(1);
		FileConfiguration config = Welcomer.getPlugin().getConfig();
		for (String flag : new String[] {"Tablist-Header-Footer", "Title-Subtitle", "Join-Message-Enabled", "Scoreboard-Enabled"}) {
			config.set(flag, false);
		}
		// With the four flags off, only the tab-list name is printed.
		assertEquals(List.of("Steve tab list name: §7Steve"), run("join Steve", "tick"));
		assertEquals("§6§lWelcome", Bukkit.getScoreboardManager().getMainScoreboard().getObjective("Welcomer").toString());
		assertEquals("Deaths | Alex", deaths.toString());
	}

	@Test
	void tabListNamesFollowPlayerNameType() {
		FileConfiguration config = Welcomer.getPlugin().getConfig();
		// Steve's expected name uses these admin entries, so Steve is in the admin group.
		config.set("Custom-Prefix.admin", "&c");
		config.set("Custom-Suffix.admin", "&4!");
		expect(run("join Steve"), "Steve tab list name: §cSteve§4!");
		config.set("Player-Name-Type", 2);
		// The new name type shows without a rejoin once 6001 ticks have run.
		expect(run("tick 6001"), "Steve tab list name: §c[Admin] §fSteve §4*");
		config.set("Player-Name-Type", 3);
		expect(run("quit Steve", "join Steve"), "Steve tab list name: Steve");
	}

	@Test
	void namesWithoutAPermissionsPluginBehindVault(@TempDir File empty) throws Exception {
		// An empty folder has no permissions.yml, so no Permission or Chat service is registered.
		server = new Server(empty);
		server.start(getClass().getClassLoader());
		expect(run("join Steve"), "Steve tab list name: §7Steve");
		Welcomer.getPlugin().getConfig().set("Player-Name-Type", 2);
		// Without those services, name type 2 gives the bare name.
		expect(run("tick 6001"), "Steve tab list name: Steve");
	}

	@Test
	void leaveDropsThePrefixAndSuffix() {
		run("join Alex");
		Player alex = server.getPlayer("Alex");
		// prefixes is keyed by the Player object and filled at join.
		assertTrue(Welcomer.prefixes.containsKey(alex));
		run("quit Alex");
		assertFalse(Welcomer.prefixes.containsKey(alex) || Welcomer.suffixes.containsKey(alex));
	}
}
