// Stand-in for SkillsPro's EidolonForm: the two forms of the Eidolon skill.
package org.skills.abilities.eidolon;

public enum EidolonForm {
	LIGHT, DARK;
}
