// Stand-in for Bukkit's ArmorStand: prints its spawn, moves, visibility, base plate and poses.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.EulerAngle;

public class ArmorStand implements Entity {
	private final World world;
	private final String label;
	private Location location;
	private boolean basePlate = true;
	private EulerAngle headPose = EulerAngle.ZERO, bodyPose = EulerAngle.ZERO, rightArmPose = EulerAngle.ZERO;

	public ArmorStand(World world, Location location, int number) {
		this.world = world;
		this.location = location.clone();
		label = "stand " + number;
		Bukkit.getServer().print(label + " spawned at " + location);
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		// Bukkit's teleport returns whether it succeeded; this one returns nothing and always
		// moves the stand.
		this.location = location.clone();
		Bukkit.getServer().print(label + " moved to " + location);
	}

	public void setVisible(boolean visible) {
		// Visibility is printed but not kept; Bukkit's ArmorStand also offers isVisible.
		Bukkit.getServer().print(label + (visible ? " shown" : " hidden"));
	}

	public boolean hasBasePlate() {
		return basePlate;
	}

	public void setBasePlate(boolean basePlate) {
		this.basePlate = basePlate;
		Bukkit.getServer().print(label + (basePlate ? " with" : " without") + " base plate");
	}

	public EulerAngle getHeadPose() {
		return headPose;
	}

	public void setHeadPose(EulerAngle pose) {
		headPose = pose;
		Bukkit.getServer().print(label + " head pose " + pose);
	}

	public EulerAngle getBodyPose() {
		return bodyPose;
	}

	public void setBodyPose(EulerAngle pose) {
		bodyPose = pose;
		Bukkit.getServer().print(label + " body pose " + pose);
	}

	public EulerAngle getRightArmPose() {
		return rightArmPose;
	}

	public void setRightArmPose(EulerAngle pose) {
		rightArmPose = pose;
		Bukkit.getServer().print(label + " right arm pose " + pose);
	}
}
