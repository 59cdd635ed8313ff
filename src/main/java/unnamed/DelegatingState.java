/*
 * When executed, stops the state machine's current sequence and then runs that same sequence again
 * from its start.
 */
package unnamed;

public abstract class DelegatingState extends StateTransitionRule {
  public DelegatingState(StateMachine machine) {
    super(machine);
  }

  @Override public final void execute() {
    StateMachine machine = (StateMachine) this.machine;
    StateSequence sequence = machine.sequence;
    StateMachine.stopSequence(sequence);
    sequence.execute();
  }
}
