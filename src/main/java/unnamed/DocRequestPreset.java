package unnamed;

/** The preset of document data that an mDL retrieval asks for; its ordinal goes to the core. */
public enum DocRequestPreset {
    ALL
}
