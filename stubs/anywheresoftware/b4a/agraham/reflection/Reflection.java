// Stand-in for the Reflection library: calls by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The activity now shown by the module of this process BA. */
    public Object GetActivity(BA ba) {
        return ba.sharedProcessBA.activityBA.get().activity;
    }

    /** Calls className.method with args, its parameter types given by class name. */
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] parameterTypes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            parameterTypes[i] = Class.forName(types[i]);
        return Class.forName(className).getMethod(method, parameterTypes).invoke(null, args);
    }
}
