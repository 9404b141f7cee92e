// Stand-in for Towny's TownyAPI: the entry point to Towny's data source.
package com.palmergames.bukkit.towny;

public class TownyAPI {

	private static final TownyAPI instance = new TownyAPI();
	private final TownyDataSource dataSource = new TownyDataSource();

	public static TownyAPI getInstance() {
		return instance;
	}

	public TownyDataSource getDataSource() {
		return dataSource;
	}
}
