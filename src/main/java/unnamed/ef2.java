package unnamed;

public class ef2 {
}
