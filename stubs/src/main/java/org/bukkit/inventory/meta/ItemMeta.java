// Stand-in for Bukkit's ItemMeta: display name, lore and custom model data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private Integer customModelData;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public Integer getCustomModelData() {
		return customModelData;
	}

	public void setCustomModelData(Integer customModelData) {
		this.customModelData = customModelData;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta meta = new ItemMeta();
		meta.displayName = displayName;
		meta.setLore(lore);
		meta.customModelData = customModelData;
		return meta;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ItemMeta)) return false;
		ItemMeta o = (ItemMeta) obj;
		return Objects.equals(displayName, o.displayName) && Objects.equals(lore, o.lore) && Objects.equals(customModelData, o.customModelData);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, customModelData);
	}

	@Override
	public String toString() {
		return "meta{name=" + displayName + ", lore=" + lore + ", model=" + customModelData + "}";
	}

}
