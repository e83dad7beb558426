// Stand-in for a Minecraft server: loads the plugin, ticks, runs typed commands.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private static final Pattern LINE = Pattern.compile("(?:(\\S+) +)?([/+])(\\S+) *(.*)");
  public final List<BukkitRunnable> tasks = new ArrayList<>();
  private final Map<String, Player> players = new LinkedHashMap<>();
  public final PrintStream out;
  private final CommandSender console = new CommandSender("");
  private final Map<?, ?> commands;
  private final JavaPlugin plugin;

  public Server(File pluginsFolder, PrintStream out) throws Exception {
    Bukkit.server = this;
    this.out = out;
    Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    commands = (Map<?, ?>) description.get("commands");
    plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
    plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
    plugin.onEnable();
  }

  public CommandSender getConsoleSender() {
    return console;
  }

  /**
   * Sends to every player and the console, whereas Bukkit sends only to holders of
   * bukkit.broadcast.user.
   */
  public void broadcastMessage(String message) {
    for (Player player : players.values()) {
      player.sendMessage(message);
    }
    console.sendMessage(message);
  }

  public void tick() {
    for (BukkitRunnable task : new ArrayList<>(tasks)) {
      task.tick();
    }
  }

  /** "alice /rec start", "alice +imrec.rec", or "/rec" from the console. */
  public void type(String line) {
    Matcher m = LINE.matcher(line.trim());
    if (m.matches()) {
      CommandSender sender = m.group(1) == null ? console : players.computeIfAbsent(m.group(1), Player::new);
      String label = m.group(3);
      if (m.group(2).equals("+")) {
        sender.permissions.add(label);
      } else if (!commands.containsKey(label)) {
        sender.sendMessage("Unknown command.");
      } else {
        // Calls onCommand directly, skipping the permission check Bukkit makes from a command's
        // plugin.yml entry.
        plugin.onCommand(sender, new Command(label), label, m.group(4).isEmpty() ? new String[0] : m.group(4).split(" +"));
      }
    }
  }

  public void stop() {
    plugin.onDisable();
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("plugins"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    thread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
    new BufferedReader(new InputStreamReader(System.in, "UTF-8")).lines().forEach(line -> thread.execute(() -> server.type(line)));
    thread.submit(server::stop).get();
    thread.shutdown();
  }
}
