package unnamed;

/** The response of one face service call, filled in by the task that makes it. */
public class ApiResponse {
}
