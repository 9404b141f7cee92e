// Stand-in for SkillsPro's SkilledPlayer: a player's level, experience, souls and eidolon form.
package org.skills.data.managers;

import org.skills.abilities.eidolon.EidolonForm;

public class SkilledPlayer {
	private int level;
	private double xp;
	private long souls;
	private EidolonForm form = EidolonForm.LIGHT;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getXP() {
		return xp;
	}

	public void addXP(double xp) {
		this.xp += xp;
	}

	public long getSouls() {
		return souls;
	}

	public void addSouls(long souls) {
		this.souls += souls;
	}

	public EidolonForm getForm() {
		return form;
	}

	public void setForm(EidolonForm form) {
		this.form = form;
	}
}
