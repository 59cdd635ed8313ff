/*
 * Fills a config cache on a miss: create checks the string key, makes sure the owner is open and
 * returns null if the owner's database holds no entry for it. Otherwise it logs the load, decodes
 * the stored bytes into a config for owner.putConfig, then copies owner.configCache's entries
 * under its lock into a LinkedHashMap and returns the Config held there for the key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigCacheLoader extends SizedCache {
	public final ConfigOwner owner;

	public ConfigCacheLoader(ConfigOwner owner) {
		super(20);
		this.owner = owner;
	}

	@Override
	public final Object create(Object input) {
		String key = (String) input;
		ImageLoader.checkKey(key);
		ConfigOwner owner = this.owner;
		owner.ensureOpen();
		ImageLoader.checkKey(key);
		DatabaseHolder database = owner.store.database;
		Guards.check(database);
		CachedEntry cached = database.findEntry(key);
		if (cached == null) {
			return null;
		}
		LogHolder logHolder = ((StateMachine) owner.stateMachine).log;
		StateMachine.requireLog(logHolder);
		logHolder.writer.log(key, "Populate EES config from database on cache miss. appId");
		owner.putConfig(key, owner.decodeConfig(key, (byte[]) cached.data));
		SizedCache cache = owner.configCache;
		cache.getClass();
		LinkedHashMap map = new LinkedHashMap<>();
		synchronized (cache.lock) {
			Iterable iterable = cache.entries.entries.entrySet();
			iterable.getClass();
			for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
				map.put(entry.getKey(), entry.getValue());
			}
		}
		return (Config) map.get(key);
	}
}
