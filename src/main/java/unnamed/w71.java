package unnamed;

public class w71 {
}
