/*
 * Quest requirement that compares a player's current health with a configured target, using the
 * comparison chosen in the editor. The inherited target-number logic reads the value from
 * getPlayerTarget, compares it with target, and sends the sendReason or sendHelpString messages.
 * clone copies the target and comparison into a new instance.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;

public class RequirementHealth extends TargetNumberRequirement {

    public RequirementHealth(){
        this(0, ComparisonMethod.GREATER_OR_EQUAL);
    }

    public RequirementHealth(double target, ComparisonMethod comparison) {
        super(target, comparison);
    }


    @Override
    public double getPlayerTarget(Player p) {
        // Health is returned as a double, so a fractional value such as 7.5 is compared as it is,
        // even though numberClass returns Integer.class.
        return p.getHealth();
    }

    @Override
    public void sendReason(Player p) {
        Language.REQUIREMENT_HEALTH.sendmsg(p);
    }

    @Override
    public Class<? extends Number> numberClass() {
        return Integer.class;
    }

    @Override
    public void sendHelpString(Player p) {
       Language.EDITOR_HEALTH.sendmsg(p);
    }

    @Override
    public AbstractRequirement clone() {
        return new RequirementHealth(super.target, super.comparison);
    }
}
