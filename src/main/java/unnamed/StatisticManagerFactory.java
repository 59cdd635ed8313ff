package unnamed;

/** The statistics manager that an app context's data slot holds. */
public class StatisticManagerFactory {
}
