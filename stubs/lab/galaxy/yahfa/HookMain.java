package lab.galaxy.yahfa;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for YAHFA, which cannot hook on this JVM: it records each hook asked for as "Class.name signature".
 */
public class HookMain {

	public static final List<String> hooks = new ArrayList<>();

	public static void a(Class target, String name, String signature, Method hook, Method backup) {
		hooks.add(target.getName() + "." + name + signature);
	}
}
