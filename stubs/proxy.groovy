#!/usr/bin/env -S java -cp target/dependency/* groovy.ui.GroovyMain
// Stand-in for the BungeeCord proxy: loads target/*.jar, then takes server names or reload on stdin.
import java.util.logging.Logger
import net.md_5.bungee.api.ProxyServer
import net.md_5.bungee.api.config.ServerInfo
import net.md_5.bungee.api.connection.*
import net.md_5.bungee.api.event.*
import net.md_5.bungee.api.plugin.PluginManager

def log = Logger.getLogger('proxy'), dir = new File('target'), pm, server
def info = { n -> [getName: { n }] as ServerInfo }
def proxy = [getLogger: { log }, getPluginsFolder: { dir }, getPluginManager: { pm }, getServerInfo: info] as ProxyServer
ProxyServer.instance = proxy
pm = new PluginManager(proxy)
pm.detectPlugins(dir)
pm.loadPlugins()
pm.enablePlugins()
def player = [getServer: { server }] as ProxiedPlayer
System.in.eachLine { l ->
    if (l == 'reload') pm.callEvent(new ProxyReloadEvent(null))
    else {
        println pm.callEvent(new ServerConnectEvent(player, info(l))).target.name
        server = [:] as Server
    }
}
