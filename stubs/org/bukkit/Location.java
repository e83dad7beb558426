// Stand-in for Bukkit's Location: it holds nothing.
package org.bukkit;

public class Location {
}
