package unnamed;

public class WorkSpecQueries {
}
