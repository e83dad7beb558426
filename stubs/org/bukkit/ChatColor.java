// Stand-in for Bukkit's ChatColor: each colour prints as its colour code.
package org.bukkit;

public enum ChatColor {
  BLACK('0'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), GREEN('a'), DARK_GREEN('2'), RED('c'), YELLOW('e'), RESET('r');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  public String toString() {
    return "\u00A7" + code;
  }
}
