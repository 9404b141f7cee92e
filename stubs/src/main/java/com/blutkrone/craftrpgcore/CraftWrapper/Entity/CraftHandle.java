// Stand-in for CraftRPGCore's handle on a Bukkit entity.
package com.blutkrone.craftrpgcore.CraftWrapper.Entity;

public class CraftHandle<T> {

	private final T handle;

	public CraftHandle(T handle) {
		this.handle = handle;
	}

	public T getHandle() {
		return handle;
	}
}
