/*
 * Rewrites the target of each proxy server connection: the first entry under "redirects" whose
 * "from" list names the target sends the player to its "to" server instead. The table is read from
 * config.yml on enable and again on every proxy reload.
 */
package me.garvinia.serverredirect;

import me.garvinia.faucet.ConfigUtil;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ProxyReloadEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.event.EventHandler;

public final class ServerRedirect extends Plugin implements Listener {
    /**
     * Stays null until onEnable loads it, so the connect handler relies on enable having run.
     */
    private Configuration config = null;

    @Override
    public void onEnable() {
        config = ConfigUtil.loadConfig("config.yml", this);
        getProxy().getPluginManager().registerListener(this, this);
    }

    @EventHandler
    public void on(ServerConnectEvent event) {
        ProxiedPlayer player = event.getPlayer();
        Configuration section = config.getSection("redirects");
        for (String entry : section.getKeys()) {
            Configuration child = section.getSection(entry);
            if (!child.getStringList("from").contains(event.getTarget().getName())) {
                continue;
            }

            // A player without a current server is joining the proxy for the first time
            if (player.getServer() != null || !child.getBoolean("ignore-first-server")) {
                event.setTarget(getProxy().getServerInfo(child.getString("to")));
            }
            // Stops even when the redirect was skipped for a first join, so later entries listing
            // the same server are never tried.
            break;
        }
    }

    @EventHandler
    public void on(ProxyReloadEvent event) {
        getLogger().info("Detected proxy reload, reloading the plugin config as well");
        config = ConfigUtil.loadConfig("config.yml", this);
    }
}
