// Replacement for BeautyQuests' DebugUtils: debug lines go to BeautyQuests' logger.
package fr.skytasul.quests.utils;

import fr.skytasul.quests.BeautyQuests;

public class DebugUtils {

	public static void logMessage(String msg) {
		BeautyQuests.logger.fine(msg);
	}

}
