package com.hm.coolerx.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's install backend: a small HTTP server on 127.0.0.1 answering
 * POST api/v1/install with {"code":N}: 1 for a referrer it has not seen, 2 for a repeated one,
 * 3 when the referrer is missing. Run by hand: java -cp target/classes
 * com.hm.coolerx.backend.InstallBackendStub [port]
 */
public class InstallBackendStub implements HttpHandler {

	public static final int CODE_NEW = 1;
	public static final int CODE_REPEATED = 2;
	public static final int CODE_MISSING = 3;

	private final HttpServer server;
	private final Set<String> referrers = new HashSet<String>();
	private Map<String, String> lastParams;

	public InstallBackendStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/v1/install", this);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public synchronized Map<String, String> getLastParams() {
		return lastParams;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int read; (read = in.read(buffer)) != -1; ) {
			body.write(buffer, 0, read);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		int code;
		synchronized (this) {
			lastParams = params;
			String referrer = params.get("referrer");
			code = referrer == null || referrer.isEmpty() ? CODE_MISSING : referrers.add(referrer) ? CODE_NEW : CODE_REPEATED;
		}
		byte[] answer = ("{\"code\":" + code + "}").getBytes("UTF-8");
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		InstallBackendStub stub = new InstallBackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
		System.out.println("install backend stub on " + stub.getUrl());
	}
}
