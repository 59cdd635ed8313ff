package unnamed;

public class CodedOutput {
}
