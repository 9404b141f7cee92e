// Stand-in for Jobs Reborn's JobProgression: a player's level and experience in one job.
package com.gamingmesh.jobs.container;

public class JobProgression {

	private final Job job;
	private int level;
	private double experience;

	public JobProgression(Job job, int level, double experience) {
		this.job = job;
		this.level = level;
		this.experience = experience;
	}

	public Job getJob() {
		return job;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getExperience() {
		return experience;
	}

	public void addExperience(double experience) {
		this.experience += experience;
	}
}
