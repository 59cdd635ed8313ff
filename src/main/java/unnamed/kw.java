package unnamed;

/** Makes the rewinders of one data class: a() is the class, b(data) a rewinder of that data. */
public interface kw {
    Class a();

    ModelLoaderInstance b(Object data);
}
