package cn.cyvonor.mm.app;

import cn.cyvonor.mm.config.ApiConfig;
import cn.cyvonor.server.LoanServer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;
import java.io.IOException;

/**
 * The host's part before the manifest's Application starts: a native library folder, which
 * Android always sets and Fresco's SoLoader reads, and the backend: the loan stand-in
 * (stubs/server) started in this process on a free port of 127.0.0.1, with ApiConfig.BASE_URL
 * pointed at it. Robolectric picks this class for NewLoanApplication by its name.
 * <p>
 * One stand-in serves every Application of the run and keeps its port, so ApiUrls, which reads the
 * setting once, stays right; each new Application (each test) starts it afresh with no users and
 * no loans, and starts it again if a test stopped it.
 */
public class TestNewLoanApplication extends NewLoanApplication {
    private static LoanServer backend;

    @Override
    public void onCreate() {
        File lib = new File(System.getProperty("java.io.tmpdir"), "newloan-lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        ApiConfig.BASE_URL = startBackend().baseUrl();
        newProcess();
        super.onCreate();
        // Fresco keeps images in native memory through .so files built for the device's ABIs,
        // which this JVM can't load: an image load would end Fresco's worker thread, and the
        // crash handlers then end the process. The host keeps them in Java memory instead.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    /**
     * Android starts each Application in a new process; here the app's classes stay loaded from
     * test to test, so what a process starts without is set back: the singleton that keeps the
     * first Context it is given (ReportManager, reached by every call through ReportInterceptor),
     * the flag of an open login screen (set by LoginActivity.start, cleared as it closes) and the
     * event bus, whose subscribers would otherwise include the screens of earlier tests.
     */
    private static void newProcess() {
        loginScreenOpen = false;
        cn.cyvonor.mm.event.RxBus.getInstance().resetInstance();
        try {
            java.lang.reflect.Field instance = cn.cyvonor.mm.report.ReportManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in the app of this run talks to, for tests and the start harness. */
    public static synchronized LoanServer backend() {
        return backend;
    }

    private static synchronized LoanServer startBackend() {
        try {
            if (backend == null) {
                backend = LoanServer.start(0, new File("stubs/server/data"));
            } else {
                backend.reset();
                backend.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException("loan stand-in did not start", e);
        }
        return backend;
    }
}
