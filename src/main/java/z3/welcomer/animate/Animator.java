/*
 * Plays a movement between two armor stands: both are hidden, and a new stand spawned at the first
 * one is moved toward the second while its head, body and right-arm poses are stepped from the
 * first stand's toward the second's. Every step is its own scheduled task, 5 ticks after the
 * previous step in its sequence. All four sequences start at tick 0, so they run side by side, and
 * the method returns before any step runs.
 */
package z3.welcomer.animate;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class Animator {
	
	public static void AnimateStraight(final ArmorStand as1, final ArmorStand as2) {
		as1.setVisible(false);
		as2.setVisible(false);
		final ArmorStand stand = as1.getWorld().spawn(as1.getLocation(), ArmorStand.class);
		// The moving stand keeps its base plate only if both ends have one.
		if(!as1.hasBasePlate() || !as2.hasBasePlate()) {
			stand.setBasePlate(false);
		}
		Location loc1 = as1.getLocation();
		Location loc2 = as2.getLocation();
		// Unit direction from the first stand to the second, so the steps below are one block
		// apart.
		Vector dir = loc2.clone().subtract(loc1).toVector().normalize();
		double total = loc1.distance(loc2);
		int delay = 0;
		// Steps are 0, 1, 2 … blocks while below the distance, so a 3.5 block gap gives teleports
		// at ticks 0, 5, 10 and 15, the last one 3 blocks along; the last step always falls short
		// of the full distance, and stands on the same spot give no steps.
		for(int i  = 0; i < total; i++) {
			final Location blockLocation = loc1.clone().add(dir.clone().multiply(i));
			new BukkitRunnable() {
				@Override
				public void run() {
					stand.teleport(blockLocation);
				}
				
			}.runTaskLater(Bukkit.getPluginManager().getPlugin("Welcomer"), delay);
			delay = delay + 5;
		}
		double x = as1.getHeadPose().getX();
		double y =as1.getHeadPose().getY();
		double z= as1.getHeadPose().getZ();
		double x2 = as2.getHeadPose().getX();
		double y2 = as2.getHeadPose().getY();
		double z2 = as2.getHeadPose().getZ();
		// Pose angles are wrapped in Location objects only to reuse subtract, normalize and
		// distance; the world has no meaning here. Angles are radians, so a 2.5 radian gap gives
		// poses 0, 1 and 2 radians past the start at ticks 0, 5 and 10.
		Location loc3 = new Location(as1.getWorld(), x, y, z);
		Location loc4 = new Location(as1.getWorld(), x2, y2, z2);
		Vector dir2 = loc4.clone().subtract(loc3).toVector().normalize();
		double total2 = loc3.distance(loc4);
		int delay2=0;
		for(int i = 0; i < total2; i++) {
			final Location blockLocation = loc3.clone().add(dir2.clone().multiply(i));
			new BukkitRunnable() {

				@Override
				public void run() {
					// The stepped coordinates are turned back into x, y and z angles.
					EulerAngle ea = new EulerAngle(blockLocation.getX(), blockLocation.getY(), blockLocation.getZ());
					stand.setHeadPose(ea);
				}
			}.runTaskLater(Bukkit.getPluginManager().getPlugin("Welcomer"), delay2);
			delay2 = delay2+5;
		}
		double x1 = as1.getBodyPose().getX();
		double y1 =as1.getBodyPose().getY();
		double z1= as1.getBodyPose().getZ();
		double x21 = as2.getBodyPose().getX();
		double y21 = as2.getBodyPose().getY();
		double z21 = as2.getBodyPose().getZ();
		// Same stepping, applied to the body pose.
		Location loc5 = new Location(as1.getWorld(), x1, y1, z1);
		Location loc6 = new Location(as1.getWorld(), x21, y21, z21);
		Vector dir3 = loc6.clone().subtract(loc5).toVector().normalize();
		double total3 = loc5.distance(loc6);
		int delay3=0;
		for(int i = 0; i < total3; i++) {
			final Location blockLocation = loc5.clone().add(dir3.clone().multiply(i));
			new BukkitRunnable() {

				@Override
				public void run() {
					EulerAngle ea = new EulerAngle(blockLocation.getX(), blockLocation.getY(), blockLocation.getZ());
					stand.setBodyPose(ea);
				}
			}.runTaskLater(Bukkit.getPluginManager().getPlugin("Welcomer"), delay3);
			delay3 = delay3+5;
		}
		double x13 = as1.getRightArmPose().getX();
		double y13 =as1.getRightArmPose().getY();
		double z13= as1.getRightArmPose().getZ();
		double x213 = as2.getRightArmPose().getX();
		double y213 = as2.getRightArmPose().getY();
		double z213 = as2.getRightArmPose().getZ();
		// Same stepping, applied to the right-arm pose.
		Location loc53 = new Location(as1.getWorld(), x13, y13, z13);
		Location loc63 = new Location(as1.getWorld(), x213, y213, z213);
		Vector dir13 = loc63.clone().subtract(loc53).toVector().normalize();
		double total13 = loc53.distance(loc63);
		int delay13=0;
		for(int i = 0; i < total13; i++) {
			final Location blockLocation = loc53.clone().add(dir13.clone().multiply(i));
			new BukkitRunnable() {

				@Override
				public void run() {
					EulerAngle ea = new EulerAngle(blockLocation.getX(), blockLocation.getY(), blockLocation.getZ());
					stand.setRightArmPose(ea);
				}
			}.runTaskLater(Bukkit.getPluginManager().getPlugin("Welcomer"), delay13);
			delay13 = delay13+5;
		}
	}
	
}
