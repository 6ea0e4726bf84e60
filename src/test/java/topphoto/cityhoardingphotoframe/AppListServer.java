package topphoto.cityhoardingphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import unnamed.AppGlobals;

/** A test's own apps-list server on a free loopback port; AppGlobals.appListUrl points at it. */
class AppListServer {
	final HttpServer server;
	final String base;
	/** The reply to any path but an icon's; a test may replace it. */
	volatile String reply;
	/** A test holds it to keep every reply waiting. */
	final ReentrantLock hold = new ReentrantLock();

	AppListServer(int entries) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		byte[] icon = Files.readAllBytes(Paths.get("stubs/applist/icon1.png"));
		reply = list(entries);
		server.createContext("/", exchange -> {
			hold.lock();
			hold.unlock();
			byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? icon : reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		AppGlobals.appListUrl = base + "/apps.json";
	}

	String list(int entries) {
		StringBuilder json = new StringBuilder("{\"data\":[");
		for (int i = 1; i <= entries; i++) {
			json.append(i > 1 ? "," : "").append(String.format("{\"app_name\":\"App %d\",\"app_link\":\"https://example.org/%d\","
					+ "\"account_link\":\"https://example.org\",\"app_icon\":\"%s/icon%d.png\"}", i, i, base, i));
		}
		return json.append("]}").toString();
	}

	/** Runs the main looper, in 50 ms steps of its clock, until done or 10 s have passed. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
