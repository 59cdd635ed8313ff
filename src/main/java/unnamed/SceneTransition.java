package unnamed;

import java.util.ArrayList;

/**
 * A transition between two states of a scene; currentAnimators are the animators it runs now.
 */
public class SceneTransition {
    public final ArrayList currentAnimators = new ArrayList();
}
