/*
 * AspectJ aspect that logs each matched call once it finishes. It records the join point, the
 * method's single String argument, the method name and the annotation's type. A static block
 * builds the one instance that woven code reaches through getInstance and hasInstance.
 */
package cn.cyvonor.mm.report;

import android.util.Log;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ReportAspect {

    private static final String POINTCUT =
            "execution(@ReportMarkAnnotation public  * *.*(String)) && args(result) && @annotation(ann)";

    // Matches public methods annotated with ReportMarkAnnotation that take a single String
    @Pointcut(POINTCUT)
    public void markMethod(String result, ReportMarkAnnotation ann) {
    }

    /**
     * After advice runs whether the matched method returns normally or throws.
     */
    @org.aspectj.lang.annotation.After(value = "markMethod(result,ann)")
    public void logReport(org.aspectj.lang.JoinPoint joinPoint, String result,
                          ReportMarkAnnotation ann) {
        String name =joinPoint.getSignature().getName();
        Log.e(TAG, joinPoint.toShortString() + " result: " + result + " name: "
                + name + " reportMarkAnnotation: "
                + ann.type());
    }

    public static cn.cyvonor.mm.report.ReportAspect instance;
    private static Throwable initError;
    private static final String TAG = ReportAspect.class.getSimpleName();

    // Creates the singleton aspect instance, remembering any failure
    static {
        try {
            createInstance();
        } catch (Throwable t) {
            // Keeps the failure so that getInstance can report it as the cause.
            initError = t;
        }
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    private static void createInstance() {
        instance = new cn.cyvonor.mm.report.ReportAspect();
    }

    public static cn.cyvonor.mm.report.ReportAspect getInstance() {
        if (instance == null) {
            // Reached only when the static block failed to create the instance; initError is
            // passed along as the cause.
            throw new NoAspectBoundException("cn.cyvonor.mm.report.ReportAspect", initError);
        }
        return instance;
    }
}
