/*
 * Loads a YAML configuration from the plugin's data folder, first copying the same-named bundled
 * resource there if the file is missing, so that later loads read the existing copy.
 */
package me.garvinia.faucet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public final class ConfigUtil {
    public static Configuration loadConfig(String name, Plugin plugin) {
        File file = new File(plugin.getDataFolder(), name);
        try {
            if (!file.exists()) {
                plugin.getDataFolder().mkdirs();
                try (InputStream in = plugin.getResourceAsStream(name)) {
                    // Without a replace option, Files.copy throws if the target already exists.
                    Files.copy(in, file.toPath());
                }
            }
            return ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
