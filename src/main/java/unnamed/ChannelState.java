package unnamed;

/** The state of the reader's data channel. */
public final class ChannelState {
}
