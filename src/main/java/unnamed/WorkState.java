package unnamed;

public class WorkState {
}
