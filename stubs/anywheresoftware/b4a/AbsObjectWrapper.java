// Stand-in for the runtime library's AbsObjectWrapper (not in any registry): written from what main.java calls.
package anywheresoftware.b4a;

/** Holds the Android object that a wrapper works on. */
public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> wrapper, T object) {
		wrapper.setObject(object);
		return wrapper;
	}
}
