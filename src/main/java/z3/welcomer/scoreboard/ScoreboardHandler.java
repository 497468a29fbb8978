package z3.welcomer.scoreboard;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardHandler {

	private static Scoreboard scoreboard;

	public static void setupScoreboard(String title, List<String> list) {

		// Drops the main scoreboard's "Welcomer" objective, with the lines of an earlier join,
		// before registering it again, because registering the same name twice throws.
		scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
		Objective objective;
		if (scoreboard.getObjective("Welcomer") != null) {
			scoreboard.getObjective("Welcomer").unregister();
		}
		objective = scoreboard.registerNewObjective("Welcomer", "dummy");
		title = ChatColor.translateAlternateColorCodes('&', (title));
		objective.setDisplayName(title);
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Scores count up from 0, so three lines get 0, 1 and 2. Identical translated lines share
		// one entry, and the later score wins.
		int i = 0;
		for (String currentLine : list) {
			currentLine = ChatColor.translateAlternateColorCodes('&', (currentLine));
			objective.getScore(currentLine).setScore(i);
			i++;
		}

	}

	public static Scoreboard getScoreboard() {
		return scoreboard;
	}

}
