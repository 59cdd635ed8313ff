/*
 * Keeps a static, shared registry of named device models with active and primary flags, and looks
 * one up by name ignoring case.
 */
package unnamed;

import java.util.ArrayList;

public final class DeviceModel {

    public static final ArrayList<DeviceModel> instances = new ArrayList<>();

    public final String name;
    public boolean active;
    public boolean primary;

    public DeviceModel(final String name) {
        this.name = name;
    }

    /**
     * A null name or no match returns null; among names differing only in case, the earliest
     * registered entry wins.
     */
    public static DeviceModel findByName(final String name) {
        if (name == null) {
            return null;
        }
        for (final DeviceModel m : instances) {
            if (m.name.equalsIgnoreCase(name)) {
                return m;
            }
        }
        return null;
    }
}
