// Stand-in for Bukkit's Entity: what can hit or be hit.
package org.bukkit.entity;

public interface Entity {
}
