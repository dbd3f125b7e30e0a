package loading;

/** Something loaded on demand; its Callback makes the model instance to load into. */
public interface Loadable {

    interface Callback {
        Object instantiateModel() throws IllegalAccessException, InstantiationException;
    }
}
