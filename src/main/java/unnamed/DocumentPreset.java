package unnamed;

/** The mDL presets under the name the document type list uses; they are {@link MdlPreset}'s. */
public final class DocumentPreset {
    public static final MdlPreset ALL = MdlPreset.ALL;
    public static final MdlPreset AGE = MdlPreset.AGE;
    public static final MdlPreset STANDARD_ID = MdlPreset.STANDARD_ID;
    public static final MdlPreset TRAVEL = MdlPreset.TRAVEL;
    public static final MdlPreset DRIVERS_LICENSE = MdlPreset.DRIVERS_LICENSE;

    private DocumentPreset() {
    }
}
