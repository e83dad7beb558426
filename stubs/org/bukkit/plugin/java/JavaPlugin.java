// Stand-in for Bukkit's JavaPlugin: a plugin with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  public File dataFolder;

  public abstract void onEnable();

  public abstract void onDisable();

  public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (!file.exists()) {
      dataFolder.mkdirs();
      try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
        Files.copy(in, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** Read afresh, so that an edit shows. */
  public FileConfiguration getConfig() {
    // Bukkit instead keeps the first loaded config until reloadConfig, and it gives an empty one
    // when the file is missing rather than throwing.
    try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
      return new Yaml().loadAs(in, FileConfiguration.class);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
