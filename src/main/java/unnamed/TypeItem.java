package unnamed;

/** An mDL engagement entry: by QR code or by NFC. */
public final class TypeItem extends ConnectionSource implements ScenarioItem {
    public TypeItem(ItemType type) {
        super(ConnectionType.values()[type.ordinal()]);
    }
}
