// Stand-in for androidx.datastore.preferences.protobuf.a, the base of protobuf messages in the
// datastore's protobuf copy: a message writes itself to a CodedOutput (b).
package androidx.datastore.preferences.protobuf;

import unnamed.CodedOutput;

public abstract class a {
    public abstract void b(CodedOutput output);
}
