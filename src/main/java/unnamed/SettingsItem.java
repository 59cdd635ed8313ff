/*
 * Mutable BaseItem with an enabled flag, a key and a priority that may be null.
 */
package unnamed;

public class SettingsItem extends BaseItem {

    public boolean enabled;

    public String key;

    public Integer priority;
}
