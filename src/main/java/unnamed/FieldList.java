package unnamed;

import java.util.ArrayList;

/**
 * A synchronized list of registry entries (encoders, transcoders, header parsers), also a
 * document's list of fields, or a list of slots; fields, items and entries are the same list.
 */
public class FieldList {
    public static final ResultTranscoder UNIT = new ResultTranscoder() {
    };
    public final int kind;
    public final ArrayList entries = new ArrayList();
    public final ArrayList fields = entries;
    public final ArrayList items = entries;

    public FieldList(int kind) {
        this.kind = kind;
    }

    /** The transcode classes a resource can become: the class itself when it already is one. */
    public synchronized ArrayList getTranscodeClasses(Class resourceClass, Class transcodeClass) {
        ArrayList result = new ArrayList();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            result.add(transcodeClass);
            return result;
        }
        for (Object e : entries) {
            TranscoderEntry entry = (TranscoderEntry) e;
            if (entry.handles(resourceClass, transcodeClass) && !result.contains(entry.transcodeClass)) {
                result.add(entry.transcodeClass);
            }
        }
        return result;
    }

    /** UNIT where the resource is already of the transcode class. */
    public synchronized ResultTranscoder getTranscoder(Class resourceClass, Class transcodeClass) {
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return UNIT;
        }
        for (Object e : entries) {
            TranscoderEntry entry = (TranscoderEntry) e;
            if (entry.handles(resourceClass, transcodeClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
    }
}
