// Stand-in for Bukkit's Location: add and subtract change this location and return it.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Location add(Vector vector) {
		x += vector.getX();
		y += vector.getY();
		z += vector.getZ();
		return this;
	}

	/**
	 * Bukkit throws for a location in another world; this stub checks no world.
	 */
	public Location subtract(Location other) {
		x -= other.x;
		y -= other.y;
		z -= other.z;
		return this;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	public double distance(Location other) {
		if (world == null || other.world == null || world != other.world) {
			throw new IllegalArgumentException("Cannot measure distance to a null world or between worlds");
		}
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public String toString() {
		// Bukkit's toString also names the world, pitch and yaw; here only rounded coordinates are
		// printed.
		return format(" ", x, y, z);
	}

	/** Joins the values rounded to two decimals, as the server prints them. */
	public static String format(String separator, double... values) {
		StringBuilder text = new StringBuilder();
		for (double value : values) {
			text.append(text.length() == 0 ? "" : separator).append(Math.round(value * 100) / 100.0);
		}
		return text.toString();
	}
}
