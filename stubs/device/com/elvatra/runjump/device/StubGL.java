// Stand-in for the phone's GPU: a GL20 and GL10 that draws nothing. Objects get new non-zero handles,
// shaders compile and programs link, and every other call answers a default value.
package com.elvatra.runjump.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * A proxy answers GL20 and GL10 with no GPU; handles count up from 1, and unlike real OpenGL ES
 * nothing is drawn or stored.
 */
final class StubGL {

    private StubGL() {
    }

    static Object create() {
        AtomicInteger handles = new AtomicInteger();
        return Proxy.newProxyInstance(StubGL.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glCreate") || (name.startsWith("glGen") && args == null)) {
                        return handles.incrementAndGet();
                    }
                    if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                        IntBuffer buffer = (IntBuffer) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            buffer.put(buffer.position() + i, handles.incrementAndGet());
                        }
                        return null;
                    }
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, status ? 1 : 0);
                        return null;
                    }
                    if (name.equals("glGetString")) {
                        // Unlike a real driver, every glGetString name gets this one text.
                        return "OpenGL ES 2.0 stand-in";
                    }
                    if (name.endsWith("InfoLog")) {
                        return "";
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    return null;
                });
    }
}
