/*
 * Builds a TLS socket factory whose trust manager is backed by a key store holding only the X.509
 * certificates read from the grw.pem asset, so server chains are checked against those
 * certificates alone. createSocketFactory opens the asset, createSslContext parses it and fills
 * the empty store from createKeyStore, and the SSLContext built from that store supplies the
 * factory.
 */
package cn.cyvonor.mm.network.api;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSL socket factory that trusts only the certificates bundled in the app's assets.
 */
public final class TrustedSslFactory {
	private static final String KEY_PASSWORD = "2342342342344433";
	public static final String CUSTOM_TRUST_NAME="CustomTrust";
	/**
	 * Try-with-resources closes the asset stream; security errors are rethrown unchecked, but an
	 * IOException is only printed and the method returns null, so callers must handle a null
	 * factory.
	 */
	public static SSLSocketFactory createSocketFactory(Context context) {
		try (InputStream inputStream = openCertificate(context)) {
			return createSslContext(inputStream).getSocketFactory();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static InputStream openCertificate(Context context) throws IOException{
		return context.getAssets().open("grw.pem");
	}

	private static SSLContext createSslContext(InputStream inputStream)
			throws GeneralSecurityException ,IOException{
		// generateCertificates reads every certificate in the stream, so one PEM file can hold
		// several, and an empty result is rejected before any store is built.
		CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
		Collection<? extends Certificate> certificates =
				certFactory.generateCertificates(inputStream);
		if (certificates.isEmpty()) {
			throw new IllegalArgumentException("expected non-empty set of trusted certificates");
		}

		KeyStore store = createKeyStore();
		int index = 0;
		for (Certificate certificate : certificates) {
			// Aliases are the running index, 0, 1, 2 and so on, which keeps every entry distinct
			// even when two certificates share a subject.
			store.setCertificateEntry(Integer.toString(index++), certificate);
		}
		KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		TrustManagerFactory trustManagerFactory =
				TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(store);
		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		// Setup goes on only with exactly one X509TrustManager; any other result aborts it.
		if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
			throw new IllegalStateException("Unexpected default trust managers:"
					+ Arrays.toString(trustManagers));
		}

		SSLContext sslContext = SSLContext.getInstance("TLS");
		// No key managers are passed, so this context presents no client certificate.
		sslContext.init(null, trustManagers, new SecureRandom());
		return sslContext;
	}


	private static KeyStore createKeyStore() throws GeneralSecurityException {
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream creates an empty store; an IOException here is treated as
			// impossible and rethrown as an AssertionError.
			keyStore.load(null, null);
			return keyStore;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}


}
