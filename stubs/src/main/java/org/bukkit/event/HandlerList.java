// Stand-in for Bukkit's HandlerList: the stand-in plug-in manager dispatches by type, so it holds nothing.
package org.bukkit.event;

public class HandlerList {
}
