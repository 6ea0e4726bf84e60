package unnamed;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a JSON object over HTTP GET. */
public class JsonFetcher {
	/** The reply as a JSONObject, or null on any failure. */
	public JSONObject fetch(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					reply.write(buffer, 0, n);
				}
			} finally {
				connection.disconnect();
			}
			return new JSONObject(reply.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
