package unnamed;

/** Makes the rewinders of one data class: getDataClass() is the class, build(data) a rewinder of that data. */
public interface DataRewinderFactory {
    Class getDataClass();

    ModelLoaderInstance build(Object data);
}
