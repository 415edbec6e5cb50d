// Stand-in for the runtime library's B4AActivity (not in any registry): written from what main.java calls.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
