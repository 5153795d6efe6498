// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

/** Which class customises each point; the SDK builds it through its (Pointcut) constructor. */
public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> advices = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    public static synchronized void bindAdvice(PointCutEnum point, Class<?> advice) {
        advices.put(point, advice);
    }

    /** A new instance of the class bound to the point, or null when none is bound or it can't be made. */
    public static synchronized Object newAdvice(PointCutEnum point) {
        Class<?> advice = advices.get(point);
        if (advice == null) {
            return null;
        }
        try {
            return advice.getConstructor(Pointcut.class).newInstance(new Pointcut());
        } catch (Exception e) {
            return null;
        }
    }
}
