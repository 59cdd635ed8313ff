package unnamed;

/** Face search settings of the face API: how many matches, the similarity threshold and the person groups searched. */
public class SearchParams {
    public Integer limit;
    public Float threshold;
    public String[] groupIds;
}
