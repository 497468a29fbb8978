// Stand-in for Bukkit's Objective: a title, a display slot and a score per entry.
package org.bukkit.scoreboard;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	final Map<String, Integer> scores = new LinkedHashMap<>();
	DisplaySlot slot;
	private final Scoreboard scoreboard;
	private String displayName;

	Objective(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public interface Score {
		void setScore(int score);
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void unregister() {
		scoreboard.objectives.values().remove(this);
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return score -> scores.put(entry, score);
	}

	/** The title, then the entries, highest score first. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(displayName);
		scores.entrySet().stream().sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
				.forEach(score -> text.append(" | ").append(score.getKey()));
		return text.toString();
	}
}
