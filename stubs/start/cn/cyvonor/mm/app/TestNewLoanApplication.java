package cn.cyvonor.mm.app;

import cn.cyvonor.mm.config.ApiConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The host's part before the manifest's Application starts: a native library folder, which
 * Android always sets and Fresco's SoLoader reads, and the backend setting pointed at a server on
 * this machine. Robolectric picks this class for NewLoanApplication by its name.
 */
public class TestNewLoanApplication extends NewLoanApplication {
    static HttpServer backend;
    static volatile String lastRequest;

    @Override
    public void onCreate() {
        File lib = new File(System.getProperty("java.io.tmpdir"), "newloan-lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        ApiConfig.BASE_URL = "http://127.0.0.1:" + startBackend() + "/api";
        super.onCreate();
    }

    private static int startBackend() {
        try {
            if (backend != null) backend.stop(0);
            backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.createContext("/", exchange -> {
            lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            byte[] body = "{\"status\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        backend.start();
        return backend.getAddress().getPort();
    }
}
