// Stand-in for Bukkit's Scoreboard: objectives by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<>();

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		return objectives.values().stream().filter(objective -> objective.slot == slot).findFirst().orElse(null);
	}

	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		Objective objective = new Objective(this);
		objectives.put(name, objective);
		return objective;
	}

	/** Clears the objective's scores, as the console command "scoreboard players reset * <objective>" does. */
	public void resetScores(String objective) {
		if (objectives.containsKey(objective)) {
			objectives.get(objective).scores.clear();
		}
	}
}
