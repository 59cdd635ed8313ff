package unnamed;

/** State of a PACE exchange with the chip. */
public class PaceState {
    public boolean interruptReading;
    public int pwdManagementStatus;
}
