/*
 * Holds the two faces of one face comparison, with either the similarity score or the
 * MatchFacesException it produced.
 */
package unnamed;

import com.ralnevio.facesdk.exception.MatchFacesException;

/** Two compared faces with the comparison's outcome. */
public class ComparedFacesPair extends FaceMatch {
    public final FaceRef first;
    public final FaceRef second;

    public ComparedFacesPair(FaceRef first, FaceRef second, MatchFacesException error, Float similarity) {
        this.first = first;
        this.second = second;
        // The error and similarity fields are inherited from FaceMatch.
        this.error = error;
        this.similarity = similarity;
    }
}
