// Stand-in for Bukkit's Player: what it gets, hears and shows is printed.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
  private final String name;

  public Player(String name) {
    super("[" + name + "] ");
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public UUID getUniqueId() {
    return UUID.nameUUIDFromBytes(name.getBytes());
  }

  public Location getLocation() {
    return new Location();
  }

  /**
   * Prints the sound's name rather than playing it, unlike Bukkit.
   */
  public void playSound(Location location, Sound sound, float volume, float pitch) {
    sendMessage("sound " + sound);
  }

  public void setPlayerListName(String name) {
    sendMessage("list name " + name);
  }
}
