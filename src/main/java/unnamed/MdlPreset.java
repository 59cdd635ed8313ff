package unnamed;

/** The sets of mDL data elements a reader can ask for; saved by ordinal. */
public enum MdlPreset {
    ALL,
    AGE,
    STANDARD_ID,
    TRAVEL,
    DRIVERS_LICENSE
}
