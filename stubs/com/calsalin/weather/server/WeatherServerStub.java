package com.calsalin.weather.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the weather service: an HTTP server on 127.0.0.1 answering from a data file
 * ({@link #DATA_FILE}: one place a line, tab-separated: key, latitude, longitude, then the JSON of
 * its location, its current conditions and its daily forecasts).
 * GET /locations/v1/cities/geoposition/search?q=LAT,LON gives the place nearest to LAT,LON;
 * GET /currentconditions/v1/KEY and /forecasts/v1/daily/NNday/KEY give a place's data by key.
 * Anything else, or an unknown key, is a 404.
 * By hand, from the project folder: java -cp target/classes com.calsalin.weather.server.WeatherServerStub PORT [DATA_FILE]
 */
public class WeatherServerStub {

	public static final String DATA_FILE = "stubs/com/calsalin/weather/server/weather-data.tsv";

	private final List<String[]> places = new ArrayList<String[]>();
	private final HttpServer server;

	public WeatherServerStub(int port, String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				places.add(line.split("\t"));
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		WeatherServerStub stub = new WeatherServerStub(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA_FILE);
		stub.start();
		System.out.println("Weather server stub on http://127.0.0.1:" + stub.getPort() + "/");
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String key = path.substring(path.lastIndexOf('/') + 1);
		String body = null;
		if (path.equals("/locations/v1/cities/geoposition/search") && query != null && query.startsWith("q=")) {
			String[] position = query.substring(2).split(",");
			body = nearest(Double.parseDouble(position[0]), Double.parseDouble(position[1]))[3];
		} else if (path.equals("/currentconditions/v1/" + key)) {
			body = column(key, 4);
		} else if (path.matches("/forecasts/v1/daily/\\d+day/[^/]+")) {
			body = column(key, 5);
		}
		byte[] bytes = (body != null ? body : "{\"Message\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** The place at the least distance, on a flat map with longitude shrunk by the cosine of the latitude. */
	private String[] nearest(double latitude, double longitude) {
		String[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (String[] place : places) {
			double dLat = Double.parseDouble(place[1]) - latitude;
			double dLon = (Double.parseDouble(place[2]) - longitude) * Math.cos(Math.toRadians(latitude));
			if (dLat * dLat + dLon * dLon < bestDistance) {
				bestDistance = dLat * dLat + dLon * dLon;
				best = place;
			}
		}
		return best;
	}

	private String column(String key, int index) {
		for (String[] place : places) {
			if (place[0].equals(key)) {
				return place[index];
			}
		}
		return null;
	}
}
