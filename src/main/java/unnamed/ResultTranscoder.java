package unnamed;

public class ResultTranscoder {
}
