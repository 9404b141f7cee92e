/*
 * Quest requirement that compares a player's maximum-health attribute with a target, using the
 * inherited target-and-comparison logic. The defaults are target 0 and greater-or-equal. clone
 * rebuilds the object from target and comparison.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

public class RequirementMaxHealth extends TargetNumberRequirement {

    public RequirementMaxHealth(){
        this(0, ComparisonMethod.GREATER_OR_EQUAL);
    }

    public RequirementMaxHealth(double target, ComparisonMethod comparison) {
        super(target, comparison);
    }


    @Override
    public double getPlayerTarget(Player p) {
        // getBaseValue is read rather than getValue, so attribute modifiers are left out: a base
        // of 20 with a +4 modifier still compares as 20.
        return p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
    }

    @Override
    public void sendReason(Player p) {
        Language.REQUIREMENT_MAXHEALTH.sendmsg(p);
    }

    @Override
    public Class<? extends Number> numberClass() {
        return Integer.class;
    }

    @Override
    public void sendHelpString(Player p) {
       Language.EDITOR_MAXHEALTH.sendmsg(p);
    }

    @Override
    public AbstractRequirement clone() {
        return new RequirementMaxHealth(super.target, super.comparison);
    }
}
