// Stand-in for androidx.datastore.preferences.protobuf.e, the generated protobuf message of the
// datastore's protobuf copy: a(schema) gives its serialized size, h() makes it immutable.
package androidx.datastore.preferences.protobuf;

public abstract class e extends a {
    public boolean immutable;

    public abstract int a(Object schema);

    public void h() {
        immutable = true;
    }
}
