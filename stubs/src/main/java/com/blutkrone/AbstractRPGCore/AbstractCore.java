// Stand-in for AbstractRPGCore's core: its modules by class and the registered entities by id, in memory.
package com.blutkrone.AbstractRPGCore;

import com.blutkrone.AbstractRPGCore.Entity.LivingEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AbstractCore {

	private static AbstractCore instance;

	private final Map<Class<?>, Object> modules = new HashMap<>();
	private final Map<UUID, LivingEntity<?>> entities = new HashMap<>();

	public AbstractCore() {
		instance = this;
	}

	public static AbstractCore inst() {
		return instance;
	}

	public void registerModule(Object module) {
		modules.put(module.getClass(), module);
	}

	public <T> T getModule(Class<T> type, boolean required) {
		T module = type.cast(modules.get(type));
		if (module == null && required) throw new IllegalStateException("No module " + type.getSimpleName());
		return module;
	}

	public void register(LivingEntity<?> entity) {
		entities.put(entity.getUniqueId(), entity);
	}

	public boolean isRegistered(UUID id) {
		return entities.containsKey(id);
	}

	public LivingEntity<?> getEntity(UUID id) {
		return entities.get(id);
	}
}
