// Stand-in for the runtime library's Reflection (not in any registry): written from what main.java calls.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	private static final Class<?>[] PRIMITIVES = {int.class, long.class, float.class, double.class, boolean.class, byte.class, short.class, char.class};

	/** Calls a static method; a type name such as java.lang.int names a primitive type. */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = typeOf(types[i]);
		return Class.forName(className).getMethod(method, classes).invoke(null, args);
	}

	private static Class<?> typeOf(String name) throws ClassNotFoundException {
		for (Class<?> c : PRIMITIVES)
			if (name.equals("java.lang." + c.getName()))
				return c;
		return Class.forName(name);
	}
}
