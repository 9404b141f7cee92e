// Stand-in for Towny's data source: the residents, looked up by name, held in memory.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;

import java.util.HashMap;
import java.util.Map;

public class TownyDataSource {

	private final Map<String, Resident> residents = new HashMap<>();

	public Resident newResident(String name) {
		return residents.computeIfAbsent(name, Resident::new);
	}

	public Resident getResident(String name) throws NotRegisteredException {
		Resident resident = residents.get(name);
		if (resident == null)
			throw new NotRegisteredException(name + " is not registered.");
		return resident;
	}
}
