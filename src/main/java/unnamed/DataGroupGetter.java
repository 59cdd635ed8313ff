package unnamed;

import com.ralnevio.documentreader.api.ReaderFacade;

/**
 * Reads a data group flag of an RFID settings list, eID (f0) or ePassport (d0): the index picks
 * the flag by the letter at that place in the list's table, a Flags field ('k' is k_2). A place
 * with '.', or past the table, reads whether that list's reading is on, which enables its rows.
 */
public abstract class DataGroupGetter implements Action {
    public final int index;
    private final boolean eId;
    private final String table;

    DataGroupGetter(int index, boolean eId, String table) {
        this.index = index;
        this.eId = eId;
        this.table = table;
    }

    @Override
    public final Object invoke() {
        ReaderConfig config = ReaderFacade.instance().rfidScenario;
        char letter = index < table.length() ? table.charAt(index) : '.';
        if (letter == '.') {
            return eId ? config.w : config.readEPassport;
        }
        try {
            return ReaderConfig.Flags.class.getField(letter == 'k' ? "k_2" : String.valueOf(letter))
                    .get(eId ? config.f0 : config.d0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
