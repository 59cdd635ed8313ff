/*
 * ProtoWrapper subclass that only passes its source to the superclass constructor.
 */
package unnamed;

public final class ProtoMessageAdapter extends ProtoWrapper {
    public ProtoMessageAdapter(androidx.datastore.preferences.protobuf.e source) {
        super(source);
    }
}
