// Stand-in for Jobs Reborn's Job: a job known by its name.
package com.gamingmesh.jobs.container;

public class Job {

	private final String name;

	public Job(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
