package unnamed;

import com.ralnevio.facesdk.exception.MatchFacesException;

/** A face comparison's outcome: its similarity, or the error. */
public class FaceMatch {
    public Float similarity;
    public MatchFacesException error;
}
