// Stand-in for Bukkit's World: holds the armor stands spawned in it, numbered from 1.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {
	public final List<ArmorStand> stands = new ArrayList<>();

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		ArmorStand stand = new ArmorStand(this, location, stands.size() + 1);
		stands.add(stand);
		return type.cast(stand);
	}
}
